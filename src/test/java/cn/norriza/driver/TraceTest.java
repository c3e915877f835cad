/*
 * Tests the trace service, its watchdog and the wake-up receivers against LBSTraceClient, whose
 * traced entities show whether tracing runs. Each test starts from a logged-in driver, with an
 * Events recorder on RxBus that the test reads and tearDown removes. A started service must trace
 * entity "1001" for delivery 6001, start the notification and watchdog services, and the watchdog
 * must arm a repeating alarm and enable the receivers. With no running delivery the home screen
 * must stop tracing until a later start finds 6002. Boot and connectivity broadcasts must start
 * the service, and a connected one must fetch the profile again.
 */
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

import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.bean.StopLocationEvent;
import cn.norriza.driver.receiver.WakeUpReceiver;
import cn.norriza.driver.service.ITraceService;
import cn.norriza.driver.service.android.TraceServiceImpl;
import cn.norriza.driver.service.android.WatchDogService;

import static cn.norriza.driver.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The trace service, its watchdog and the wake-up receivers, on the Baidu trace stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TraceTest {

    /**
     * Fills only while registered on RxBus; tests read seen after idling the main looper, where
     * the bus delivers.
     */
    final TestSupport.Events events = new TestSupport.Events();
    Application app;

    /** A logged-in normal driver with the trace permissions and a location provider. */
    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        TestSupport.loginTracingDriver();
        // Registered after login; tearDown unregisters it so the bus holds no reference to this
        // instance once the test ends.
        RxBus.get().register(events);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(events);
    }

    @Test
    public void startedServiceTracesRunningDeliveryAndWatchDogArmsWakeUps() throws Exception {
        // Flags 0 and start id 1, as Android passes for a first start.
        TraceServiceImpl service = Robolectric.buildService(TraceServiceImpl.class).create().startCommand(0, 1).get();
        // Tracing starts on io threads, so this polls for up to 10 s until entity "1001" is
        // traced.
        idleUntil(() -> LBSTraceClient.tracedEntities().contains("1001"));
        assertEquals("6001", service.getCurrentDelivery().deliveryItemId);
        // shouldStopTrace is checked against false here and against null in the next test, so it
        // has three outcomes.
        assertFalse(service.shouldStopTrace());
        assertEquals(TraceServiceImpl.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // Started services are dequeued in start order: the notification service first, then the
        // watchdog.
        assertEquals(ITraceService.TraceNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent watchDogIntent = shadowOf(app).getNextStartedService();
        assertEquals(WatchDogService.class.getName(), watchDogIntent.getComponent().getClassName());

        // The watchdog is started with the very intent the trace service sent it.
        Robolectric.buildService(WatchDogService.class, watchDogIntent).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A repeat interval of 9 minutes, 9 × 60 × 1000 = 540000 ms.
        assertEquals(9 * 60 * 1000, alarm.getIntervalMs());
        // The alarm's PendingIntent names TraceServiceImpl, so each firing starts the trace
        // service again.
        assertEquals(TraceServiceImpl.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        PackageManager pm = app.getPackageManager();
        for (Class<?> receiver : new Class<?>[]{WakeUpReceiver.class, WakeUpReceiver.WakeUpAutoStartReceiver.class}) {
            // ENABLED rather than the DEFAULT state means the receivers were switched on
            // explicitly.
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    pm.getComponentEnabledSetting(new ComponentName(app, receiver)));
        }
    }

    @Test
    public void homeScreenWithoutRunningOrderStopsTracing() throws IOException {
        // Bound rather than started, so later starts come only from the onStartCommand call below.
        TraceServiceImpl service = TestSupport.bindTraceService();
        idleUntil(() -> LBSTraceClient.tracedEntities().contains("1001"));
        // The running order 6001 is finished elsewhere.
        TestSupport.finishRunningDelivery();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both conditions are needed: tracing stops on io threads while the StopLocationEvent
        // arrives through the bus.
        idleUntil(() -> LBSTraceClient.tracedEntities().isEmpty() && events.seen.contains(StopLocationEvent.class));
        assertNull(service.getCurrentDelivery());
        // Null, neither true nor false, while there is no current delivery.
        assertNull(service.shouldStopTrace());
        // The home screen is torn down so it cannot start tracing itself in the next step.
        main.pause().stop().destroy();

        // The driver starts the next order 6002; the watchdog's next start traces it again.
        TestSupport.call("GET", "/deliveryItem/mobile/start/6002", null);
        // A null intent, as Android passes when it restarts a service; start id 2 follows the
        // first start.
        service.onStartCommand(null, 0, 2);
        idleUntil(() -> LBSTraceClient.tracedEntities().contains("1001"));
        assertEquals("6002", service.getCurrentDelivery().deliveryItemId);
    }

    @Test
    public void wakeUpReceiversStartTraceServiceAndRefetchProfileWhenOnline() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Robolectric delivers broadcasts through the main looper, so it must run before the
        // started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TraceServiceImpl.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network; the check below shows the trace service is still started.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TraceServiceImpl.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The profile is emptied to {} so the wait below passes only if the receiver fetched it
        // again with the driver's phone.
        app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE).edit().putString("customerInfo", "{}").commit();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Android makes a new receiver for each broadcast (Robolectric keeps one).
        new WakeUpReceiver.WakeUpAutoStartReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The profile is fetched on io threads, so this polls until the saved profile holds the
        // driver's phone.
        idleUntil(() -> app.getSharedPreferences("customerInfo", Context.MODE_PRIVATE)
                .getString("customerInfo", "").contains("13800000001"));
        // The connected broadcast starts the trace service as well.
        assertEquals(TraceServiceImpl.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
