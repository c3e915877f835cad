/*
 * Rx Action1 that passes each Long tick to onTimeout on the CameraActivity given to create. The
 * value stays boxed, so a null passes through unchanged.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class CameraLongConsumer implements Action1<Long> {
    private final CameraActivity activity;

    private CameraLongConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1<Long> create(CameraActivity activity) {
        return new CameraLongConsumer(activity);
    }

    @Override
    public void call(Long tick) {
        activity.onTimeout(tick);
    }
}
