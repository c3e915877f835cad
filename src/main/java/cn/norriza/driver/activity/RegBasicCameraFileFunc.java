/*
 * The opposite mapping: a shared stateless Func1 that maps each emitted File to the Bitmap
 * RegBasicActivity.loadBitmap returns for it.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;

import rx.functions.Func1;

final class RegBasicCameraFileFunc implements Func1<File, Bitmap> {

    private final static RegBasicCameraFileFunc INSTANCE = new RegBasicCameraFileFunc();

    private RegBasicCameraFileFunc() {
    }

    public static Func1<File, Bitmap> getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap call(File file) {
        return RegBasicActivity.loadBitmap(file);
    }
}
