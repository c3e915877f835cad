package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Calls submitRegistration for every emission and ignores its content.
 */
final class RegDriverVoidConsumer implements Action1 {
    private final RegDriverActivity activity;

    private RegDriverVoidConsumer(RegDriverActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(RegDriverActivity activity) {
        return new RegDriverVoidConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        // Void has no instances, so the only value that passes this cast is null.
        activity.submitRegistration((Void) obj);
    }
}
