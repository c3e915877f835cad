/*
 * Stateless Rx Func1 that maps each Bitmap to whatever BitmapUtils.compress returns. getInstance
 * hands out one shared instance, which holds no state and can be reused across streams.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import cn.norriza.driver.util.BitmapUtils;


import rx.functions.Func1;

final class RegDriverBitmapUtilMapper implements Func1<Bitmap, Bitmap> {
    private static final RegDriverBitmapUtilMapper INSTANCE = new RegDriverBitmapUtilMapper();

    private RegDriverBitmapUtilMapper() {
    }

    public static Func1<Bitmap, Bitmap> getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap call(Bitmap bitmap) {
        return BitmapUtils.compress(bitmap);
    }
}
