package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * One shared stateless instance that only prints the throwable's stack trace.
 */
final class StackTraceLogConsumer4 implements Action1<Throwable> {
    private static final StackTraceLogConsumer4 INSTANCE = new StackTraceLogConsumer4();

    private StackTraceLogConsumer4() {
    }

    public static Action1<Throwable> create() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
