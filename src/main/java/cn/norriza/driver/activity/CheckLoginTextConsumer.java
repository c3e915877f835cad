/*
 * Rx Action1 over CharSequence that hands each emitted text unchanged to
 * CheckLoginActivity.updateCaptchaState, so that method sees every emission, including empty or
 * null text.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class CheckLoginTextConsumer implements Action1<CharSequence> {
    private final CheckLoginActivity activity;

    private CheckLoginTextConsumer(CheckLoginActivity activity) {
        this.activity = activity;
    }

    public static Action1<CharSequence> create(CheckLoginActivity activity) {
        return new CheckLoginTextConsumer(activity);
    }

    @Override
    public void call(CharSequence text) {
        activity.updateCaptchaState(text);
    }
}
