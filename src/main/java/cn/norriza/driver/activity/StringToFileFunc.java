/*
 * Shared stateless mapper that wraps each emitted path string in a File without checking that it
 * exists; a null path throws NullPointerException.
 */
package cn.norriza.driver.activity;

import java.io.File;

import rx.functions.Func1;

final class StringToFileFunc implements Func1<String, File> {

    private final static StringToFileFunc INSTANCE = new StringToFileFunc();

    private StringToFileFunc() {
    }

    public static Func1<String, File> getInstance() {
        return INSTANCE;
    }

    @Override
    public File call(String path) {
        return new File(path);
    }
}
