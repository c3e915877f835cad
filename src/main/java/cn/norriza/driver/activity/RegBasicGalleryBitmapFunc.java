package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless shared mapper that emits the result of RegBasicActivity.saveBitmap for each Bitmap
 * item.
 */
final class RegBasicGalleryBitmapFunc implements Func1<Bitmap, File> {

    private final static RegBasicGalleryBitmapFunc INSTANCE = new RegBasicGalleryBitmapFunc();

    private RegBasicGalleryBitmapFunc() {
    }

    public static Func1<Bitmap, File> getInstance() {
        return INSTANCE;
    }

    @Override
    public File call(Bitmap bitmap) {
        return RegBasicActivity.saveBitmap(bitmap);
    }
}
