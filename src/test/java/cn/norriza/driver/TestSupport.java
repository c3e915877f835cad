package cn.norriza.driver;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.app.TestApp;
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

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: waiting for the app's calls to the stand-in server, and a login. */
public final class TestSupport {

    private TestSupport() {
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

    /**
     * Logs in as the login screens do: a captcha from the stand-in server, the session cookie kept
     * in the app's cookie store and the profile saved where the app reads it. Returns the profile.
     */
    public static String loginAs(String phone) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStoreJar(new SharedPrefsCookieStore(App.instance))).build();
        post(client, "/sendSMS", "{\"phone\":\"" + phone + "\",\"type\":\"1\"}");
        String profile = post(client, "/validCaptcha", "{\"phone\":\"" + phone + "\",\"captcha\":\""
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

    private static String post(OkHttpClient client, String path, String json) throws IOException {
        Request request = new Request.Builder().url(AppConfig.apiBaseUrl + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(path + " answered " + response.code());
            }
            return response.body().string();
        }
    }
}
