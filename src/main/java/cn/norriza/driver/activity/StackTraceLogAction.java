package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Stateless and shared. It prints the Throwable's stack trace, and any item that is not a
 * Throwable fails the cast.
 */
final class StackTraceLogAction implements Action1 {

    private final static StackTraceLogAction INSTANCE = new StackTraceLogAction();

    private StackTraceLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
