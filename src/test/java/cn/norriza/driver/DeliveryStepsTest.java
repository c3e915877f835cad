/*
 * Drives a logged-in driver's running delivery through its steps against the test server. A
 * location inside a step's fence makes the detail screen offer that step's button, and the pick-up
 * form sends the container numbers. Later locations move the button on to goods pickup and then
 * unloading. The second test starts outside every fence and feeds fence-entry pushes through the
 * trace client. It then checks the server flag, the notification and the offered button. Each test
 * relies on the login in the @Before method, whose trace service is kept to read the current
 * delivery.
 */
package cn.norriza.driver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.baidu.trace.LBSTraceClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.PickUpActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.service.android.TraceServiceImpl;

import static cn.norriza.driver.TestSupport.call;
import static cn.norriza.driver.TestSupport.dialogTexts;
import static cn.norriza.driver.TestSupport.idleUntil;
import static cn.norriza.driver.TestSupport.openFromHome;
import static cn.norriza.driver.TestSupport.pullToRefresh;
import static cn.norriza.driver.TestSupport.textLines;
import static cn.norriza.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Working the running delivery through its steps, and reaching the fence of a step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DeliveryStepsTest {

    /**
     * Returned by the login helper and read by the tests to see which delivery the trace service
     * holds; it must be null once the running delivery is unloaded.
     */
    private TraceServiceImpl traceService;

    @Before
    public void logIn() throws IOException {
        // Runs before each test so every screen opened below talks to a logged-in session.
        traceService = TestSupport.loginDriverWithTraceService();
    }

    /**
     * Sets the text of one of the pick-up form's edit fields by view id; the test checks the ok
     * card's enabled state after each call.
     */
    private static void type(PickUpActivity pickUp, int id, String text) {
        ((EditText) pickUp.findViewById(id)).setText(text);
    }

    @Test
    public void pickContainerPickGoodsAndUnload() throws IOException {
        // The driver stands at the container yard: the detail's fix reaches the fence.
        LocationClient.setTestLocation(22.5790, 114.2770, "盐田港");
        // true and 0 open the running delivery from the home list; the test location is set
        // beforehand, because the step button only shows once the detail has a location inside the
        // fence.
        DetailActivity detail = openFromHome(Robolectric.buildActivity(MainActivity.class).setup().get(), true, 0);
        Button large = (Button) detail.findViewById(R.id.btn_detail_large);
        // The button stays hidden until the detail has its location, so the wait must come before
        // reading its text.
        idleUntil(() -> large.getVisibility() == View.VISIBLE);
        assertEquals("确认提柜", large.getText().toString());
        large.performClick();
        // The click only records the pick-up intent; the pick-up screen is built from it below,
        // because Robolectric does not launch started activities itself.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PickUpActivity.class.getName(), intent.getComponent().getClassName());

        // The four fields are checked together: container 1 and its seal, the second pair both or neither.
        PickUpActivity pickUp = Robolectric.buildActivity(PickUpActivity.class, intent).setup().get();
        View ok = pickUp.findViewById(R.id.card_pickup_ok);
        assertFalse(ok.isEnabled());
        type(pickUp, R.id.et_pickup_container0, "CSLU1234567");
        assertFalse(ok.isEnabled());
        type(pickUp, R.id.et_pickup_seal0, "S001");
        assertTrue(ok.isEnabled());
        type(pickUp, R.id.et_pickup_container1, "CSLU7654321");
        // A second container without its seal disables the card again, so the second pair must be
        // complete or empty.
        assertFalse(ok.isEnabled());
        type(pickUp, R.id.et_pickup_seal1, "S002");
        assertTrue(ok.isEnabled());

        // Sent; the detail reloads, and its next fix is at the factory: pick the goods.
        LocationClient.setTestLocation(22.658, 114.034, "观澜");
        // The goods-pickup location was set before this send, so the detail reload that follows
        // the pick-up screen finishing reads a location inside the next fence.
        ok.performClick();
        idleUntil(pickUp::isFinishing);
        // Reads the delivery back from the server to prove each pair was stored under its own
        // fields.
        assertTrue(call("GET", "/deliveryItem/mobile/6001", null).contains(
                "\"containerNo1\":\"CSLU1234567\",\"containerNo2\":\"CSLU7654321\",\"sealNo1\":\"S001\",\"sealNo2\":\"S002\""));
        // The text change is the sign that the detail reloaded and moved to the goods step.
        idleUntil(() -> "确认提货".contentEquals(large.getText()));

        // The numbers are shown again from the picked-up row; sending them again is refused by the server.
        ((RecyclerView) detail.findViewById(R.id.recycler_detail))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_detail_info).performClick();
        // Adapter position 1 is the container row; its info button opens the pick-up screen
        // prefilled with the stored numbers.
        PickUpActivity again = Robolectric.buildActivity(PickUpActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("CSLU7654321", ((EditText) again.findViewById(R.id.et_pickup_container1)).getText().toString());
        again.findViewById(R.id.card_pickup_ok).performClick();
        // The server refuses because the delivery is now at goods pickup; the message is shown and
        // the screen stays open.
        waitFor(() -> textLines(again.getWindow().getDecorView()).contains("当前应提货，不能提柜"));
        assertFalse(again.isFinishing());

        // Set before the click so the reload after goods pickup sees a location inside the
        // unloading fence.
        LocationClient.setTestLocation(22.683, 114.134, "平湖");
        large.performClick();
        idleUntil(() -> "确认卸货".contentEquals(large.getText()));

        // Unloaded: the completion notice, tracing stopped, nothing running any more.
        large.performClick();
        // Unloading ends the delivery: the completion dialog, the cleared trace delivery and the
        // empty running list on the server are all checked.
        idleUntil(() -> dialogTexts().contains("完成运单"));
        idleUntil(() -> traceService.getCurrentDelivery() == null);
        assertTrue(call("GET", "/deliveryItem/mobile/listView", null).contains("\"solvedDeliveryItemList\":[]"));
        // The detail still lists the timeline, now with the unloaded status.
        assertTrue(textLines(detail.findViewById(R.id.recycler_detail)).contains("已卸货"));
    }

    @Test
    public void fixOutsideReportsNoFenceAndTracePushesDo() throws IOException {
        // Used to look up notification id 1000, which the fence entry is expected to post.
        NotificationManager notifications = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // A location outside every step's fence, so no step button is offered at first.
        LocationClient.setTestLocation(22.60, 114.20, "沙头角");
        DetailActivity detail = openFromHome(Robolectric.buildActivity(MainActivity.class).setup().get(), true, 0);
        Button large = (Button) detail.findViewById(R.id.btn_detail_large);
        idleUntil(() -> textLines(detail.findViewById(R.id.recycler_detail)).contains("待提柜"));
        // Drains the main looper so any late visibility change has run before the GONE check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, large.getVisibility());
        // The container step's fenceIndex stays false on the server while the location is outside.
        assertTrue(call("GET", "/deliveryItem/mobile/6001", null).matches(".*\"mentionedCabinet\":\\{[^}]*\"fenceIndex\":false.*"));
        // Without a fence entry, no notification has been posted yet.
        assertNull(shadowOf(notifications).getNotification(1000));

        // The trace service's push for the container yard's fence: reachFence is posted and the step offered.
        idleUntil(() -> LBSTraceClient.tracedEntities().contains("1001"));
        // The push is sent only after the driver id appears among the traced entities, and that id
        // is the monitored_person in the message; type 0x03, action 1 and fence 101 make up the
        // container yard's entry.
        LBSTraceClient.pushToTraces((byte) 0x03, "{\"action\":1,\"fence_id\":101,\"monitored_person\":\"1001\"}");
        idleUntil(() -> large.getVisibility() == View.VISIBLE);
        assertEquals("确认提柜", large.getText().toString());
        assertTrue(call("GET", "/deliveryItem/mobile/6001", null).matches(".*\"mentionedCabinet\":\\{[^}]*\"fenceIndex\":true.*"));
        assertEquals("您已进入提柜地点: 盐田港国际集装箱码头3号闸口",
                shadowOf(shadowOf(notifications).getNotification(1000)).getContentText().toString());
        // Entering the fence offers the step but opens no screen by itself.
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The warehouse's fence reached while the container is still to be picked is taken, so
        // unloading is offered there once the earlier steps are done.
        LBSTraceClient.pushToTraces((byte) 0x04, "{\"action\":1,\"fence_id\":301,\"monitored_person\":\"1001\"}");
        // The unload fence flag is read from the trace service's delivery, showing that the
        // out-of-order push was stored.
        idleUntil(() -> traceService.getCurrentDelivery().unload.fenceIndex);
        // The container and goods steps are completed straight on the server, so that unloading
        // becomes the current step.
        call("PUT", "/deliveryItem/mobile/pickContainer", "{\"deliveryItemId\":\"6001\",\"containerNo1\":\"CSLU1234567\",\"sealNo1\":\"S1\"}");
        call("GET", "/deliveryItem/mobile/pickGoods/6001", null);
        LocationClient.setTestLocation(22.683, 114.134, "平湖");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) detail.findViewById(R.id.swipe_container);
        // The refresh reloads the delivery with the new location, and the button turns to
        // unloading.
        pullToRefresh(swipe);
        idleUntil(() -> "确认卸货".contentEquals(large.getText()));
    }
}
