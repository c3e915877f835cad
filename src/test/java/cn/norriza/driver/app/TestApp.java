package cn.norriza.driver.app;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.trace.LBSTraceClient;
import com.facebook.soloader.SoLoader;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.domain.RegisterForm;
import cn.norriza.driver.colorUi.util.ColorUIUtils;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.service.android.WatchDogService;

import rx.schedulers.Schedulers;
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
        resetStaticsAsInANewProcess();
        AppConfig.apiBaseUrl = server.baseUrl();
        AppConfig.ossEndpoint = server.baseUrl();
        AppConfig.staticMapUrl = server.baseUrl() + "/staticimage";
        // Robolectric makes the manifest's receivers before onCreate (Android makes one when a
        // broadcast arrives, after it), and their constructors read App.component: create it first.
        super.onCreate();
        // The trace state sits in statics of the trace service, whose constructor needs App.component.
        ITraceService state = ITraceService.TraceServiceHolder.getInstance();
        state.updateDeliveryState(true, null);
        state.updateItemListState(true, null);
    }

    /**
     * Robolectric resets the framework for every test, not the statics a new process would start
     * without: ButterKnife's click debounce re-enables itself through a posted runnable an ended
     * test never runs, the support library's snackbar queue keeps a snackbar an earlier test left
     * up, the event bus keeps the screens an earlier test left registered, the cached theme
     * outlives the prefs it was read from, the location and trace stand-ins keep their test
     * location and traced entities, the watchdog's alarm counts as set once per process, and the
     * app keeps its launch time, the registration form and the detail screen it last showed; the
     * app's trace state, kept in statics too, is reset once the app is created. Timers that an
     * earlier test's screens left running (the detail list's refresh each minute) would tick into
     * this test, on views laid out with the theme cache cleared: their schedulers start anew.
     */
    private static void resetStaticsAsInANewProcess() {
        Schedulers.shutdown();
        Schedulers.start();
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
            Field alarmScheduled = WatchDogService.class.getDeclaredField("alarmScheduled");
            alarmScheduled.setAccessible(true);
            alarmScheduled.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ColorUIUtils.sDay = null;
        LocationClient.clearTestLocation();
        LBSTraceClient.tracedEntities().clear();
        App.launchTime = 0;
        App.initialized = false;
        App.registerForm = new RegisterForm();
        DetailActivity.deliveryId = null;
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
