/*
 * Supplies the app's OkHttpClient, whose cookie jar hands server cookies to a
 * SharedPrefsCookieStore built from the App instance.
 */
package cn.norriza.driver.di;

import cn.norriza.driver.app.App;
import cn.norriza.driver.http.cookie.CookieStoreJar;
import cn.norriza.driver.http.cookie.store.SharedPrefsCookieStore;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The client keeps the server's cookies (the login session) in SharedPreferences.
 */
@Module
public class OkHttpModule {
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(App app) {
        return new OkHttpClient.Builder()
                .cookieJar(new CookieStoreJar(new SharedPrefsCookieStore(app)))
                .build();
    }
}
