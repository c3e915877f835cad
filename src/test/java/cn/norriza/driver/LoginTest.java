/*
 * Walks through the login flow across LoginActivity and CheckLoginActivity: phone formatting, the
 * SMS permission asked through TedPermission, captcha sending with its countdown and the server's
 * rate limit, SMS auto-fill, verification for registered and new drivers, a session kept after a
 * rebuilt component, logout, and an unreachable server. Most tests call login(), which builds
 * MainActivity with no profile and takes the LoginActivity intent it hands over. openCheckLogin
 * then types a number, answers the permission and builds CheckLoginActivity from the intent that
 * follows. TestApp.server reports the captchas it issued and keeps its own clock, moved by
 * advanceClock apart from the main looper idled by idleFor.
 */
package cn.norriza.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.norriza.driver.activity.CheckLoginActivity;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.RegBasicActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.app.TestApp;
import cn.norriza.driver.component.DaggerAppComponent;
import cn.norriza.driver.http.cookie.store.SharedPrefsCookieStore;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login: phone screen, captcha screen, SMS fill-in, verification, a kept session and log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The registered account, which has a profile on the server.
     */
    private static final String DRIVER = "13800000001";
    /**
     * A number with no account, which is expected to go on to registration.
     */
    private static final String UNREGISTERED = "13800000002";

    @Test
    public void phoneFieldFormatsAndGatesTheCaptchaCard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.et_login_phone);
        View card = login.findViewById(R.id.card_check_login);
        View clear = login.findViewById(R.id.iv_delete);
        assertEquals(View.GONE, clear.getVisibility());

        // Twelve digits are typed one at a time, but the field keeps 11: the last "2" is dropped,
        // and the spaces come after the 3rd and 7th digits.
        for (char c : "138000000012".toCharArray()) {
            phone.getText().append(c);
        }
        assertEquals("138 0000 0001", phone.getText().toString());
        assertTrue(card.isEnabled());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // In the 13-character formatted text, delete(12, 13) removes the last digit. Ten digits
        // disable the card.
        phone.getText().delete(12, 13);
        assertFalse(card.isEnabled());
        // A number that starts with 2 is still formatted, but the card stays disabled, so eleven
        // digits alone are not enough.
        phone.setText("23800000001");
        assertEquals("238 0000 0001", phone.getText().toString());
        assertFalse(card.isEnabled());

        clear.performClick();
        assertEquals("", phone.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertFalse(card.isEnabled());
    }

    @Test
    public void captchaIsSentCountsDownAndCanBeResentAfterwards() {
        // SMS permission is granted, so no TedPermission screen comes in between.
        CheckLoginActivity check = openCheckLogin(login(), DRIVER, true);
        assertEquals(DRIVER, text(check, R.id.tv_phone_num));
        TestSupport.idleUntil(() -> TestApp.server.lastCaptcha(DRIVER) != null);
        TestSupport.idleUntil(() -> !text(check, R.id.tv_show_countdown).isEmpty());
        int left = seconds(check);
        // At least 59 rather than exactly 60, since a second may pass before the first read.
        assertTrue(left >= 59);
        View resend = check.findViewById(R.id.btn_resend);
        // While the countdown runs, resend has no click listener at all; it is not merely
        // disabled.
        assertFalse(resend.hasOnClickListeners());

        // Idling the main looper by 30 s must lower the countdown by exactly 30: from 59 to 29,
        // say.
        idleFor(30);
        assertEquals(left - 30, seconds(check));
        idleFor(30);
        // After the full 60 s the clock is hidden and the resend prompt is shown.
        assertEquals(View.GONE, check.findViewById(R.id.ll_clock).getVisibility());
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_resend_prompt).getVisibility());

        // The server's own clock has not moved: it refuses as too frequent, the screen stays.
        resend.performClick();
        AlertDialog limit = awaitDialog();
        assertEquals("请求次数限制", title(limit));
        // Confirming the limit dialog leaves the screen open, unlike the case where
        // CheckLoginActivity was first opened.
        limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(check.isFinishing());

        // Only the server's clock moves, by the 60 s its limit needs. Resend then succeeds and the
        // countdown restarts.
        TestApp.server.advanceClock(60_000);
        resend.performClick();
        TestSupport.idleUntil(() -> check.findViewById(R.id.ll_clock).getVisibility() == View.VISIBLE);
        assertFalse(resend.hasOnClickListeners());
    }

    @Test
    public void deniedSmsPermissionStillOpensCheckLoginAndTheCooldownHoldsBackRequests() {
        LoginActivity login = login();
        // Denied permission still leads to CheckLoginActivity, with isGranted false.
        CheckLoginActivity check = openCheckLogin(login, DRIVER, false);
        assertEquals(DRIVER, text(check, R.id.tv_phone_num));
        TestSupport.idleUntil(() -> TestApp.server.lastCaptcha(DRIVER) != null);

        // The same number inside the cooldown resumes the countdown without a request.
        CheckLoginActivity again = openCheckLogin(login, DRIVER, true);
        assertTrue(seconds(again) <= 60);

        // A different number inside the same cooldown gets the limit dialog and no captcha, so the
        // cooldown covers new numbers too.
        CheckLoginActivity other = openCheckLogin(login, UNREGISTERED, false);
        AlertDialog limit = awaitDialog();
        assertEquals("请求次数限制", title(limit));
        limit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // When the limit hits on opening, confirming the dialog closes the screen.
        assertTrue(other.isFinishing());
        assertNull(TestApp.server.lastCaptcha(UNREGISTERED));
    }

    @Test
    public void unreachableServerShowsTheConnectionDialog() throws IOException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Port 0 gives a free port, and the socket closes at the end of the try, so nothing
        // listens on the URL set here.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.apiBaseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // The app as started with its server down: its Api goes to a port nothing listens on.
        App.component = DaggerAppComponent.builder().build();
        CheckLoginActivity check = openCheckLogin(login, DRIVER, true);
        AlertDialog dialog = awaitDialog();
        assertEquals("无法连接", title(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the connection dialog closes CheckLoginActivity.
        assertTrue(check.isFinishing());
    }

    @Test
    public void incomingSmsFillsTheCaptcha() {
        CheckLoginActivity check = openCheckLogin(login(), DRIVER, true);
        TestSupport.idleUntil(() -> TestApp.server.lastCaptcha(DRIVER) != null);
        String captcha = TestApp.server.lastCaptcha(DRIVER);

        // A message from another sender tag is ignored even though it holds a code.
        receiveSms("【别家】您的验证码:9999");
        assertEquals("", text(check, R.id.et_login_captcha));
        receiveSms("【示例货运】欢迎使用");
        // A message from the expected sender with no code, or with a code too short, leaves the
        // field empty.
        receiveSms("【示例货运】验证码:12");
        assertEquals("", text(check, R.id.et_login_captcha));
        // Only the full message fills the field, and it fills it with exactly the issued captcha.
        receiveSms("【示例货运】您的登录验证码:" + captcha + "，5分钟内有效。");
        assertEquals(captcha, text(check, R.id.et_login_captcha));
    }

    @Test
    public void rightCaptchaLogsInARegisteredDriverWhoStaysLoggedInAfterARestart() {
        LoginActivity login = login();
        CheckLoginActivity check = openCheckLogin(login, DRIVER, true);
        TestSupport.idleUntil(() -> TestApp.server.lastCaptcha(DRIVER) != null);
        String captcha = TestApp.server.lastCaptcha(DRIVER);
        EditText field = (EditText) check.findViewById(R.id.et_login_captcha);

        // The wrong code is chosen so it can never equal the issued captcha.
        field.setText(captcha.equals("0000") ? "1111" : "0000");
        check.findViewById(R.id.ll_login).performClick();
        // A wrong code shows 验证码错误 and keeps the screen open.
        TestSupport.idleUntil(() -> shows(check, "验证码错误"));
        assertFalse(check.isFinishing());

        field.setText(captcha);
        check.findViewById(R.id.ll_login).performClick();
        // The right code finishes both login screens and starts MainActivity, and the saved
        // profile contains the phone number.
        TestSupport.idleUntil(check::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(prefs("customerInfo").getString("customerInfo", "").contains(DRIVER));

        // A restarted app builds a new graph and client; the session comes from the saved cookies.
        App.component = DaggerAppComponent.builder().build();
        // The rebuilt component has a new HTTP client, so the 已认证 header can only come from a
        // session restored from the stored cookies.
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView auth = drawer(main).getHeader().findViewById(R.id.tv_navheader_auth);
        TestSupport.idleUntil(() -> "已认证".equals(auth.getText().toString()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void newDriverGoesOnToRegistration() {
        CheckLoginActivity check = openCheckLogin(login(), UNREGISTERED, true);
        TestSupport.idleUntil(() -> TestApp.server.lastCaptcha(UNREGISTERED) != null);
        ((EditText) check.findViewById(R.id.et_login_captcha)).setText(TestApp.server.lastCaptcha(UNREGISTERED));
        check.findViewById(R.id.ll_login).performClick();
        TestSupport.idleUntil(check::isFinishing);
        assertEquals(RegBasicActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs("customerInfo").getString("customerInfo", "x"));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() throws Exception {
        TestSupport.loginAs(DRIVER);
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drawer drawer = drawer(main);
        TextView auth = drawer.getHeader().findViewById(R.id.tv_navheader_auth);
        TestSupport.idleUntil(() -> "已认证".equals(auth.getText().toString()));
        // The session cookie is read before logout so it can be sent again by hand afterwards.
        Cookie session = new SharedPrefsCookieStore(App.instance).loadCookies(HttpUrl.parse(AppConfig.apiBaseUrl)).get(0);

        drawer.getDrawerLayout().openDrawer(Gravity.START, false);
        // The header arrow switches the drawer to its two account rows.
        drawer.getHeader().findViewById(R.id.iv_navheader_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, drawer.getRecyclerView().getChildCount());
        TestSupport.clickText(drawer.getRecyclerView(), "退出当前账号");
        AlertDialog confirm = awaitDialog();
        // The confirm dialog's message is the phone number of the account being logged out.
        assertEquals(DRIVER, ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestSupport.idleUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs("customerInfo").getString("customerInfo", "x"));
        // Logout empties the saved profile and all stored cookies.
        assertTrue(prefs("cookies").getAll().isEmpty());
        // The old cookie, sent through a raw HttpURLConnection, is refused with 401. This proves
        // the server ended the session, not only the app.
        HttpURLConnection old = (HttpURLConnection) new URL(AppConfig.apiBaseUrl + "/customer/validData").openConnection();
        old.setRequestProperty("Cookie", session.name() + "=" + session.value());
        assertEquals(401, old.getResponseCode());
    }

    // ---- steps ------------------------------------------------------------------------------

    /** The login screen as the app's start hands it over (no saved profile). */
    private static LoginActivity login() {
        // No profile is saved at this point, so MainActivity hands over to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the number, taps the captcha card, answers the SMS permission and opens the next screen. */
    private static CheckLoginActivity openCheckLogin(LoginActivity login, String phone, boolean grantSms) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        if (grantSms) {
            shadowOf(login.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        } else {
            shadowOf(login.getApplication()).denyPermissions(Manifest.permission.RECEIVE_SMS);
        }
        login.findViewById(R.id.card_check_login).performClick();
        Intent intent = nextStarted();
        // When permission is denied, TedPermission first shows its own dialog. Its positive button
        // makes the permission request, and the denial is fed back by hand. Only after that does
        // CheckLoginActivity start.
        if (!grantSms) {
            assertEquals(TedPermissionActivity.class.getName(), intent.getComponent().getClassName());
            TedPermissionActivity ask = Robolectric.buildActivity(TedPermissionActivity.class, intent).setup().get();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
            ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.RECEIVE_SMS}, new int[]{PackageManager.PERMISSION_DENIED});
            intent = nextStarted();
        }
        assertEquals(CheckLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(phone, intent.getStringExtra("userName"));
        // The default is the opposite of the expected value, so a missing isGranted extra fails.
        assertEquals(grantSms, intent.getBooleanExtra("isGranted", !grantSms));
        // Dialogs from the permission step are cleared, so awaitDialog later cannot return the
        // TedPermission dialog.
        ShadowDialog.reset();
        return Robolectric.buildActivity(CheckLoginActivity.class, intent).setup().get();
    }

    private static Intent nextStarted() {
        // Idling first lets any posted startActivity run. Reading from the application shadow then
        // catches starts from any activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(App.instance).getNextStartedActivity();
    }

    private static int seconds(CheckLoginActivity check) {
        // The countdown reads like "59s", so dropping the "s" leaves the number.
        return Integer.parseInt(text(check, R.id.tv_show_countdown).replace("s", ""));
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static AlertDialog awaitDialog() {
        // The newest dialog must be a support AlertDialog and still showing.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static android.content.SharedPreferences prefs(String name) {
        return App.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static Drawer drawer(MainActivity main) {
        try {
            // MainActivity exposes its Drawer only through the private field "drawer", so it is
            // read by reflection.
            Field field = MainActivity.class.getDeclaredField("drawer");
            field.setAccessible(true);
            return (Drawer) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shows(Activity activity, String text) {
        return TestSupport.findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Delivers an SMS as the phone does: SMS_RECEIVED with a GSM SMS-DELIVER pdu (UCS-2 text). */
    private static void receiveSms(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The body is encoded as UTF-16BE and follows the fixed header. The header's last byte
        // carries the body's length, so a body must encode to at most 255 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00, (byte) text.length};
        pdu.write(head, 0, head.length);
        pdu.write(text, 0, text.length);
        App.instance.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}));
        // Idling lets the SMS receiver run before the caller checks the field.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
