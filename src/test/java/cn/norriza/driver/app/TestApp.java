package cn.norriza.driver.app;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import stubserver.StubServer;

/**
 * The application Robolectric uses in tests: Fresco's native loader in test mode, and the app pointed
 * at a stand-in server on a free loopback port, reset to its seed for every test.
 */
public class TestApp extends App {

    public static StubServer server;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SoLoader.setInTestMode();
        if (server == null) {
            server = StubServer.start(0);
        } else {
            server.reset();
        }
        AppConfig.apiBaseUrl = server.baseUrl();
        AppConfig.ossEndpoint = server.baseUrl();
        // Robolectric makes the manifest's receivers before onCreate (Android makes one when a
        // broadcast arrives, after it), and their constructors read App.component: create it first.
        super.onCreate();
    }

    @Override
    public Context getApplicationContext() {
        // As on Android; before onCreate Robolectric's context has no application yet.
        return this;
    }

    @Override
    public void onCreate() {
        // Done in attachBaseContext.
    }
}
