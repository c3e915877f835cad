package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

/**
 * Wraps each String path in a File. A null item makes the File constructor throw
 * NullPointerException.
 */
final class StringToFileFunc implements Func1 {

    private final static StringToFileFunc INSTANCE = new StringToFileFunc();

    private StringToFileFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return new File((String) object);
    }
}
