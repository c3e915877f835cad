package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Calls submitRegistration for every emission and ignores its content.
 */
final class RegDriverVoidConsumer implements Action1<Void> {
    private final RegDriverActivity activity;

    private RegDriverVoidConsumer(RegDriverActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(RegDriverActivity activity) {
        return new RegDriverVoidConsumer(activity);
    }

    @Override
    public void call(Void unused) {
        // Void has no instances, so the only value passed on is null.
        activity.submitRegistration(unused);
    }
}
