package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import rx.functions.Func1;

/**
 * Stateless shared mapper that passes each Bitmap to RegBasicActivity.saveBitmap and emits the
 * result.
 */
final class RegBasicCameraBitmapFunc implements Func1 {

    private final static RegBasicCameraBitmapFunc INSTANCE = new RegBasicCameraBitmapFunc();

    private RegBasicCameraBitmapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return RegBasicActivity.saveBitmap((Bitmap) object);
    }
}
