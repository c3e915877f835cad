/*
 * Connects a CookieStore to OkHttp's CookieJar. Cookies from each response go to the store, and
 * the store is asked for each request's cookies. Both calls are synchronized on the jar, so they
 * do not overlap through it.
 */
package cn.norriza.driver.http.cookie;

import cn.norriza.driver.http.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStoreJar implements CookieJar{
    private CookieStore cookieStore;

    public CookieStoreJar(CookieStore cookieStore) {
        if (cookieStore != null) {
            this.cookieStore = cookieStore;
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookies(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookies(url);
    }
}
