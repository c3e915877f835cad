package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

/**
 * Stateless, so a single shared instance sends each Bitmap to prepareIdCardBitmap.
 */
final class RegIdCardBitmapMapper implements Func1 {
    private static final RegIdCardBitmapMapper INSTANCE = new RegIdCardBitmapMapper();

    private RegIdCardBitmapMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return RegIdCardActivity.prepareIdCardBitmap((Bitmap) obj);
    }
}
