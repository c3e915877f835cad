/*
 * Rx error action that prints the stack trace of each throwable. It is stateless, so create always
 * returns one shared instance.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

final class UnloadClickErrorLogger implements Action1<Throwable> {
    private static final UnloadClickErrorLogger INSTANCE = new UnloadClickErrorLogger();

    private UnloadClickErrorLogger() {
    }

    public static Action1<Throwable> create() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
