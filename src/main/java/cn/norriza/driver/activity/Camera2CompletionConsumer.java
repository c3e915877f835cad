/*
 * Rx Action1 that forwards each Void emission, which can only be null, to onCaptureComplete on the
 * Camera2Activity it was created with.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class Camera2CompletionConsumer implements Action1<Void> {
    private final Camera2Activity activity;

    private Camera2CompletionConsumer(Camera2Activity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(Camera2Activity activity) {
        return new Camera2CompletionConsumer(activity);
    }

    @Override
    public void call(Void unused) {
        activity.onCaptureComplete(unused);
    }
}
