package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless shared mapper that turns each File into the result of RegBasicActivity.loadBitmap.
 */
final class RegBasicCameraFileFunc implements Func1 {

    private final static RegBasicCameraFileFunc INSTANCE = new RegBasicCameraFileFunc();

    private RegBasicCameraFileFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return RegBasicActivity.loadBitmap((File) object);
    }
}
