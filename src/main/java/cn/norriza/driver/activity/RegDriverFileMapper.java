package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance maps every emitted File through prepareLicenseFile.
 */
final class RegDriverFileMapper implements Func1 {
    private static final RegDriverFileMapper INSTANCE = new RegDriverFileMapper();

    private RegDriverFileMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Throws ClassCastException if the stream emits anything but a File.
        return RegDriverActivity.prepareLicenseFile((File) obj);
    }
}
