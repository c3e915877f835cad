/*
 * These tests drive the three registration screens and the camera screen under Robolectric: they
 * type into fields, pick dates and photos, and check the warnings, the next-step arrow and the
 * activities each screen starts. The screens share the static App.registerForm, which setUp
 * replaces and which fillStepsOneAndTwo fills directly, so later steps can be tested without the
 * earlier screens. setUp also grants camera and storage permissions, registers one back-facing
 * camera, and turns an uncaught main-thread exception into a test failure. Photos are real JPEGs
 * written with ImageIO, and the submit test reads the uploaded bytes back from the test server
 * over HTTP.
 */
package cn.norriza.driver;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import javax.imageio.ImageIO;

import cn.norriza.driver.activity.Camera2Activity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.RegBasicActivity;
import cn.norriza.driver.activity.RegDriverActivity;
import cn.norriza.driver.activity.RegIdCardActivity;
import cn.norriza.driver.activity.ServiceTermsActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.app.TestApp;
import cn.norriza.driver.domain.CustomerInfo;
import cn.norriza.driver.domain.RegisterForm;
import cn.norriza.driver.util.JsonUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration of a new driver: the three steps, the camera screen and the submit. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAs("13800000002");
        // As the check-login screen does for a new phone.
        App.registerForm = new RegisterForm();
        // Granted before any screen is built, since the tests press the upload and shoot buttons
        // without answering a permission prompt.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraManager cameras = (CameraManager) App.instance.getSystemService(Context.CAMERA_SERVICE);
        // The camera manager reports a single camera with id "0" whose lens faces back.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);
        // An error the app leaves unhandled on the main thread crashes it, as on a device.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    @After
    public void tearDown() {
        // Clearing the handler keeps the crash-to-failure behaviour from leaking into other tests
        // run on this thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void stepOnePortraitNameBirthdayAndTerms() throws Exception {
        RegBasicActivity basic = Robolectric.buildActivity(RegBasicActivity.class).setup().get();
        Button upload = (Button) basic.findViewById(R.id.btn_regbasic_upload);
        SimpleDraweeView portrait = (SimpleDraweeView) basic.findViewById(R.id.iv_regbasic_portrait);

        // Gallery: a picture with no file behind it changes nothing; the next one is resaved and shown.
        shadowOf(basic).receiveResult(chooseFromMenu(basic, 1), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Position 1 of the upload menu is the gallery pick; the uri of the previous result has no
        // file, so only this second pick changes the portrait.
        Intent pick = chooseFromMenu(basic, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(basic.getExternalCacheDir(), "picked.jpg");
        writeJpeg(picked, 90, 120);
        shadowOf(basic).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Loading the picked image finishes asynchronously, so the test idles until the button
        // shows its re-upload label.
        TestSupport.idleUntil(() -> "重传照片".equals(upload.getText().toString()));
        assertNotNull(portrait.getController());
        File saved = new File(App.registerForm.portraitPhotoPath);
        // The resaved portrait lands at cache/images/regBasicPortrait, the same file the camera's
        // FileProvider uri below names.
        assertEquals(new File(basic.getCacheDir(), "images/regBasicPortrait"), saved);

        // Camera: the picture goes to the FileProvider file the app names, which it then resaves.
        Intent capture = chooseFromMenu(basic, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://cn.norriza.driver.FileProvider/images/regBasicPortrait", out.toString());
        // The test plays the camera app by writing a smaller JPEG into that file and remembering
        // its bytes; a null result intent is what a capture with EXTRA_OUTPUT may return.
        writeJpeg(saved, 60, 80);
        byte[] taken = Files.readAllBytes(saved.toPath());
        shadowOf(basic).receiveResult(capture, Activity.RESULT_OK, null);
        // Resaving rewrites the file, so changed bytes show the capture was handled; a failed read
        // yields null, which also counts as changed and ends the wait.
        TestSupport.idleUntil(() -> !Arrays.equals(taken, read(saved)));

        // A tap enlarges it; a tap on the large picture closes it.
        click(basic, R.id.iv_regbasic_portrait);
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        big.findViewById(R.id.iv_dialog_reg_big).performClick();
        assertFalse(big.isShowing());

        TextView name = (TextView) basic.findViewById(R.id.et_regbasic_name);
        View warn = basic.findViewById(R.id.ll_warn);
        name.setText("Zhang");
        // Latin letters and a seven-character name both show the warning, while two Chinese
        // characters hide it.
        assertEquals(View.VISIBLE, warn.getVisibility());
        name.setText("张三张三张三张");
        assertEquals(View.VISIBLE, warn.getVisibility());
        name.setText("张三");
        assertEquals(View.GONE, warn.getVisibility());
        // With no birthday picked yet, the arrow keeps its not-ready drawable and the next tap
        // starts nothing.
        assertFalse(nextReady(basic, R.id.iv_regbasic_next));
        click(basic, R.id.ll_regbasic_next);
        assertNull(shadowOf(basic).getNextStartedActivity());

        // Under 18: the cutoff day is taken instead, with a warning.
        click(basic, R.id.iv_regbasic_calendar);
        Calendar young = Calendar.getInstance();
        young.add(Calendar.YEAR, -10);
        pickDate(young);
        Calendar cutoff = Calendar.getInstance();
        cutoff.add(Calendar.YEAR, -18);
        // day() uses the same pattern as the birthday field, so the substituted date is compared
        // as text; for example, 7 March 1990 becomes 1990年03月07日.
        assertEquals(day(cutoff), ((TextView) basic.findViewById(R.id.et_regbasic_birthday)).getText().toString());
        assertEquals("年龄不能小于18岁，请选择正确的出生日期", TestSupport.snackbarText(basic));
        click(basic, R.id.iv_regbasic_calendar);
        Calendar born = Calendar.getInstance();
        born.set(1990, Calendar.MARCH, 7);
        pickDate(born);
        assertEquals("1990年03月07日", ((TextView) basic.findViewById(R.id.et_regbasic_birthday)).getText().toString());

        assertTrue(nextReady(basic, R.id.iv_regbasic_next));
        click(basic, R.id.ll_regbasic_next);
        // With a name, an adult birthday and a portrait, next opens the ID-card step, and the
        // terms link opens the service terms.
        assertEquals(RegIdCardActivity.class.getName(), shadowOf(basic).getNextStartedActivity().getComponent().getClassName());
        click(basic, R.id.tv_reg_terms);
        assertEquals(ServiceTermsActivity.class.getName(), shadowOf(basic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepTwoIdCardWithCameraScreen() throws Exception {
        RegIdCardActivity idCard = Robolectric.buildActivity(RegIdCardActivity.class).setup().get();
        TextView number = (TextView) idCard.findViewById(R.id.et_regid_num);
        TextView expiry = (TextView) idCard.findViewById(R.id.et_valid_date);
        // The final digit 8 counts as a wrong check digit in the assertion below, and changing it
        // to 9 is accepted.
        number.setText("110105199003071238");

        Button shootButton = (Button) idCard.findViewById(R.id.btn_idcard_shoot);
        // A file that is not a picture is tried first; after the screen gives up, the button still
        // shows the first-shoot label.
        shootUnreadable(idCard, R.id.btn_idcard_shoot, R.id.pb_regidinfo);
        assertEquals("拍摄身份证人像面", shootButton.getText().toString());
        File photo = shoot(idCard, R.id.btn_idcard_shoot, "请将身份证放在框内，并调整好光线");
        TestSupport.idleUntil(() -> "重拍身份证照片".equals(shootButton.getText().toString()));
        assertEquals(photo.getPath(), App.registerForm.idCardPhotoPath);
        // A wrong check digit shows the warning once the user moves on.
        assertEquals(View.VISIBLE, idCard.findViewById(R.id.ll_warn).getVisibility());
        number.setText("110105199003071239");
        // This screen hides its warning as INVISIBLE, whereas step one's name warning goes GONE.
        assertEquals(View.INVISIBLE, idCard.findViewById(R.id.ll_warn).getVisibility());
        // The arrow is still not ready because no expiry has been picked; once one is picked, the
        // arrow becomes ready.
        assertFalse(nextReady(idCard, R.id.iv_regidinfo_icon));

        // An expiry before today becomes today.
        click(idCard, R.id.iv_valid_date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(yesterday);
        assertEquals(day(Calendar.getInstance()), expiry.getText().toString());
        assertEquals("身份证的过期时间不能早于今天，请选择正确的过期时间", TestSupport.snackbarText(idCard));
        assertTrue(nextReady(idCard, R.id.iv_regidinfo_icon));

        // "Permanent" drops the expiry and still completes the step.
        idCard.findViewById(R.id.cb_permanent).performClick();
        assertEquals("", expiry.getText().toString());
        // Ticking permanent clears both the field and idCardExpDate in the form, and the step
        // still counts as complete.
        assertNull(App.registerForm.idCardExpDate);
        assertTrue(nextReady(idCard, R.id.iv_regidinfo_icon));
        click(idCard, R.id.ll_regidinfo_next);
        assertEquals(RegDriverActivity.class.getName(), shadowOf(idCard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepThreeAndSubmitUploadsPhotosAndOpensHome() throws Exception {
        // Steps one and two are written straight into the form; the first two screens are built
        // only to check that the submit finishes them.
        fillStepsOneAndTwo();
        RegBasicActivity basic = Robolectric.buildActivity(RegBasicActivity.class).setup().get();
        RegIdCardActivity idCard = Robolectric.buildActivity(RegIdCardActivity.class).setup().get();
        RegDriverActivity driver = Robolectric.buildActivity(RegDriverActivity.class).setup().get();

        TextView licenseNo = (TextView) driver.findViewById(R.id.et_regdriver_no);
        licenseNo.setText("12345");
        // A five-digit licence number shows the error, and an 18-character one hides it.
        assertEquals(View.VISIBLE, driver.findViewById(R.id.tv_regdriver_no_error).getVisibility());
        licenseNo.setText("110105199003071239");
        assertEquals(View.GONE, driver.findViewById(R.id.tv_regdriver_no_error).getVisibility());
        click(driver, R.id.iv_regdriver_getdate);
        Calendar issued = Calendar.getInstance();
        issued.set(2015, Calendar.MARCH, 9);
        pickDate(issued);
        click(driver, R.id.iv_regdriver_startdate);
        Calendar valid = Calendar.getInstance();
        valid.set(2021, Calendar.MARCH, 9);
        pickDate(valid);

        Spinner validity = (Spinner) driver.findViewById(R.id.spin_regdriver_available);
        // Three validity choices are offered, and index 1 (the second) is chosen.
        assertEquals(3, validity.getCount());
        validity.setSelection(1);
        Spinner province = (Spinner) driver.findViewById(R.id.spin_regdriver_province);
        Spinner city = (Spinner) driver.findViewById(R.id.spin_regdriver_city);
        assertEquals(4, province.getCount());
        assertEquals("浙江省", province.getItemAtPosition(0).toString());
        // A down event precedes each setSelection, as a real tap on the spinner would; the city
        // list is then expected to hold 2 entries for province 1 and a single one for province 3.
        long now = SystemClock.uptimeMillis();
        province.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        province.setSelection(1);
        idle();
        assertEquals(2, city.getCount());
        assertEquals("南京市", city.getItemAtPosition(0).toString());
        // A province with a single city: that city can be chosen.
        province.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        province.setSelection(3);
        idle();
        assertEquals(1, city.getCount());
        city.setSelection(0);
        // The city label becoming visible marks the only city as chosen.
        TestSupport.waitFor(() -> driver.findViewById(R.id.tv_regdriver_city).getVisibility() == View.VISIBLE);
        // The arrow is still not ready because the licence photo is missing.
        assertFalse(nextReady(driver, R.id.iv_regdriver_finish));

        Button shootButton = (Button) driver.findViewById(R.id.btn_regdriver_upload);
        shootUnreadable(driver, R.id.btn_regdriver_upload, R.id.pb_regdriver);
        assertEquals("拍摄驾驶证照片", shootButton.getText().toString());
        shoot(driver, R.id.btn_regdriver_upload, "请将驾驶证放在框内，并调整好光线");
        TestSupport.idleUntil(() -> "重拍驾驶证照片".equals(shootButton.getText().toString()));
        assertTrue(nextReady(driver, R.id.iv_regdriver_finish));

        click(driver, R.id.ll_regdriver_finish);
        // The submit uploads and saves asynchronously, so the test idles until the screen
        // finishes.
        TestSupport.idleUntil(driver::isFinishing);
        assertEquals("您的信息已提交，请等待审核完成", ShadowToast.getTextOfLatestToast());
        // The submit also finishes the two earlier step screens built above.
        assertTrue(basic.isFinishing());
        assertTrue(idCard.isFinishing());
        // The customer info is read back as JSON from the customerInfo preferences; it should have
        // licenseStatus 1 and the form's name, and its ID-card key should start with customer/ and
        // end with -i.jpg.
        CustomerInfo saved = JsonUtils.fromJson(App.instance.getSharedPreferences("customerInfo", Context.MODE_PRIVATE)
                .getString("customerInfo", ""), CustomerInfo.class);
        assertEquals(1, saved.licenseStatus);
        assertEquals("张三", saved.name);
        assertTrue(saved.idCardUrl.startsWith("customer/") && saved.idCardUrl.endsWith("-i.jpg"));
        // The server keeps the uploaded bytes under the keys the form names.
        assertArrayEquals(Files.readAllBytes(new File(App.registerForm.portraitPhotoPath).toPath()), get(saved.headImgUrl));
        // headImgUrl is fetched as given, while the ID-card key is appended to the test server's
        // base url under /driver-customer/.
        assertArrayEquals(Files.readAllBytes(new File(App.registerForm.idCardPhotoPath).toPath()),
                get(TestApp.server.baseUrl() + "/driver-customer/" + saved.idCardUrl));

        Intent home = shadowOf(driver).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The started MainActivity is built from that intent to check the pending-review snackbar
        // it shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        assertEquals("认证信息待审核，暂无接单功能。", TestSupport.snackbarText(main));
    }

    @Test
    public void submitRefusedShowsServerMessageAndSavesNothing() throws Exception {
        fillStepsOneAndTwo();
        // Only the name is blanked; the step-three fields are set by hand, with index 0 for every
        // spinner.
        App.registerForm.name = "";
        App.registerForm.driverLicenseNo = "110105199003071239";
        App.registerForm.licenseIssueDate = new SimpleDateFormat("yyyy-MM-dd").parse("2015-03-09");
        App.registerForm.licenseValidDate = new SimpleDateFormat("yyyy-MM-dd").parse("2021-03-09");
        App.registerForm.availablePos = 0;
        App.registerForm.provincePos = 0;
        App.registerForm.cityPos = 0;
        App.registerForm.driverLicensePhotoPath = photo("regDriverLicense").getPath();
        // The stored customer info before the submit, kept to prove that a refusal writes nothing.
        String before = App.instance.getSharedPreferences("customerInfo", Context.MODE_PRIVATE).getString("customerInfo", "");
        // The screen takes up what was entered before.
        RegDriverActivity driver = Robolectric.buildActivity(RegDriverActivity.class).setup().get();
        idle();
        assertTrue(nextReady(driver, R.id.iv_regdriver_finish));

        click(driver, R.id.ll_regdriver_finish);
        TestSupport.idleUntil(() -> TestSupport.snackbarText(driver) != null);
        // The server's message appears in a snackbar; the screen stays open, no activity starts,
        // and the preferences are unchanged.
        assertEquals("缺少必填项 name", TestSupport.snackbarText(driver));
        assertFalse(driver.isFinishing());
        assertNull(shadowOf(driver).getNextStartedActivity());
        assertEquals(before, App.instance.getSharedPreferences("customerInfo", Context.MODE_PRIVATE).getString("customerInfo", ""));
    }

    /** What steps one and two leave in the form. */
    private static void fillStepsOneAndTwo() throws Exception {
        App.registerForm.name = "张三";
        App.registerForm.birthday = new SimpleDateFormat("yyyy-MM-dd").parse("1990-03-07");
        App.registerForm.portraitPhotoPath = photo("regBasicPortrait").getPath();
        App.registerForm.idCardNo = "110105199003071239";
        // A permanent card, so the form carries no expiry date.
        App.registerForm.idCardPermanent = true;
        App.registerForm.idCardPhotoPath = photo("regIdCard").getPath();
    }

    /**
     * Starts the camera screen from its caller, lets its surface come up as Android does, presses
     * the shutter and hands the result back to the caller. Returns the picture file.
     */
    private static File shoot(Activity caller, int buttonId, String hint) {
        click(caller, buttonId);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(Camera2Activity.class.getName(), intent.getComponent().getClassName());
        // The camera screen is built from the very intent the caller started, which names the
        // target file under "file".
        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, intent).setup().get();
        idle();
        assertEquals(hint, ((TextView) camera.findViewById(R.id.tv_camera_hint)).getText().toString());
        TextureView preview = (TextureView) camera.findViewById(R.id.texture_camera_preview);
        // The surface listener is invoked by hand with a 640 by 360 texture, since nothing else
        // creates the preview surface here.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        idle();
        assertFalse(camera.isFinishing());
        click(camera, R.id.iv_camera_button);
        TestSupport.idleUntil(camera::isFinishing);
        // The camera screen ends with result code 200 rather than RESULT_OK and returns the same
        // path it was given; the file must be non-empty.
        assertEquals(200, shadowOf(camera).getResultCode());
        File file = new File(shadowOf(camera).getResultIntent().getStringExtra("file"));
        assertEquals(intent.getStringExtra("file"), file.getPath());
        assertTrue(file.length() > 0);
        // The result is passed to the caller by hand, because the two separately built activities
        // are not linked.
        shadowOf(caller).receiveResult(intent, 200, shadowOf(camera).getResultIntent());
        return file;
    }

    /** The camera returns a file that is no picture; waits until the screen has given up on it. */
    private static void shootUnreadable(Activity caller, int buttonId, int progressId) throws IOException {
        // With invalid image data disallowed, the three junk bytes fail to decode, so the screen's
        // load fails; the flag is switched back afterwards for the real photos.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(caller, buttonId);
        File unreadable = new File(caller.getCacheDir(), "unreadable.jpg");
        Files.write(unreadable.toPath(), new byte[]{1, 2, 3});
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, 200,
                new Intent().putExtra("file", unreadable.getPath()));
        View progress = caller.findViewById(progressId);
        // The progress bar leaving the visible state marks the end of the failed attempt.
        TestSupport.idleUntil(() -> progress.getVisibility() != View.VISIBLE);
        ShadowBitmapFactory.setAllowInvalidImageData(true);
    }

    private static Intent chooseFromMenu(RegBasicActivity basic, int position) {
        click(basic, R.id.btn_regbasic_upload);
        // The upload button opens an AlertDialog list in which position 0 is the camera and 1 the
        // gallery.
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(position);
        idle();
        // The capture intent is recorded twice (its output uri moved into the clip data once).
        shadowOf(basic).getNextStartedActivity();
        // This second record is the one started for a result, and its intent is the one handed
        // back through receiveResult.
        return shadowOf(basic).getNextStartedActivityForResult().intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static boolean nextReady(Activity activity, int arrowId) {
        ImageView arrow = (ImageView) activity.findViewById(arrowId);
        // Readiness is read from the arrow's image: ready means it was created from
        // R.mipmap.arrow_right_black.
        return shadowOf(arrow.getDrawable()).getCreatedFromResId() == R.mipmap.arrow_right_black;
    }

    private static void pickDate(Calendar date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String day(Calendar date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(date.getTime());
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // null on failure never equals a byte array, so a wait comparing against it ends.
            return null;
        }
    }

    private static File photo(String name) throws IOException {
        // Writes an 80 by 60 JPEG under cache/images, creating the folder first;
        // "regBasicPortrait" is the same path step one saves to.
        File file = new File(new File(App.instance.getCacheDir(), "images"), name);
        file.getParentFile().mkdirs();
        writeJpeg(file, 80, 60);
        return file;
    }

    private static void writeJpeg(File file, int width, int height) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new TYPE_INT_RGB image is all black; only the size differs between calls, and that
            // alone changes the encoded bytes.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
    }

    private static byte[] get(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A new OkHttpClient is used for each call; any status other than 200 fails the test,
            // and try-with-resources closes the response.
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }
}
