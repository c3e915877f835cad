package cn.norriza.driver.app;

import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import cn.norriza.driver.colorUi.util.ColorUIUtils;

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
        resetLibraryStatics();
        AppConfig.apiBaseUrl = server.baseUrl();
        AppConfig.ossEndpoint = server.baseUrl();
        // Robolectric makes the manifest's receivers before onCreate (Android makes one when a
        // broadcast arrives, after it), and their constructors read App.component: create it first.
        super.onCreate();
    }

    /**
     * Robolectric resets the framework for every test, not the libraries' statics: ButterKnife's
     * click debounce re-enables itself through a posted runnable an ended test never runs, the
     * support library's snackbar queue keeps a snackbar an earlier test left up, the event bus
     * keeps the screens an earlier test left registered, and the cached theme outlives the prefs
     * it was read from.
     */
    private static void resetLibraryStatics() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field manager = Class.forName("android.support.design.widget.SnackbarManager")
                    .getDeclaredField("sSnackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
            Field bus = RxBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ColorUIUtils.sDay = null;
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
