package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless shared mapper that emits the result of RegBasicActivity.loadBitmap for each File item.
 */
final class RegBasicGalleryFileFunc implements Func1<File, Bitmap> {

    private final static RegBasicGalleryFileFunc INSTANCE = new RegBasicGalleryFileFunc();

    private RegBasicGalleryFileFunc() {
    }

    public static Func1<File, Bitmap> getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap call(File file) {
        return RegBasicActivity.loadBitmap(file);
    }
}
