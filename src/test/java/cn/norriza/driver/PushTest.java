/*
 * Each test broadcasts a push intent with a JSON payload, runs the main looper, and then checks
 * three things: the notification that was posted, the events that reached the RxBus recorder, and
 * the activity the notification's content intent starts. setUp calls TestSupport's tracing-driver
 * login and registers the recorder before any push is sent, and tearDown unregisters it. The
 * tracking and fence tests also bind the trace service. They then wait on the trace client's set
 * of traced entities, or on the service's current delivery, because those change asynchronously.
 */
package cn.norriza.driver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.util.Arrays;

import cn.norriza.driver.activity.BelongCompanyActivity;
import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.RegBasicActivity;
import cn.norriza.driver.bean.CustomerInfoRefreshEvent;
import cn.norriza.driver.bean.DeliveryListRefreshEvent;
import cn.norriza.driver.bean.DetailCancelEvent;
import cn.norriza.driver.bean.DetailRefreshEvent;
import cn.norriza.driver.service.android.TraceServiceImpl;

import static cn.norriza.driver.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LeanCloud pushes through LeanReceiver, the notifications they post and what a tap on them opens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Collects the class of each event posted on RxBus while it is registered; tests clear its
     * seen list so that only one push's events are compared.
     */
    final TestSupport.Events events = new TestSupport.Events();
    Application app;
    /**
     * Shadow of the app's notification manager, used to fetch notifications by id and to count
     * those still posted.
     */
    ShadowNotificationManager notifications;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        TestSupport.loginTracingDriver();
        RxBus.get().register(events);
    }

    @After
    public void tearDown() {
        // The bus is reached through a static getter, so without this the recorder would stay
        // subscribed into later tests.
        RxBus.get().unregister(events);
    }

    /**
     * The JSON goes under the extra key the LeanCloud SDK reads, with an alert of the form "<type>
     * 消息". A null id or subType becomes a JSON null rather than a quoted string, so push("resign",
     * null, null) yields {"type":"resign","deliveryItemId":null,"subType":null}.
     */
    private void push(String type, String deliveryItemId, String subType) {
        Intent intent = new Intent("cn.norriza.driver.LEAN");
        intent.putExtra("com.avos.avoscloud.Data", "{\"title\":\"运单通知\",\"alert\":\"" + type + " 消息\","
                + "\"pushCustomParams\":{\"type\":\"" + type + "\",\"deliveryItemId\":" + (deliveryItemId == null ? "null" : "\"" + deliveryItemId + "\"")
                + ",\"subType\":" + (subType == null ? "null" : "\"" + subType + "\"") + "}}");
        app.sendBroadcast(intent);
        // Delivery of the broadcast and anything the receiver posts wait on the main looper, so
        // nothing is observable until it is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the notification: returns the activity it opened, or null. */
    private Intent tap(int id) throws Exception {
        // send() fires the notification's PendingIntent as a tap would; idling runs what it
        // triggers before the next started activity is read, and null means nothing was started.
        notifications.getNotification(id).contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void accountPushesNotifyRefreshProfileAndOpenTheirScreen() throws Exception {
        // Each row pairs an account push type with the class of the screen its notification must
        // open.
        Object[][] cases = {{"resign", BelongCompanyActivity.class}, {"rejected", RegBasicActivity.class},
                {"accepted", MainActivity.class}};
        for (Object[] pushCase : cases) {
            events.seen.clear();
            push((String) pushCase[0], null, null);
            // All three account pushes are read back under id 1001, and each must carry the alert
            // text of its own push.
            Notification notification = notifications.getNotification(1001);
            assertEquals(pushCase[0] + " 消息", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(Arrays.asList(CustomerInfoRefreshEvent.class), events.seen);
            assertEquals(((Class<?>) pushCase[1]).getName(), tap(1001).getComponent().getClassName());
        }
    }

    @Test
    public void deliveryPushRefreshesListsAndOpensDetailUnlessCancelled() throws Exception {
        push("deliveryItemDetail", "6002", null);
        // A delivery push without subType posts three events in this order: list refresh, detail
        // refresh, then detail cancel.
        assertEquals(Arrays.asList(DeliveryListRefreshEvent.class, DetailRefreshEvent.class, DetailCancelEvent.class), events.seen);
        Intent detail = tap(1001);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6002", detail.getStringExtra("id"));
        // The detail screen opened from a push is expected to get doNotGetLocation set to true.
        assertTrue(detail.getBooleanExtra("doNotGetLocation", false));

        events.seen.clear();
        // With subType "cancel" the cancel event is not posted, the tap starts nothing, and
        // afterwards no notification remains.
        push("deliveryItemDetail", "6002", "cancel");
        assertEquals(Arrays.asList(DeliveryListRefreshEvent.class, DetailRefreshEvent.class), events.seen);
        assertNull(tap(1001));
        assertEquals(0, notifications.size());
    }

    @Test
    public void stopTrackingPushStopsTracingAndNoticesLogout() throws Exception {
        // The wait ensures entity 1001 is traced before any push, so that the later checks see a
        // change caused by the push alone.
        TraceServiceImpl service = TestSupport.bindTraceService();
        idleUntil(() -> LBSTraceClient.tracedEntities().contains("1001"));
        // A stopTracking push naming delivery 6002 must leave tracing running and post no
        // notification 1002; only the push naming 6001 stops it.
        push("stopTracking", "6002", null);
        assertNull(notifications.getNotification(1002));
        assertTrue(LBSTraceClient.tracedEntities().contains("1001"));

        push("stopTracking", "6001", null);
        // Stopping finishes asynchronously, hence the wait for an empty traced set before the
        // service's current delivery is checked.
        idleUntil(() -> LBSTraceClient.tracedEntities().isEmpty());
        assertNull(service.getCurrentDelivery());
        Notification notification = notifications.getNotification(1002);
        assertEquals("您的账号已在另一个设备上登录，您已被迫登出", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LoginActivity.class.getName(), tap(1002).getComponent().getClassName());
    }

    @Test
    public void fenceNotificationOpensDetailOrOnlyDismissesWhenShowing() throws Exception {
        TraceServiceImpl service = TestSupport.bindTraceService();
        idleUntil(() -> service.getCurrentDelivery() != null);
        // The fence id is taken from the current delivery's cabinet, so reachFence simulates
        // arriving at that delivery's fence.
        int fence = service.getCurrentDelivery().mentionedCabinet.fenceId;
        service.reachFence(fence);
        idleUntil(() -> notifications.getNotification(1000) != null);
        Intent detail = tap(1000);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6001", detail.getStringExtra("id"));
        // Opening the detail from the fence notification is expected to have posted a detail
        // cancel event as well.
        assertTrue(events.seen.contains(DetailCancelEvent.class));

        // A DetailActivity built from the same intent and left running makes the second arrival
        // happen while that detail is on screen.
        ActivityController<DetailActivity> showing = Robolectric.buildActivity(DetailActivity.class, detail).setup();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cancelled just before, so the wait below can only be satisfied by the
        // one this second arrival posts.
        service.reachFence(fence);
        idleUntil(() -> notifications.getNotification(1000) != null);
        // While the detail is showing, the tap opens nothing and leaves no notification behind.
        assertNull(tap(1000));
        assertEquals(0, notifications.size());
        // The activity is driven through pause, stop and destroy so it does not outlive the test.
        showing.pause().stop().destroy();
    }
}
