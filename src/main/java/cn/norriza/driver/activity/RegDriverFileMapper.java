/*
 * Stateless Rx Func1 that turns a File into a Bitmap through the static
 * RegDriverActivity.prepareLicenseFile; getInstance returns one shared instance.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;

import rx.functions.Func1;

final class RegDriverFileMapper implements Func1<File, Bitmap> {
    private static final RegDriverFileMapper INSTANCE = new RegDriverFileMapper();

    private RegDriverFileMapper() {
    }

    public static Func1<File, Bitmap> getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap call(File file) {
        return RegDriverActivity.prepareLicenseFile(file);
    }
}
