/*
 * Rx error callback that passes each Throwable to onError on the CameraActivity bound at creation,
 * with no filtering or wrapping.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class CameraThrowableConsumer implements Action1<Throwable> {
    private final CameraActivity activity;

    private CameraThrowableConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(CameraActivity activity) {
        return new CameraThrowableConsumer(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onError(throwable);
    }
}
