/*
 * Binds one CameraActivity at creation and forwards to it as an Rx Action1, with nothing filtered
 * or converted on the way.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Hands each Integer emission to onCodeReceived.
 */
final class CameraIntegerConsumer implements Action1<Integer> {
    private final CameraActivity activity;

    private CameraIntegerConsumer(CameraActivity activity) {
        this.activity = activity;
    }

    public static Action1<Integer> create(CameraActivity activity) {
        return new CameraIntegerConsumer(activity);
    }

    @Override
    public void call(Integer code) {
        // The Integer stays boxed, so a null emission arrives at the activity as null.
        activity.onCodeReceived(code);
    }
}
