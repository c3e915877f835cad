/*
 * Robolectric tests of the company list and the About screens, each opened from the main
 * activity's drawer. Every test logs in a test driver through TestSupport, builds the activities
 * itself, waits with idleUntil for background loads, and then checks visible text. The first test
 * leaves one company and then calls the service line. The second checks the empty-list page. The
 * third checks the version, the hotline dialog, the terms page and its back-key history, the
 * app-store rating and the night terms page.
 */
package cn.norriza.driver;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.norriza.driver.activity.AboutUsActivity;
import cn.norriza.driver.activity.BelongCompanyActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.ServiceTermsActivity;
import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;

import static cn.norriza.driver.TestSupport.clickText;
import static cn.norriza.driver.TestSupport.findText;
import static cn.norriza.driver.TestSupport.fromDrawer;
import static cn.norriza.driver.TestSupport.idleUntil;
import static cn.norriza.driver.TestSupport.layout;
import static cn.norriza.driver.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyAboutTest {

    @Test
    public void companiesFromDrawerCountLeaveOneAndCall() throws Exception {
        // The assertions below expect this driver to belong to two companies.
        TestSupport.loginAs("13800000001");
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the intent the drawer item starts instead of opening the screen, so
        // the test builds that activity from the intent.
        Intent intent = fromDrawer(main, "所属公司");
        assertEquals(BelongCompanyActivity.class.getName(), intent.getComponent().getClassName());

        BelongCompanyActivity companies = Robolectric.buildActivity(BelongCompanyActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) companies.findViewById(R.id.recycler);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) companies.findViewById(R.id.swipe_container);
        // The refresh spinner stops once the list load has returned; the layout then creates the
        // row views that findText searches.
        idleUntil(() -> !swipe.isRefreshing());
        layout(companies);
        assertNotNull(findText(list, "深圳顺达物流有限公司"));
        assertNotNull(findText(list, "广州远航货运有限公司"));
        // The drawer shows the company count, so the main activity is laid out again before its
        // text is read.
        layout(main);
        assertNotNull(findText(main.getWindow().getDecorView(), "2家"));

        // Long-press, "退出该公司", confirm: the server lets the driver go and the list reloads.
        View row = findText(list, "深圳顺达物流有限公司");
        // findText returns the text view inside a row, so the loop climbs to the RecyclerView's
        // direct child, the row whose long click opens the menu.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("退出该公司", menu.getAdapter().getItem(0).toString());
        shadowOf(menu).performItemClick(0);
        // Choosing the menu item opens a second dialog that asks for confirmation and names the
        // company.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "要退出该公司吗？"));
        assertNotNull(findText(confirm.getWindow().getDecorView(), "深圳顺达物流有限公司"));
        clickText(confirm.getWindow().getDecorView(), "退出");
        // Layout runs inside the condition because each retry must rebind the rows before it
        // looks; the wait ends once the row is gone and the refresh has finished.
        idleUntil(() -> {
            layout(companies);
            return findText(list, "深圳顺达物流有限公司") == null && !swipe.isRefreshing();
        });
        assertNotNull(findText(list, "广州远航货运有限公司"));
        layout(main);
        assertNotNull(findText(main.getWindow().getDecorView(), "1家"));

        // The service number: a call dialog, then the call itself once CALL_PHONE is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted before the tap, so the dial button places the call with
        // ACTION_CALL instead of opening the dialer.
        tap(companies.findViewById(R.id.tv_company_phone));
        View call = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(call, "确认要联系 客服 吗?"));
        assertNotNull(findText(call, "400-000-0000"));
        clickText(call, "拨打电话");
        Intent dial = shadowOf(companies).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dialog shows the number with dashes, but the tel: URI carries only its digits.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void noCompanyShowsTheBlankPage() throws Exception {
        TestSupport.loginAs("13800000004");
        BelongCompanyActivity companies = Robolectric.buildActivity(BelongCompanyActivity.class).setup().get();
        View blank = companies.findViewById(R.id.ll_blankpage_company);
        // The blank page appears after the load returns nothing, and the adapter is then empty.
        idleUntil(() -> blank.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) companies.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aboutFromDrawerShowsVersionHotlineTermsAndEvaluate() throws Exception {
        TestSupport.loginAs("13800000001");
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = fromDrawer(main, "关于我们");
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        // The expected version is read from the package manager, so the check follows whatever
        // versionName the build has.
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(versionName, ((TextView) about.findViewById(R.id.tv_version_num)).getText().toString());

        tap(about.findViewById(R.id.tv_about_hotline));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "400-000-0000"));

        // Clears the intents started so far, so the next one read is the one the terms tap starts.
        TestSupport.drainStarted(about);
        tap(about.findViewById(R.id.tv_about_terms));
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(ServiceTermsActivity.class.getName(), terms.getComponent().getClassName());
        assertTermsShownAndBackWalksTheirHistory(terms, "file:///android_asset/terms.html");

        // No market app: the snackbar says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(about.findViewById(R.id.ll_about_evaluate));
        layout(about);
        assertNotNull(findText(about.getWindow().getDecorView(), "您的手机上可能没有安装应用商店"));
        assertNull(shadowOf(about).getNextStartedActivity());

        // A market app takes the page of the app.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.norriza.driver"));
        // Registering a resolver for the market intent lets it start; only its data URI is
        // compared.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(market, store);
        tap(about.findViewById(R.id.ll_about_evaluate));
        assertEquals(market.getData(), shadowOf(about).getNextStartedActivity().getData());

        // At night the dark page.
        SharedPreferencesMgr.setInt("theme", 1);
        // The theme is read when the activity is created, so the night setting is stored first and
        // the screen is built afterwards.
        ServiceTermsActivity night = Robolectric.buildActivity(ServiceTermsActivity.class,
                new Intent(about, ServiceTermsActivity.class)).setup().get();
        assertEquals("file:///android_asset/terms_dark.html",
                shadowOf((WebView) night.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** What the web view does with a key (Robolectric's web view hands it to no listener). */
    private static boolean press(WebView web, KeyEvent key) throws Exception {
        // Reads the web view's OnKeyListener from the View's private listener holder; the call
        // requires the activity to have set that listener.
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(web);
        Field onKey = listeners.getClass().getDeclaredField("mOnKeyListener");
        onKey.setAccessible(true);
        return ((View.OnKeyListener) onKey.get(listeners)).onKey(web, key.getKeyCode(), key);
    }

    private static void assertTermsShownAndBackWalksTheirHistory(Intent intent, String page) throws Exception {
        ServiceTermsActivity terms = Robolectric.buildActivity(ServiceTermsActivity.class, intent).setup().get();
        WebView web = (WebView) terms.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the page can go back, the back key is consumed and goBack runs once.
        shadowOf(web).setCanGoBack(true);
        assertTrue(press(web, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // With no history, the key is left unhandled for the activity, and the goBack count stays
        // at one.
        shadowOf(web).setCanGoBack(false);
        assertFalse(press(web, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
