/*
 * Exercises the delivery detail screen and the screens it leads to, opened from a logged-in
 * driver's home list against the test server. Tests read a screen by flattening its text and
 * listing its row view-holder kinds. They change server state straight through call() to stand for
 * work done elsewhere, then refresh and compare. Started screens (pick-up, map, navigation,
 * settings, permission request) are checked from the recorded intent and built from it where
 * needed. Taking an order is walked through each refusal in turn: another order running, a recent
 * finish, a missing permission, no location provider.
 */
package cn.norriza.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.MapActivity;
import cn.norriza.driver.activity.NavActivity;
import cn.norriza.driver.activity.PickUpActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;

import static cn.norriza.driver.TestSupport.call;
import static cn.norriza.driver.TestSupport.dialogTexts;
import static cn.norriza.driver.TestSupport.finishRunningDelivery;
import static cn.norriza.driver.TestSupport.idleUntil;
import static cn.norriza.driver.TestSupport.openDetail;
import static cn.norriza.driver.TestSupport.openFromHome;
import static cn.norriza.driver.TestSupport.pullToRefresh;
import static cn.norriza.driver.TestSupport.textLines;
import static cn.norriza.driver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery detail screen: what it shows, taking or refusing an order, calls, the cargo popup, map and navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DetailTest {

    @Before
    public void logIn() throws IOException {
        // Every test needs a logged-in driver; the returned trace service is not kept here.
        TestSupport.loginDriverWithTraceService();
    }

    /**
     * Posts a fence arrival for delivery 6001 with the given step index; the refresh test sends
     * index 0 before it posts the container pickup.
     */
    private static void reachFence(int index) throws IOException {
        call("POST", "/deliveryItem/mobile/reachFence", "{\"deliveryItemId\":\"6001\",\"index\":" + index + "}");
    }

    /**
     * Lists the simple class name of each row's view holder, which separates a taken order's card
     * rows from a pending order's plain rows.
     */
    private static List<String> rowKinds(DetailActivity detail) {
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recycler_detail);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
            // relies on the tall screen from the @Config qualifiers keeping every row on screen.
            kinds.add(rows.findViewHolderForAdapterPosition(i).getClass().getSimpleName());
        }
        return kinds;
    }

    @Test
    public void detailShowsPlateGoodsAndTimelineAndRefreshes() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // true and 0 open the first running delivery; false opens from the pending list by index.
        DetailActivity running = openFromHome(main, true, 0);
        assertEquals("粤B12345", ((TextView) running.findViewById(R.id.tv_detail_platenum)).getText().toString());
        assertEquals("装货 80 件", ((TextView) running.findViewById(R.id.tv_detail_goodsnum)).getText().toString());
        // Taken order: card rows, the container step (overdue) first, then the steps to come.
        assertEquals("[CardHeaderVH, CardNormalVH, CardNormalVH, CardNormalVH, FooterVH]", rowKinds(running).toString());
        String shown = textLines(running.findViewById(R.id.recycler_detail));
        // The pattern accepts any run time: the taken date is matched as digits and each remaining
        // minute count as 5 followed by any digit, since the countdowns depend on the clock.
        assertTrue(shown, shown.matches("(?s)已接单\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n待提柜\n已超时\n"
                + "【广东省深圳市】盐田港国际集装箱码头3号闸口\n40尺平板车\n待提货\n剩余 1 小时 5\\d 分\n"
                + "【广东省深圳市】龙华区观澜电子产业园A栋\n王厂长\n待卸货\n剩余 4 小时 5\\d 分\n.*待签收\n"));
        // Each step card asks the static-map service for the picture of its own place.
        View card = ((RecyclerView) running.findViewById(R.id.recycler_detail)).findViewHolderForAdapterPosition(1).itemView;
        // The picture URI is the static-map base URL with the step's longitude first, then
        // latitude, used both as center and as marker; only the part up to width is checked.
        assertTrue(String.valueOf(((SimpleDraweeView) card.findViewById(R.id.iv_detail_map)).getController()).contains("uri="
                + AppConfig.staticMapUrl + "?center=114.2772,22.5795&markers=114.2772,22.5795&width="));

        // Pull-to-refresh shows what the server did meanwhile: the container was picked up.
        reachFence(0);
        // The fence arrival and the container pickup happen only on the server, so only the
        // refresh can show them.
        call("PUT", "/deliveryItem/mobile/pickContainer", "{\"deliveryItemId\":\"6001\",\"containerNo1\":\"CSLU1234567\",\"sealNo1\":\"S1\"}");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) running.findViewById(R.id.swipe_container);
        // The count of bound service connections is taken before the refresh and must be the same
        // after it.
        int bound = shadowOf(App.instance).getBoundServiceConnections().size();
        pullToRefresh(swipe);
        idleUntil(() -> !swipe.isRefreshing());
        // The reload's location client replaces the first one, which is stopped and unbound.
        assertEquals(bound, shadowOf(App.instance).getBoundServiceConnections().size());
        shown = textLines(running.findViewById(R.id.recycler_detail));
        // After pickup, the container row shows its picked status with a time starting with 20,
        // plus a container info label.
        assertTrue(shown, shown.contains("已提柜\n" + "20") && shown.contains("柜号信息"));
        ((RecyclerView) running.findViewById(R.id.recycler_detail)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.btn_detail_info).performClick();
        // The info button opens the pick-up screen, read here from the recorded intent.
        Intent pickUp = shadowOf(running).getNextStartedActivity();
        assertEquals(PickUpActivity.class.getName(), pickUp.getComponent().getClassName());

        // Pending order, opened while another runs: header with the countdown and its warning, plain rows.
        DetailActivity pending = openFromHome(main, false, 0);
        // A pending order gets a plain header and plain rows instead of cards.
        assertEquals("[HeaderVH, NormalVH, NormalVH, NormalVH, FooterVH]", rowKinds(pending).toString());
        shown = textLines(pending.findViewById(R.id.recycler_detail));
        assertTrue(shown, shown.matches("(?s)待接单\n剩余 5 小时 5\\d 分\n接单后开始计时\n待提柜\n剩余 8 小时 5\\d 分\n"
                + "【广东省深圳市】蛇口集装箱码头东闸口\n周堆场\n待提货\n.*\n【广东省深圳市】宝安区松岗五金工业区8号\n"
                + "发货方-刘主管\n待卸货\n.*\n【广东省广州市】黄埔区港前路仓储中心\n收货方-郑经理\n待签收\n"));
        // The warning icon shows for this order; the second pending order, with 20 hours left,
        // hides it.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.iv_detail_header_warn).getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_detail_action).getVisibility());

        // The running order's screen, still open behind it, reloads its own delivery.
        pullToRefresh(swipe);
        // swipe still belongs to the running order's screen, so this refresh reloads that screen
        // and not the pending one opened after it.
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals("CardHeaderVH", rowKinds(running).get(0));
    }

    @Test
    public void detailErrorPaths() throws IOException {
        // An empty id makes the screen finish right away.
        DetailActivity noId = openDetail(new Intent(App.instance, DetailActivity.class).putExtra("id", ""));
        assertTrue(noId.isFinishing());

        DetailActivity unknown = Robolectric.buildActivity(DetailActivity.class,
                new Intent(App.instance, DetailActivity.class).putExtra("id", "9999")).setup().get();
        // An unknown id shows a toast and leaves the screen open.
        idleUntil(() -> "运单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());

        // After logout, loading the detail closes it and starts the login screen.
        call("GET", "/logout", null);
        DetailActivity loggedOut = Robolectric.buildActivity(DetailActivity.class,
                new Intent(App.instance, DetailActivity.class).putExtra("id", "6001")).setup().get();
        idleUntil(loggedOut::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takeOrderChecksThenRejectAndTake() throws IOException {
        // Another order is running: the order can't be taken yet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailActivity pending = openFromHome(main, false, 0);
        pending.findViewById(R.id.btn_detail_ok).performClick();
        // While another delivery runs, the take button shows a dialog instead of taking the order.
        idleUntil(() -> dialogTexts().contains("暂时无法接单"));

        // "Cannot take" turns the buttons into reject mode; OK then refuses the order.
        DetailActivity second = openFromHome(main, false, 1);
        assertEquals(View.GONE, second.findViewById(R.id.iv_detail_header_warn).getVisibility()); // 20 h left
        Button ok = (Button) second.findViewById(R.id.btn_detail_ok);
        second.findViewById(R.id.btn_detail_cancel).performClick();
        // Advances the main looper by one second so the button change after the cancel click has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("确认无法接单", ok.getText().toString());
        assertEquals("返回", ((Button) second.findViewById(R.id.btn_detail_cancel)).getText().toString());
        // In reject mode OK refuses the order, and the home list's pending count drops to one.
        ok.performClick();
        idleUntil(second::isFinishing);
        TextView count = (TextView) main.findViewById(R.id.tv_pendingorder_num);
        idleUntil(() -> "待处理 1".contentEquals(count.getText()));

        // The running order is finished on the server, less than 30 s ago.
        finishRunningDelivery();
        // With the running delivery finished and launchTime set to now, taking is refused with the
        // recent-finish message.
        App.launchTime = System.currentTimeMillis();
        DetailActivity take = openFromHome(main, false, 0);
        take.findViewById(R.id.btn_detail_ok).performClick();
        waitFor(() -> textLines(take.getWindow().getDecorView()).contains("您刚完成了一个运单"));

        // Without the permissions it asks for them; with no location provider on it sends the driver to the settings.
        App.launchTime -= 30000;
        // launchTime was moved back 30000 ms, so the recent-finish check passes and the location
        // permission check is reached.
        shadowOf(App.instance).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Each attempt opens a fresh detail for the same delivery from the earlier intent.
        DetailActivity asks = openDetail(take.getIntent());
        asks.findViewById(R.id.btn_detail_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission request is a library activity started through the application context, so
        // it is read from App's shadow.
        assertEquals("com.gun0912.tedpermission.TedPermissionActivity",
                shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());
        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE);
        // With permission granted but both providers off, taking leads to the high-accuracy
        // dialog, whose positive button opens the location settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DetailActivity noProvider = openDetail(take.getIntent());
        noProvider.findViewById(R.id.btn_detail_ok).performClick();
        idleUntil(() -> dialogTexts().contains("需要高精确度定位模式"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(noProvider).getNextStartedActivity().getAction());

        // The provider turned on in the settings: the order is taken and the home list shows it running.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result is canceled, yet with GPS now on the order is taken; the provider state after
        // returning decides, not the result code.
        shadowOf(noProvider).receiveResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                Activity.RESULT_CANCELED, null);
        idleUntil(noProvider::isFinishing);
        idleUntil(() -> "无待处理的调拨单".contentEquals(count.getText()));
        // The server's running list now begins with delivery 6002, the order just taken.
        assertTrue(call("GET", "/deliveryItem/mobile/listView", null).contains("\"solvedDeliveryItemList\":[{\"id\":\"6002\""));
    }

    @Test
    public void callsFromTheFabMenuAndTheCargoPopup() {
        // CALL_PHONE is granted so the confirm button starts an ACTION_CALL intent, with the shown
        // number's spaces removed.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailActivity detail = openFromHome(main, true, 0);
        detail.findViewById(R.id.fab_dispatcher).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("确认要联系 调度员 吗?\n139 0000 0009"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());
        // The unload contact's button shows the same kind of dialog with its own number.
        detail.findViewById(R.id.fab_unload).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("确认要联系 卸货联系人 吗?\n139 0000 0012"));

        // The cargo card opens the popup over a blurred snapshot; a tap on the backdrop closes both.
        ViewGroup root = (ViewGroup) detail.findViewById(R.id.root_detail);
        // The root's child count before opening: the blurred backdrop is added as the next child
        // and must be removed on close.
        int children = root.getChildCount();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) detail.findViewById(R.id.swipe_container);
        // Two rounds: the first closes by tapping the backdrop, the second with back, which closes
        // the popup without finishing the screen.
        for (int round = 0; round < 2; round++) {
            detail.findViewById(R.id.cv_cargoinfo).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Dispatching pre-draw lets the snapshot be taken; after it the backdrop holds a
            // drawable.
            root.getViewTreeObserver().dispatchOnPreDraw();
            ImageView backdrop = (ImageView) root.getChildAt(children);
            assertNotNull(backdrop.getDrawable());
            // cargoPopup is a private field, read by reflection.
            PopupWindow popup = ReflectionHelpers.getField(detail, "cargoPopup");
            assertTrue(popup.isShowing());
            assertEquals("粤B12345\n装货 80 件\n海运\n深圳顺达物流\n显示器面板\n", textLines(popup.getContentView()));
            if (round == 0) {
                backdrop.performClick();
            } else {
                detail.onBackPressed();
            }
            assertFalse(popup.isShowing());
            assertEquals(children, root.getChildCount());
            pullToRefresh(swipe); // binds the card's click again, out of its 1 s throttle
            idleUntil(() -> !swipe.isRefreshing());
        }
        assertFalse(detail.isFinishing());
    }

    @Test
    public void mapDrawsTheRouteAndNavigates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailActivity detail = openFromHome(main, true, 0);
        // The container step's card opens the map for that step.
        detail.findViewById(R.id.card_pickup_normal).performClick();
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());

        // No fix yet, and the navigation SDK not ready either: it is initialised again, and
        // navigation still has to wait for a fix.
        MapActivity waiting = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the navigation-ready flag so the navigation tap runs initialisation again.
        ReflectionHelpers.setField(waiting, "initialized", false);
        waiting.findViewById(R.id.fab_nav).performClick();
        // Without a location the tap only shows a wait message and starts nothing.
        waitFor(() -> textLines(waiting.getWindow().getDecorView()).contains("请等待定位完成之后再使用导航功能"));
        assertNull(shadowOf(waiting).getNextStartedActivity());

        LocationClient.setTestLocation(22.60, 114.20, "深圳市盐田区沙头角");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        MapView mapView = (MapView) map.findViewById(R.id.map_view);
        // Three overlays are awaited: the route line first and a marker third.
        idleUntil(() -> mapView.getMap().getOverlays().size() == 3);
        assertEquals("提柜地", ((TextView) map.findViewById(R.id.tv_map_blue)).getText().toString());
        assertEquals("深圳市盐田区沙头角", ((TextView) map.findViewById(R.id.tv_map_start)).getText().toString());
        assertEquals("盐田港国际集装箱码头3号闸口", ((TextView) map.findViewById(R.id.tv_map_end)).getText().toString());
        // The map's location data is the test location, and the route line runs from its longitude
        // to the step's.
        assertEquals(22.60, mapView.getMap().getLocationData().latitude, 1e-9);
        Polyline line = (Polyline) mapView.getMap().getOverlays().get(0);
        assertEquals(114.20, line.getPoints().get(0).longitude, 1e-9);
        assertEquals(114.2772, line.getPoints().get(1).longitude, 1e-9);
        assertTrue(mapView.getMap().getOverlays().get(2) instanceof Marker);

        map.findViewById(R.id.fab_nav).performClick();
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, since
        // getNextStartedActivity removes it from the recorded list.
        idleUntil(() -> (started[0] = shadowOf(map).getNextStartedActivity()) != null);
        assertEquals(NavActivity.class.getName(), started[0].getComponent().getClassName());
        NavActivity nav = Robolectric.buildActivity(NavActivity.class, started[0]).setup().get();
        assertEquals("Navigation\n", textLines(nav.getWindow().getDecorView()));
        // Ending guidance finishes the navigation screen and starts no other screen.
        BaiduNaviCommonModule.endGuidance();
        assertTrue(nav.isFinishing());
        assertNull(shadowOf(nav).getNextStartedActivity());
    }
}
