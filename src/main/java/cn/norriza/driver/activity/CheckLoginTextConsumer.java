package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Feeds each text emission to updateCaptchaState on the held activity.
 */
final class CheckLoginTextConsumer implements Action1 {
    private final CheckLoginActivity activity;

    private CheckLoginTextConsumer(CheckLoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CheckLoginActivity activity) {
        return new CheckLoginTextConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        activity.updateCaptchaState((CharSequence) obj);
    }
}
