package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless shared mapper that emits the result of RegBasicActivity.loadBitmap for each File item.
 */
final class RegBasicGalleryFileFunc implements Func1 {

    private final static RegBasicGalleryFileFunc INSTANCE = new RegBasicGalleryFileFunc();

    private RegBasicGalleryFileFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return RegBasicActivity.loadBitmap((File) object);
    }
}
