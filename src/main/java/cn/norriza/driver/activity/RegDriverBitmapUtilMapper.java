package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import cn.norriza.driver.util.BitmapUtils;


import rx.functions.Func1;

/**
 * Stateless mapper that compresses each emitted Bitmap through BitmapUtils, shared as one
 * instance.
 */
final class RegDriverBitmapUtilMapper implements Func1 {
    private static final RegDriverBitmapUtilMapper INSTANCE = new RegDriverBitmapUtilMapper();

    private RegDriverBitmapUtilMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // An item that is not a Bitmap fails the cast and errors the stream.
        return BitmapUtils.compress((Bitmap) obj);
    }
}
