/*
 * Rx error action that prints the stack trace of every throwable it gets. Having no fields, it is
 * shared: create always returns one instance.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

final class PickGoodsClickErrorLogger implements Action1<Throwable> {
    private static final PickGoodsClickErrorLogger INSTANCE = new PickGoodsClickErrorLogger();

    private PickGoodsClickErrorLogger() {
    }

    public static Action1<Throwable> create() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
