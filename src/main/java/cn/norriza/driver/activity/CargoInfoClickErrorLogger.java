/*
 * Rx error action that prints the stack trace of each throwable it receives. It holds no state, so
 * create always returns one shared instance.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

final class CargoInfoClickErrorLogger implements Action1<Throwable> {
    private static final CargoInfoClickErrorLogger INSTANCE = new CargoInfoClickErrorLogger();

    private CargoInfoClickErrorLogger() {
    }

    public static Action1<Throwable> create() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
