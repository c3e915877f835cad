package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Signals onSetupComplete for each emission, whose Void value is always null.
 */
final class CameraVoidConsumer implements Action1 {
    private final CameraActivity activity;

    private CameraVoidConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CameraActivity activity) {
        return new CameraVoidConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onSetupComplete((Void) obj);
    }
}
