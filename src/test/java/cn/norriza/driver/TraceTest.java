package cn.norriza.driver;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.trace.LBSTraceClient;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.bean.CustomerInfoRefreshEvent;
import cn.norriza.driver.bean.DeliveryUpdatedEvent2;
import cn.norriza.driver.bean.DetailCancelEvent;
import cn.norriza.driver.bean.DetailClosedEvent;
import cn.norriza.driver.bean.StopLocationEvent;
import cn.norriza.driver.http.cookie.CookieStoreJar;
import cn.norriza.driver.http.cookie.store.SharedPrefsCookieStore;
import cn.norriza.driver.receiver.WakeUpReceiver;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.service.android.TraceServiceImpl;
import cn.norriza.driver.service.android.WatchDogService;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static cn.norriza.driver.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trace service, its watchdog and the wake-up receivers, on the Baidu trace stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TraceTest {

    /** Records the app's bus events. */
    public static class Events {
        final List<Class<?>> seen = new ArrayList<>();

        @Subscribe
        public void on(StopLocationEvent e) {
            seen.add(e.getClass());
        }

        @Subscribe
        public void on(CustomerInfoRefreshEvent e) {
            seen.add(e.getClass());
        }

        @Subscribe
        public void on(DeliveryUpdatedEvent2 e) {
            seen.add(e.getClass());
        }

        @Subscribe
        public void on(DetailClosedEvent e) {
            seen.add(e.getClass());
        }

        @Subscribe
        public void on(DetailCancelEvent e) {
            seen.add(e.getClass());
        }
    }

    final Events events = new Events();
    Application app;

    /** A logged-in normal driver with the trace permissions and a location provider. */
    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        TestSupport.loginTracingDriver();
        RxBus.get().register(events);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(events);
    }

    @Test
    public void startedServiceTracesRunningDeliveryAndWatchDogArmsWakeUps() throws Exception {
        TraceServiceImpl service = Robolectric.buildService(TraceServiceImpl.class).create().startCommand(0, 1).get();
        idleUntil(() -> LBSTraceClient.tracedEntities().contains("1001"));
        assertEquals("6001", service.getCurrentDelivery().deliveryItemId);
        assertFalse(service.isTracing());
        assertEquals(TraceServiceImpl.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ITraceService.TraceNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent watchDogIntent = shadowOf(app).getNextStartedService();
        assertEquals(WatchDogService.class.getName(), watchDogIntent.getComponent().getClassName());

        Robolectric.buildService(WatchDogService.class, watchDogIntent).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(9 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(TraceServiceImpl.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        PackageManager pm = app.getPackageManager();
        for (Class<?> receiver : new Class<?>[]{WakeUpReceiver.class, WakeUpReceiver.WakeUpAutoStartReceiver.class}) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    pm.getComponentEnabledSetting(new ComponentName(app, receiver)));
        }
    }

    @Test
    public void homeScreenWithoutRunningOrderStopsTracing() throws IOException {
        TraceServiceImpl service = TestSupport.bindTraceService();
        idleUntil(() -> LBSTraceClient.tracedEntities().contains("1001"));
        // The running order 6001 is finished elsewhere.
        String id = "{\"deliveryItemId\":\"6001\"";
        call("POST", "/deliveryItem/mobile/reachFence", id + ",\"index\":0}");
        call("PUT", "/deliveryItem/mobile/pickContainer", id + ",\"containerNo1\":\"TGHU1234567\",\"sealNo1\":\"S1\"}");
        call("POST", "/deliveryItem/mobile/reachFence", id + ",\"index\":1}");
        call("GET", "/deliveryItem/mobile/pickGoods/6001", null);
        call("POST", "/deliveryItem/mobile/reachFence", id + ",\"index\":2}");
        call("GET", "/deliveryItem/mobile/unload/6001", null);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> LBSTraceClient.tracedEntities().isEmpty() && events.seen.contains(StopLocationEvent.class));
        assertNull(service.getCurrentDelivery());
        assertNull(service.isTracing());
        main.pause().stop().destroy();
    }

    @Test
    public void wakeUpReceiversStartTraceServiceAndRefetchProfileWhenOnline() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TraceServiceImpl.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TraceServiceImpl.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE).edit().putString("customerInfo", "{}").commit();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Android makes a new receiver for each broadcast (Robolectric keeps one).
        new WakeUpReceiver.WakeUpAutoStartReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE)
                .getString("customerInfo", "").contains("13800000001"));
        assertEquals(TraceServiceImpl.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** A call to the stand-in server in the logged-in driver's session. */
    static void call(String method, String path, String json) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStoreJar(new SharedPrefsCookieStore(RuntimeEnvironment.getApplication()))).build();
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        try (Response response = client.newCall(new Request.Builder().url(AppConfig.apiBaseUrl + path)
                .method(method, body).build()).execute()) {
            assertTrue(path + " " + response.body().string(), response.isSuccessful());
        }
    }
}
