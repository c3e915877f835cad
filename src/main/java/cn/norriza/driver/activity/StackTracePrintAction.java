/*
 * Shared stateless raw Action1 that casts each value to Throwable and prints its stack trace; a
 * value of any other type throws ClassCastException.
 */
package cn.norriza.driver.activity;

import rx.functions.Action1;

final class StackTracePrintAction implements Action1 {

    private final static StackTracePrintAction INSTANCE = new StackTracePrintAction();

    private StackTracePrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
