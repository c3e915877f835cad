/*
 * Raw Func1 that casts its input to Bitmap and returns BitmapUtils.compress of it.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import cn.norriza.driver.util.BitmapUtils;


import rx.functions.Func1;

final class RegIdCardBitmapUtilMapper implements Func1 {
    private static final RegIdCardBitmapUtilMapper INSTANCE = new RegIdCardBitmapUtilMapper();

    private RegIdCardBitmapUtilMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // The raw type gives no compile-time check, so a non-Bitmap input throws
        // ClassCastException here; a null input casts without error and reaches compress.
        return BitmapUtils.compress((Bitmap) obj);
    }
}
