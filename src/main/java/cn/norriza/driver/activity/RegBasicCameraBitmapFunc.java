/*
 * Stateless RxJava mapper, one shared instance from getInstance, that turns each emitted Bitmap
 * into whatever File RegBasicActivity.saveBitmap returns for it.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;

import rx.functions.Func1;

final class RegBasicCameraBitmapFunc implements Func1<Bitmap, File> {

    private final static RegBasicCameraBitmapFunc INSTANCE = new RegBasicCameraBitmapFunc();

    private RegBasicCameraBitmapFunc() {
    }

    public static Func1<Bitmap, File> getInstance() {
        return INSTANCE;
    }

    @Override
    public File call(Bitmap bitmap) {
        return RegBasicActivity.saveBitmap(bitmap);
    }
}
