package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import rx.functions.Func1;

/**
 * Stateless shared mapper that emits the result of RegBasicActivity.saveBitmap for each Bitmap
 * item.
 */
final class RegBasicGalleryBitmapFunc implements Func1 {

    private final static RegBasicGalleryBitmapFunc INSTANCE = new RegBasicGalleryBitmapFunc();

    private RegBasicGalleryBitmapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return RegBasicActivity.saveBitmap((Bitmap) object);
    }
}
