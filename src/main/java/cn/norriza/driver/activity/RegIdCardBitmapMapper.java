/*
 * Stateless Rx Func1 that maps a Bitmap to a File via the static
 * RegIdCardActivity.prepareIdCardBitmap; the single instance from getInstance holds no activity
 * reference.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;


import rx.functions.Func1;

final class RegIdCardBitmapMapper implements Func1<Bitmap, File> {
    private static final RegIdCardBitmapMapper INSTANCE = new RegIdCardBitmapMapper();

    private RegIdCardBitmapMapper() {
    }

    public static Func1<Bitmap, File> getInstance() {
        return INSTANCE;
    }

    @Override
    public File call(Bitmap bitmap) {
        return RegIdCardActivity.prepareIdCardBitmap(bitmap);
    }
}
