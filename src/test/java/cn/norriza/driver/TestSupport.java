package cn.norriza.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.app.TestApp;
import cn.norriza.driver.bean.CustomerInfoRefreshEvent;
import cn.norriza.driver.bean.DeliveryListRefreshEvent;
import cn.norriza.driver.bean.DetailCancelEvent;
import cn.norriza.driver.bean.DetailRefreshEvent;
import cn.norriza.driver.bean.StopLocationEvent;
import cn.norriza.driver.http.cookie.CookieStoreJar;
import cn.norriza.driver.http.cookie.store.SharedPrefsCookieStore;
import cn.norriza.driver.service.android.TraceServiceImpl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: waiting for the app's calls to the stand-in server, logins, and reading and tapping views. */
public final class TestSupport {

    private TestSupport() {
    }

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
        public void on(DeliveryListRefreshEvent e) {
            seen.add(e.getClass());
        }

        @Subscribe
        public void on(DetailRefreshEvent e) {
            seen.add(e.getClass());
        }

        @Subscribe
        public void on(DetailCancelEvent e) {
            seen.add(e.getClass());
        }
    }

    /** Runs the main looper until the condition holds; the app's calls run on io threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like idleUntil, with the main looper's clock moving on (animations, delays). */
    public static void waitFor(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Does what Android does for the app's bind to its trace service: creates the service and
     * hands its binder to the connection (Robolectric hands over none unless told).
     */
    public static TraceServiceImpl bindTraceService() {
        Intent intent = new Intent(App.instance, TraceServiceImpl.class);
        ServiceController<TraceServiceImpl> controller = Robolectric.buildService(TraceServiceImpl.class, intent).create();
        shadowOf(App.instance).setComponentNameAndServiceForBindService(
                new ComponentName(App.instance, TraceServiceImpl.class), controller.get().onBind(intent));
        return controller.get();
    }

    /** A call to the stand-in server in the app's session, as another client of the server would make; returns the answer. */
    public static String call(String method, String path, String json) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStoreJar(new SharedPrefsCookieStore(App.instance))).build();
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        try (Response response = client.newCall(new Request.Builder().url(AppConfig.apiBaseUrl + path)
                .method(method, body).build()).execute()) {
            String answer = response.body().string();
            assertTrue(method + " " + path + " answered " + response.code() + ": " + answer, response.isSuccessful());
            return answer;
        }
    }

    /**
     * Logs in as the login screens do: a captcha from the stand-in server, the session cookie kept
     * in the app's cookie store and the profile saved where the app reads it. Returns the profile.
     */
    public static String loginAs(String phone) throws IOException {
        call("POST", "/sendSMS", "{\"phone\":\"" + phone + "\",\"type\":\"1\"}");
        String profile = call("POST", "/validCaptcha", "{\"phone\":\"" + phone + "\",\"captcha\":\""
                + TestApp.server.lastCaptcha(phone) + "\"}");
        App.instance.getSharedPreferences("customerInfo", Context.MODE_PRIVATE).edit()
                .putString("customerInfo", profile).commit();
        return profile;
    }

    /** The normal driver logged in with the trace permissions and a location provider. */
    public static void loginTracingDriver() throws IOException {
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        loginAs("13800000001");
    }

    /** The normal driver logged in, the trace service bound, then the trace permissions granted. */
    public static TraceServiceImpl loginDriverWithTraceService() throws IOException {
        loginAs("13800000001");
        TraceServiceImpl service = bindTraceService();
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        return service;
    }

    /** The running delivery 6001 worked to its end on the server: each fence reached and each step done. */
    public static void finishRunningDelivery() throws IOException {
        String bodyStart = "{\"deliveryItemId\":\"6001\"";
        call("POST", "/deliveryItem/mobile/reachFence", bodyStart + ",\"index\":0}");
        call("PUT", "/deliveryItem/mobile/pickContainer", bodyStart + ",\"containerNo1\":\"TGHU1234567\",\"sealNo1\":\"S1\"}");
        call("POST", "/deliveryItem/mobile/reachFence", bodyStart + ",\"index\":1}");
        call("GET", "/deliveryItem/mobile/pickGoods/6001", null);
        call("POST", "/deliveryItem/mobile/reachFence", bodyStart + ",\"index\":2}");
        call("GET", "/deliveryItem/mobile/unload/6001", null);
    }

    /** Taps row index of the home screen's running (or pending) list; returns the detail it opens. */
    public static DetailActivity openFromHome(MainActivity main, boolean running, int index) {
        RecyclerView list = (RecyclerView) main.findViewById(running ? R.id.recycler_running : R.id.recycler_pending);
        idleUntil(() -> list.getChildCount() > index);
        list.getChildAt(index).performClick();
        return openDetail(shadowOf(main).getNextStartedActivity());
    }

    /** Starts the detail screen and waits until it shows its rows (or finishes). */
    public static DetailActivity openDetail(Intent intent) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recycler_detail);
        idleUntil(() -> detail.isFinishing() || rows.getChildCount() > 0);
        return detail;
    }

    /** What the layout does at the end of a pull: shows the spinner and hands the gesture to its refresh listener. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** Opens the home screen's drawer and taps the item; returns the screen it starts. */
    public static Intent fromDrawer(MainActivity main, String item) {
        find(main.getWindow().getDecorView(), DrawerLayout.class).openDrawer(Gravity.START, false);
        layout(main);
        drainStarted(main);
        clickText(main.getWindow().getDecorView(), item);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Measures and lays out the activity's views at their size, as a frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the activities started so far (the home screen asks for its permissions). */
    public static void drainStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the snackbar shown in the activity, or null. */
    public static String snackbarText(Activity activity) {
        View view = activity.findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The texts of the visible text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts shown under a view, one per line. */
    public static String textLines(View view) {
        StringBuilder out = new StringBuilder();
        for (String text : texts(view)) {
            out.append(text).append('\n');
        }
        return out.toString();
    }

    /** The texts of the dialog shown last, one per line; empty when none shows. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : textLines(dialog.getWindow().getDecorView());
    }

    /** The shown text view under root that shows this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this class under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view round the shown text. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** A click, and what it posts (ButterKnife re-enables its clicks, dialogs deliver theirs). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
