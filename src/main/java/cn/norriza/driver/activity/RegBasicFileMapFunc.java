package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless shared mapper that emits the result of RegBasicActivity.loadBitmap for each File item.
 */
final class RegBasicFileMapFunc implements Func1 {

    private final static RegBasicFileMapFunc INSTANCE = new RegBasicFileMapFunc();

    private RegBasicFileMapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return RegBasicActivity.loadBitmap((File) object);
    }
}
