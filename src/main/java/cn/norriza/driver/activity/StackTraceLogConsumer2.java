package cn.norriza.driver.activity;

import rx.functions.Action1;

/**
 * One shared stateless instance. Errors are only printed and the stream is not resumed here.
 */
final class StackTraceLogConsumer2 implements Action1<Throwable> {
    private static final StackTraceLogConsumer2 INSTANCE = new StackTraceLogConsumer2();

    private StackTraceLogConsumer2() {
    }

    public static Action1<Throwable> create() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
