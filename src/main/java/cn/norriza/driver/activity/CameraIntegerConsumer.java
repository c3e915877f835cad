package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Hands each Integer emission to onCodeReceived. Any other type fails the cast.
 */
final class CameraIntegerConsumer implements Action1 {
    private final CameraActivity activity;

    private CameraIntegerConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CameraActivity activity) {
        return new CameraIntegerConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onCodeReceived((Integer) obj);
    }
}
