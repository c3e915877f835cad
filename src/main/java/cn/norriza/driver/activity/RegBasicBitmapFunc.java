package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import rx.functions.Func1;

/**
 * Stateless shared mapper that passes each Bitmap to RegBasicActivity.saveBitmap and emits the
 * result.
 */
final class RegBasicBitmapFunc implements Func1 {

    private final static RegBasicBitmapFunc INSTANCE = new RegBasicBitmapFunc();

    private RegBasicBitmapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return RegBasicActivity.saveBitmap((Bitmap) object);
    }
}
