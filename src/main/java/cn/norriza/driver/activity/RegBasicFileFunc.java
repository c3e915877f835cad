package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless shared mapper that turns each File into the result of RegBasicActivity.loadBitmap.
 */
final class RegBasicFileFunc implements Func1 {

    private final static RegBasicFileFunc INSTANCE = new RegBasicFileFunc();

    private RegBasicFileFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return RegBasicActivity.loadBitmap((File) object);
    }
}
