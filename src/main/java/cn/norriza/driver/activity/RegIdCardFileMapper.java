/*
 * Stateless Rx Func1 that maps a File to a Bitmap by calling the static
 * RegIdCardActivity.prepareIdCardFile; getInstance returns one shared instance.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;

import java.io.File;

import rx.functions.Func1;

final class RegIdCardFileMapper implements Func1<File, Bitmap> {
    private static final RegIdCardFileMapper INSTANCE = new RegIdCardFileMapper();

    private RegIdCardFileMapper() {
    }

    public static Func1<File, Bitmap> getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap call(File file) {
        return RegIdCardActivity.prepareIdCardFile(file);
    }
}
