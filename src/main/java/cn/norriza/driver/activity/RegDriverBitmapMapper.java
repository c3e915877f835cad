/*
 * Stateless Rx Func1 that turns a Bitmap into a File by calling the static
 * RegDriverActivity.prepareLicenseBitmap. getInstance returns the one shared instance, which holds
 * no activity reference.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;


import rx.functions.Func1;

final class RegDriverBitmapMapper implements Func1<Bitmap, File> {
    private static final RegDriverBitmapMapper INSTANCE = new RegDriverBitmapMapper();

    private RegDriverBitmapMapper() {
    }

    public static Func1<Bitmap, File> getInstance() {
        return INSTANCE;
    }

    @Override
    public File call(Bitmap bitmap) {
        return RegDriverActivity.prepareLicenseBitmap(bitmap);
    }
}
