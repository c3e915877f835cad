/*
 * Checks how MainActivity reacts to the driver's profile status from the server. The tests cover
 * blocked and unregistered accounts, the running and pending delivery lists and their refresh,
 * drawer contents and night mode, the update offer, background-run guides, and installation
 * registration. Each test logs in with TestSupport.loginAs, which saves a profile in the
 * customerInfo preferences. Some tests then alter that saved copy or the server state with
 * TestSupport.call before building MainActivity and polling view text through idleUntil. The
 * private helpers text, row, prefs and guides read views, drawer rows, shared preferences and the
 * dialogs shown so far.
 */
package cn.norriza.driver;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVInstallation;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.RegBasicActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.app.TestApp;
import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;
import cn.norriza.driver.util.TimeUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (MainActivity) from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void statusFromTheProfileGatesTheHome() throws Exception {
        // Each entry pairs a blocked account with the snackbar message its status must produce:
        // frozen, under review or rejected.
        String[][] blocked = {{"13800000003", "您的账号被冻结，暂无接单功能。"},
                {"13800000004", "认证信息待审核，暂无接单功能。"}, {"13800000005", "提交的信息被驳回，暂无接单功能。"}};
        for (String[] driver : blocked) {
            TestSupport.loginAs(driver[0]);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            TestSupport.idleUntil(() -> TestSupport.snackbarText(main) != null);
            assertEquals(driver[1], TestSupport.snackbarText(main));
            assertTrue(main.findViewById(R.id.ll_blankpage_main).isShown());
            assertFalse(main.findViewById(R.id.ll_home_page).isShown());
            // Only the rejected account, whose number ends in 5, gets the snackbar action 重新填写.
            // That action leads back to RegBasicActivity.
            if (driver[0].endsWith("5")) {
                TextView action = (TextView) main.getWindow().getDecorView()
                        .findViewById(android.support.design.R.id.snackbar_action);
                assertEquals("重新填写", action.getText().toString());
                action.performClick();
                assertEquals(RegBasicActivity.class.getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
            controller.pause().stop().destroy();
        }

        TestSupport.loginAs("13800000002");
        MainActivity unregistered = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An account with no registration cannot stay on the home screen: MainActivity finishes
        // itself and hands over to login.
        assertTrue(unregistered.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(unregistered).getNextStartedActivity().getComponent().getClassName());
        // The default is null, so an empty string here shows the saved profile is overwritten with
        // "", not removed.
        assertEquals("", prefs("customerInfo").getString("customerInfo", null));

        // A profile saved while under review, approved since: the profile from the server loads the lists.
        String profile = TestSupport.loginAs("13800000001");
        // Only the stored copy gets a different licenseStatus. The lists loading afterwards shows
        // the screen acts on the server's profile, not the stored one.
        prefs("customerInfo").edit().putString("customerInfo", profile.replace("\"licenseStatus\":2", "\"licenseStatus\":1")).commit();
        TestSupport.bindTraceService();
        MainActivity approved = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are required: the home page is shown and the pending count reads 2.
        TestSupport.idleUntil(() -> approved.findViewById(R.id.ll_home_page).isShown()
                && "待处理 2".equals(text(approved, R.id.tv_pendingorder_num)));
    }

    @Test
    public void refreshButtonReloadsTheProfile() throws Exception {
        // The rejected account is used so the change after the refresh can be seen.
        TestSupport.loginAs("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> "已驳回".equals(text(main, R.id.tv_navheader_auth)));
        // The driver sends the registration again (from another phone): photos, then the form.
        TestSupport.call("PUT", "/" + AppConfig.appName + "/h.png", "p");
        TestSupport.call("PUT", "/" + AppConfig.customerAppName + "/i.jpg", "i");
        TestSupport.call("PUT", "/" + AppConfig.customerAppName + "/d.jpg", "d");
        TestSupport.call("PUT", "/customer/update", "{\"name\":\"赵磊\",\"idCardNo\":\"440301198512124444\",\"driverLicenseNo\":\"D1\","
                + "\"headImgUrl\":\"h.png\",\"idCardUrl\":\"i.jpg\",\"driverLicenseUrl\":\"d.jpg\"}");

        // The button fetches the profile again. The server now holds a resubmitted registration,
        // so the status becomes 审核中 and the snackbar switches to the under-review message. The
        // blank page stays because the driver is still not approved.
        main.findViewById(R.id.btn_main_refresh).performClick();
        TestSupport.idleUntil(() -> "审核中".equals(text(main, R.id.tv_navheader_auth)));
        TestSupport.idleUntil(() -> TestSupport.snackbarText(main) != null && TestSupport.snackbarText(main).startsWith("认证信息待审核"));
        assertTrue(main.findViewById(R.id.ll_blankpage_main).isShown());
    }

    @Test
    public void listsShowDeliveriesOpenThemAndRefresh() throws Exception {
        TestSupport.loginAs("13800000001");
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> "待处理 2".equals(text(main, R.id.tv_pendingorder_num)));
        RecyclerView running = (RecyclerView) main.findViewById(R.id.recycler_running);
        RecyclerView pending = (RecyclerView) main.findViewById(R.id.recycler_pending);
        // The running list holds a single delivery.
        assertEquals(1, running.getAdapter().getItemCount());
        assertEquals("盐田港国际集装箱码头3号闸口", text(running.getChildAt(0), R.id.tv_station_address));
        // 6002 is picked up within 12 hours (warning colour), 6003 later (normal colour).
        TextView soon = (TextView) pending.getChildAt(0).findViewById(R.id.tv_pending_pick_predict);
        TextView later = (TextView) pending.getChildAt(1).findViewById(R.id.tv_pending_pick_predict);
        // Pickup times are shown as "今天 HH:mm" for today, otherwise as "MM-dd HH:mm".
        assertTrue(soon.getText().toString().matches("(今天|\\d\\d-\\d\\d) \\d\\d:\\d\\d"));
        assertEquals(main.getResources().getColor(R.color.warnTime), soon.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.tcMainMark), later.getCurrentTextColor());
        assertEquals("龙华区观澜电子产业园A栋", text(pending.getChildAt(1), R.id.tv_pending_pick));
        // A time the server leaves out is shown as nothing.
        assertEquals("", TimeUtils.formatOrderTime(null));

        // Called before the clicks so that the next getNextStartedActivity returns the intent a
        // click started.
        TestSupport.drainStarted(main);
        running.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6001", detail.getStringExtra("id"));
        // A running delivery opens its detail without doNotGetLocation, while a pending one below
        // passes true.
        assertFalse(detail.hasExtra("doNotGetLocation"));
        pending.getChildAt(1).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals("6003", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("doNotGetLocation", false));

        // The server's lists change; a pull reloads them, and two empty lists give the blank page.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_container_pending);
        // Rejecting 6002 on the server leaves one pending delivery. The app only sees this after
        // the pull, which brings the count down to 1.
        TestSupport.call("GET", "/deliveryItem/mobile/reject/6002", null);
        TestSupport.pullToRefresh(swipe);
        TestSupport.idleUntil(() -> "待处理 1".equals(text(main, R.id.tv_pendingorder_num)));
        TestSupport.call("GET", "/deliveryItem/mobile/reject/6003", null);
        // With 6003 rejected as well and the running delivery finished, both lists are empty, so
        // the pull ends on the blank page.
        TestSupport.finishRunningDelivery();
        TestSupport.pullToRefresh(swipe);
        TestSupport.idleUntil(() -> main.findViewById(R.id.ll_blankpage_main).isShown());
        assertFalse(main.findViewById(R.id.ll_home_page).isShown());
        // Its refresh button reloads the lists, which ends the spinner.
        main.findViewById(R.id.btn_main_refresh).performClick();
        // The spinner must be on as soon as the click returns, before any reply arrives.
        assertTrue(swipe.isRefreshing());
        TestSupport.idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void listErrorShowsTheServerMessageAnd401GoesToLogin() throws Exception {
        // Frozen since the profile was saved: the server refuses the lists.
        String profile = TestSupport.loginAs("13800000003");
        // Only the stored copy's status changes. The server still treats the account as frozen, so
        // the list request is refused and the server's message is shown as a toast.
        prefs("customerInfo").edit().putString("customerInfo", profile.replace("\"status\":0", "\"status\":1")).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> "账号未认证或已冻结，不能处理运单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.findViewById(R.id.ll_blankpage_main).isShown());

        TestSupport.loginAs("13800000001");
        // The server session ends while the app keeps its cookie, so the next request from
        // MainActivity gets 401 and the screen goes to login.
        TestSupport.call("GET", "/logout", null);
        MainActivity expired = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(expired::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerShowsTheDriverAndSwitchesToNightMode() throws Exception {
        TestSupport.loginAs("13800000001");
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lists and the profile (status and badges together) come in separate replies.
        TestSupport.idleUntil(() -> "待处理 2".equals(text(main, R.id.tv_pendingorder_num))
                && "已认证".equals(text(main, R.id.tv_navheader_auth)));
        // The drawer opens without animation and the looper is idled, so its rows are bound before
        // they are read.
        TestSupport.find(main.getWindow().getDecorView(), DrawerLayout.class).openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张伟", text(main, R.id.tv_navheader_name));
        assertEquals("已认证", text(main, R.id.tv_navheader_auth));
        SimpleDraweeView portrait = (SimpleDraweeView) main.findViewById(R.id.iv_navheader_userportrait);
        // The portrait URL is built from apiBaseUrl and the header path of the account's profile.
        assertTrue(String.valueOf(portrait.getController()).contains(
                "uri=" + AppConfig.apiBaseUrl + "/driver-portrait/customer/header/seed-1001-p.png"));
        RecyclerView items = (RecyclerView) main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Badges come from the profile reply: the company count shows with the 家 suffix, the
        // message count as a bare number.
        assertEquals("2家", text(row(items, "所属公司"), com.mikepenz.materialdrawer.R.id.material_drawer_badge));
        assertEquals("2", text(row(items, "系统消息"), com.mikepenz.materialdrawer.R.id.material_drawer_badge));

        // The home view is fetched before the switch, so the checks after it show that this same
        // view is recoloured.
        View home = main.findViewById(R.id.ll_home_page);
        assertEquals(main.getResources().getColor(R.color.pageBg), ((ColorDrawable) home.getBackground()).getColor());
        row(items, "夜间模式").findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The theme is stored as 1 through SharedPreferencesMgr and also in the "settings"
        // preferences file.
        assertEquals(1, SharedPreferencesMgr.getInt("theme", 0));
        assertEquals(1, prefs("settings").getInt("theme", 0));
        assertEquals(main.getResources().getColor(R.color.pageBgDark), ((ColorDrawable) home.getBackground()).getColor());
        assertEquals(main.getResources().getColor(R.color.colorTextMainDark),
                ((TextView) main.findViewById(R.id.tv_pendingorder_num)).getCurrentTextColor());
    }

    @Test
    public void updateIsOfferedWhenTheServerHasANewerVersion() throws Exception {
        // For this account the server reports version 1.1.
        TestSupport.loginAs("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        // Intents started during startup are cleared first, so the one read after the button is
        // the download.
        TestSupport.drainStarted(main);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download opens the APK URL in a viewer through ACTION_VIEW, not inside the app.
        assertEquals(AppConfig.apiBaseUrl + "/driver-release/apk/driver-1.1.apk", download.getDataString());
    }

    @Test
    public void backgroundRunGuidesShowOnceForVendorScreensThatExist() throws Exception {
        Intent autoStart = new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER");
        Intent whitelist = new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT);
        // Each vendor settings action gets a ResolveInfo, so the package manager can resolve it.
        // Guides are expected only for actions that resolve.
        for (Intent intent : new Intent[]{autoStart, whitelist}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.vendor.settings";
            info.activityInfo.name = "com.vendor.settings.Screen";
            shadowOf(App.instance.getPackageManager()).addResolveInfoForIntent(intent, info);
        }
        TestSupport.loginAs("13800000001");
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> "待处理 2".equals(text(main, R.id.tv_pendingorder_num)));
        // guides keeps only support-library AlertDialogs, so dialogs of the framework AlertDialog
        // type are not counted.
        List<android.support.v7.app.AlertDialog> guides = guides();
        assertEquals(2, guides.size());
        assertEquals("需要允许 小红旗 自动启动", text(guides.get(0).getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("需要允许 小红旗 的自启动", text(guides.get(1).getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        TestSupport.drainStarted(main);
        // The guides are answered in reverse order. Each positive button must start exactly the
        // intent of its own guide, matched with filterEquals.
        guides.get(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main).getNextStartedActivity().filterEquals(whitelist));
        guides.get(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main).getNextStartedActivity().filterEquals(autoStart));

        // getShownDialogs accumulates over the whole test, so a count still at 2 after a second
        // MainActivity means no guide was shown again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> "待处理 2".equals(text(again, R.id.tv_pendingorder_num)));
        assertEquals(2, guides().size());
    }

    @Test
    public void deviceTokenIsSentWhenTheInstallationIsNew() throws Exception {
        TestSupport.loginAs("13800000004");
        String sent = AVInstallation.getCurrentInstallation().getInstallationId();
        // The current installation id is recorded as already sent, so this start must not send a
        // device token.
        prefs("installationId").edit().putString("oldInstallationId", sent).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> "审核中".equals(text(main, R.id.tv_navheader_auth)));
        assertNull(TestApp.server.deviceToken(1004));

        // A new installation (the app was reinstalled).
        prefs("com.avos.avoscloud.installation").edit().remove("installationId").commit();
        String id = AVInstallation.getCurrentInstallation().getInstallationId();
        // Only the side effects of this start are checked, so the activity is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The new id must reach the server and then be stored as oldInstallationId, so it is not
        // sent again.
        TestSupport.idleUntil(() -> id.equals(TestApp.server.deviceToken(1004)));
        TestSupport.idleUntil(() -> id.equals(prefs("installationId").getString("oldInstallationId", "")));
    }

    private static List<android.support.v7.app.AlertDialog> guides() {
        List<android.support.v7.app.AlertDialog> guides = new ArrayList<>();
        // Dialogs that are not support-library AlertDialogs are skipped.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.support.v7.app.AlertDialog) {
                guides.add((android.support.v7.app.AlertDialog) dialog);
            }
        }
        return guides;
    }

    private static android.content.SharedPreferences prefs(String name) {
        return App.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        // Returns null instead of throwing when the view has no such id. This lets idleUntil
        // conditions poll before the view exists.
        return text == null ? null : text.getText().toString();
    }

    /** The drawer row that shows this name. */
    private static View row(RecyclerView items, String name) {
        // Only laid-out children are searched, so a row that is not bound fails with the
        // AssertionError below.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (name.equals(text(items.getChildAt(i), com.mikepenz.materialdrawer.R.id.material_drawer_name))) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer row " + name);
    }
}
