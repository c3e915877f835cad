package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

/**
 * Shared stateless mapper that hands each Bitmap to prepareLicenseBitmap.
 */
final class RegDriverBitmapMapper implements Func1 {
    private static final RegDriverBitmapMapper INSTANCE = new RegDriverBitmapMapper();

    private RegDriverBitmapMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Items that are not Bitmaps raise ClassCastException here.
        return RegDriverActivity.prepareLicenseBitmap((Bitmap) obj);
    }
}
