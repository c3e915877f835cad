package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Calls onTimeout with each emitted Long, still boxed.
 */
final class CameraLongConsumer implements Action1 {
    private final CameraActivity activity;

    private CameraLongConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CameraActivity activity) {
        return new CameraLongConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onTimeout((Long) obj);
    }
}
