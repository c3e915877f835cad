/*
 * Rx Action1 that calls onSetupComplete with each Void emission, which is always null, on the
 * CameraActivity passed to create.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class CameraVoidConsumer implements Action1<Void> {
    private final CameraActivity activity;

    private CameraVoidConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(CameraActivity activity) {
        return new CameraVoidConsumer(activity);
    }

    @Override
    public void call(Void unused) {
        activity.onSetupComplete(unused);
    }
}
