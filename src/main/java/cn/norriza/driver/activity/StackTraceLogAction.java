package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * Stateless and shared. It prints the stack trace of each error it is handed.
 */
final class StackTraceLogAction implements Action1<Throwable> {

    private final static StackTraceLogAction INSTANCE = new StackTraceLogAction();

    private StackTraceLogAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
