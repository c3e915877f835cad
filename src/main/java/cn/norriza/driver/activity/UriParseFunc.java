/*
 * Shared stateless mapper from Uri to path string; the result is exactly what
 * FileUtils.getPathFromUri returns, with nothing added or checked here.
 */
package cn.norriza.driver.activity;

import android.net.Uri;

import cn.norriza.driver.util.FileUtils;

import rx.functions.Func1;

final class UriParseFunc implements Func1<Uri, String> {

    private final static UriParseFunc INSTANCE = new UriParseFunc();

    private UriParseFunc() {
    }

    public static Func1<Uri, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Uri uri) {
        return FileUtils.getPathFromUri(uri);
    }
}
