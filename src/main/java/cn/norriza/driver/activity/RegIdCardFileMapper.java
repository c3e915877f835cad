package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance maps every emitted File through prepareIdCardFile.
 */
final class RegIdCardFileMapper implements Func1 {
    private static final RegIdCardFileMapper INSTANCE = new RegIdCardFileMapper();

    private RegIdCardFileMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return RegIdCardActivity.prepareIdCardFile((File) obj);
    }
}
