/*
 * Rx error action that prints the stack trace of every throwable it receives. It keeps no fields,
 * so create always returns the same instance.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

final class TakeOrderClickErrorLogger implements Action1<Throwable> {
    private static final TakeOrderClickErrorLogger INSTANCE = new TakeOrderClickErrorLogger();

    private TakeOrderClickErrorLogger() {
    }

    public static Action1<Throwable> create() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
