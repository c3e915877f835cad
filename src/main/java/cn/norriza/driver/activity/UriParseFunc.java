package cn.norriza.driver.activity;

import android.net.Uri;

import cn.norriza.driver.util.FileUtils;

import rx.functions.Func1;

/**
 * Maps each Uri to the result of FileUtils.getPathFromUri. One instance is shared because it holds
 * no state.
 */
final class UriParseFunc implements Func1 {

    private final static UriParseFunc INSTANCE = new UriParseFunc();

    private UriParseFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return FileUtils.getPathFromUri((Uri) object);
    }
}
