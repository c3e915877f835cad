/*
 * Collects the first registration step: a portrait photo, a name and a birthday, each copied into
 * the shared App.registerForm as soon as it is entered. Three flags record which inputs are valid.
 * updateNextButton only restyles the next control, while onNextClick checks the same flags again
 * before opening RegIdCardActivity. The photo comes from the camera or the gallery after a runtime
 * permission check, is processed by an Rx chain off the main thread, and ends in
 * applyCameraPortrait or applyGalleryPortrait. On start, initViews injects dependencies and
 * restoreSavedState refills the screen from App.registerForm, so returning to it keeps earlier
 * input.
 */
package cn.norriza.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import cn.norriza.driver.R;
import cn.norriza.driver.app.App;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.util.BitmapUtils;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.util.FileUtils;
import cn.norriza.driver.util.ImageLoader;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册信息填写界面Activity
 */

public class RegBasicActivity extends BaseActivity {

    /**
     * Filled by App.component.inject in initViews. onContextItemSelected builds its permission
     * requests from it, so injection must happen before the upload menu can be used.
     */
    @Inject
    App appInstance;

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_regbasic_portrait)
    SimpleDraweeView mIvRegbasicPortrait;
    @BindView(R.id.btn_regbasic_upload)
    Button mBtnRegbasicUpload;
    @BindView(R.id.et_regbasic_name)
    TextInputEditText mEtRegbasicName;
    @BindView(R.id.etholder_regbasic_name)
    TextInputLayout mEtholderRegbasicName;
    @BindView(R.id.div_regbasic)
    View mDivRegbasic;
    @BindView(R.id.et_regbasic_birthday)
    EditText mEtRegbasicBirthday;
    @BindView(R.id.tv_regbasic_birthday)
    TextView mTvRegbasicBirthday;
    @BindView(R.id.div_regbasic_date)
    View mDivRegbasicDate;
    @BindView(R.id.iv_regbasic_calendar)
    ImageView mIvRegbasicCalendar;
    @BindView(R.id.ll_reg_terms)
    LinearLayout mLlRegTerms;
    @BindView(R.id.ll_regbasic_next)
    LinearLayout mLlRegbasicNext;
    @BindView(R.id.ll_warn)
    LinearLayout mLlWarn;
    @BindView(R.id.iv_regbasic_next)
    ImageView mIvRegbasicNext;
    @BindView(R.id.tv_regbasic_next)
    TextView mTvRegbasicNext;

    /**
     * The three flags start false and are set by the photo, name and birthday handlers or by
     * restoreSavedState. All three must be true for the next step.
     */
    private boolean portraitReady;
    private boolean nameValid;
    private boolean birthdayValid;
    /**
     * Points at the current portrait image. It is reassigned when a photo is taken, picked,
     * enlarged or restored.
     */
    private File portraitFile;
    /**
     * Written only by onBirthdaySet. It holds the picked date with the time of day of the cutoff
     * calendar.
     */
    private Calendar birthdayCalendar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regbasic;
    }

    /**
     * Ignores the click unless all three flags are true, so the dimmed control does nothing.
     */
    @OnClick(R.id.ll_regbasic_next)
    void onNextClick(View view) {
        if (portraitReady && nameValid && birthdayValid) {
            Intent intent = new Intent(this, RegIdCardActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Called on every edit. A name is accepted when it is non-empty, at most 6 characters counting
     * any surrounding spaces, and passes CommonUtils.isValidName after trimming. For example, a
     * 7-character entry shows the warning row even if isValidName would accept it. Clearing the
     * field sets nameValid false but leaves the warning row as it was.
     */
    @OnTextChanged(R.id.et_regbasic_name)
    void onNameChanged(CharSequence text, int start, int before, int count) {
        // The text is stored even when invalid, so restoreSavedState sees exactly what was typed.
        App.registerForm.name = text.toString();
        if (text.length() > 0) {
            if (text.length() <= 6 && CommonUtils.isValidName(text.toString().trim())) {
                nameValid = true;
                mLlWarn.setVisibility(View.GONE);
                updateNextButton();
            } else {
                nameValid = false;
                mLlWarn.setVisibility(View.VISIBLE);
                updateNextButton();
            }
        } else {
            nameValid = false;
            updateNextButton();
        }
    }

    /**
     * With a portrait already chosen, shows it enlarged in a translucent dialog whose image click
     * listener is built from that dialog. Otherwise it opens the same photo-source menu as the
     * upload button, which works because initViews registers that button for a context menu.
     */
    @OnClick(R.id.iv_regbasic_portrait)
    void onPortraitClick(View view) {
        if (portraitReady) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_reg, null, false);
            SimpleDraweeView ivPortraitBig = (SimpleDraweeView) v.findViewById(R.id.iv_dialog_reg_big);
            // Rebuilt from the stored path, so the dialog shows the file last saved into the form.
            portraitFile = new File(App.registerForm.portraitPhotoPath);
            ImageLoader.load("file://" + portraitFile.toString()).into(ivPortraitBig);
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog_Translucent).setView(v).create();
            ivPortraitBig.setOnClickListener(RegBasicDialogClickListener.create(dialog));
            dialog.show();
        } else {
            openContextMenu(mBtnRegbasicUpload);
        }
    }

    @OnClick(R.id.btn_regbasic_upload)
    void onUploadClick(View view) {
        openContextMenu(view);
    }

    /**
     * Item ids 0 (take photo) and 1 (choose from album) are what onContextItemSelected switches
     * on.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("上传个人照片");
        menu.add(Menu.NONE, 0, 0, "拍照");
        menu.add(Menu.NONE, 1, 1, "从相册中选择");
    }

    /**
     * Colors the date underline while pressed and opens the picker on release. Returning false
     * leaves the event unconsumed, so the field still gets its normal touch handling.
     */
    @OnTouch(R.id.et_regbasic_birthday)
    boolean onBirthdayTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDivRegbasicDate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case MotionEvent.ACTION_UP:
                mDivRegbasicDate.setBackgroundColor(Color.parseColor("#1f000000"));
                openBirthdayPicker();
                break;
        }
        return false;
    }

    @OnClick(R.id.iv_regbasic_calendar)
    void onCalendarClick(View view) {
        openBirthdayPicker();
    }

    private void openBirthdayPicker() {
        showBirthdayPicker();
    }

    /**
     * The picker opens on the saved birthday if there is one, otherwise on the date exactly 18
     * years before today. The separate eighteenYearsAgo calendar is handed to the listener as the
     * latest allowed birthday.
     */
    private void showBirthdayPicker() {
        final Calendar eighteenYearsAgo = Calendar.getInstance();
        Calendar existCal = Calendar.getInstance();
        if (App.registerForm.birthday != null) {
            existCal.setTime(App.registerForm.birthday);
        } else {
            existCal.add(Calendar.YEAR, -18);
        }
        eighteenYearsAgo.add(Calendar.YEAR, -18);
        new DatePickerDialog(this,
                RegBasicDateSetListener.create(this, eighteenYearsAgo),
                existCal.get(Calendar.YEAR), existCal.get(Calendar.MONTH), existCal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Builds the chosen date on a clone of the cutoff, so it keeps the cutoff's time of day. A
     * pick on the cutoff day itself therefore compares equal and is accepted. monthOfYear is
     * zero-based, as in Calendar. A pick one day after the cutoff compares greater than zero, so
     * the cutoff date is stored instead and a snackbar explains the age limit. Either way, the
     * birthday is then marked valid.
     */
    void onBirthdaySet(Calendar eighteenYearsAgo, DatePicker view, int year, int monthOfYear,
                       int dayOfMonth) {
        birthdayCalendar = (Calendar) eighteenYearsAgo.clone();
        birthdayCalendar.set(year, monthOfYear, dayOfMonth);

        Date dateJustSet = birthdayCalendar.getTime();

        if (birthdayCalendar.compareTo(eighteenYearsAgo) > 0) {
            dateJustSet = eighteenYearsAgo.getTime();
            Snackbar.make(mEtRegbasicBirthday, "年龄不能小于18岁，请选择正确的出生日期", Snackbar.LENGTH_LONG).show();
        }

        // Formatted as a four-digit year, two-digit month and two-digit day with Chinese unit
        // characters, the same pattern restoreSavedState uses.
        mEtRegbasicBirthday.setText(new SimpleDateFormat("yyyy年MM月dd日").format(dateJustSet));
        mTvRegbasicBirthday.setVisibility(View.VISIBLE);
        birthdayValid = true;
        App.registerForm.birthday = dateJustSet;
        updateNextButton();
    }

    /**
     * Runs when an event tagged "reg_finish" is posted on the bus. The string argument is not
     * used.
     */
    @Subscribe(tags = {@Tag("reg_finish")})
    public void regBasicFinish(String nothing) {
        finish();
    }


    /**
     * Id 0 starts the camera flow, and every other id, including 1, starts the gallery flow. Each
     * flow asks for one permission first, and a denial does nothing beyond the library's own
     * messages. Returns true to mark the item handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 0:
                new TedPermission(appInstance)
                        .setRationaleMessage("我们需要使用您设备上的相机以完成拍照。\n" +
                                "当 Android 系统请求将相机权限授予 小红旗 时，请选择『允许』。")
                        .setDeniedMessage("如果您不对 小红旗 授予相机权限，您将不能完成拍照。")
                        .setRationaleConfirmText("确定")
                        .setDeniedCloseButtonText("关闭")
                        .setGotoSettingButtonText("设定")
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The photo target is a new image file exposed through the app's
                                // FileProvider authority. Its content URI is passed as
                                // EXTRA_OUTPUT so the camera saves the full image there.
                                portraitFile = FileUtils.createImageFile("regBasicPortrait");
                                Uri uri = FileProvider.getUriForFile(RegBasicActivity.this,
                                        "cn.norriza.driver.FileProvider", portraitFile);
                                List<ResolveInfo> resInfoList = getPackageManager()
                                        .queryIntentActivities(intent,
                                                PackageManager.MATCH_DEFAULT_ONLY);
                                // Each activity that can handle the capture intent, and this app
                                // itself, gets read and write access to the URI, since the chosen
                                // camera app must write into it.
                                for (ResolveInfo resolveInfo : resInfoList) {
                                    String packageName = resolveInfo.activityInfo.packageName;
                                    grantUriPermission(packageName, uri,
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                grantUriPermission(getPackageName(), uri,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // Request code 100 is matched in onActivityResult.
                                startActivityForResult(intent, 100);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> arrayList) {

                            }
                        })
                        .setPermissions(Manifest.permission.CAMERA)
                        .check();
                break;
            default:
                new TedPermission(appInstance)
                        .setRationaleMessage("我们需要存储空间权限以访问您设备上的照片。\n" +
                                "当 Android 系统请求将存储空间权限授予 小红旗 时，请选择『允许』。")
                        .setDeniedMessage("如果您不对 小红旗 授予存储空间权限，您将不能选择设备上的照片。")
                        .setRationaleConfirmText("确定")
                        .setDeniedCloseButtonText("关闭")
                        .setGotoSettingButtonText("设定")
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Request code 200 is matched in onActivityResult. The picker
                                // returns the chosen image's URI as the intent data.
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                startActivityForResult(intent, 200);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> arrayList) {

                            }
                        })
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
                break;
        }
        return true;
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled capture or pick leaves the portrait
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Asks FileUtils.createImageFile for a file with the same name argument used
                    // when the camera was launched, and feeds it into the processing chain.
                    portraitFile = FileUtils.createImageFile("regBasicPortrait");
                    // Decoding and saving run on the io scheduler, and the result is applied on
                    // the main thread. bindToLifecycle drops the result if the activity is gone
                    // first. A failure is only logged, and the portrait stays as it was.
                    Observable.just(portraitFile)
                            .map(RegBasicCameraFileFunc.getInstance())
                            .map(RegBasicCameraBitmapFunc.getInstance())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.<File>bindToLifecycle())
                            .subscribe(RegBasicCameraFileConsumer.create(this), StackTraceLogAction.getInstance());
                    break;
                case 200:
                    // data is read only after RESULT_OK. The chain mirrors the camera branch,
                    // running on the io scheduler and ending in the gallery action with the same
                    // error logger.
                    Uri uri = data.getData();
                    Observable.just(uri)
                            // 查询所选图片在设备上的路径
                            .map(UriParseFunc.getInstance())
                            .map(StringToFileFunc.getInstance())
                            .map(RegBasicGalleryFileFunc.getInstance())
                            .map(RegBasicGalleryBitmapFunc.getInstance())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.<File>bindToLifecycle())
                            .subscribe(RegBasicGalleryFileAction.create(this), StackTraceLogAction.getInstance());
                    break;
            }
        }
    }

    static Bitmap loadBitmap(File file) {
        return BitmapUtils.decodeBitmap(file, 2073600L);
    }

    /**
     * Saves under the same name argument used for the camera file.
     */
    static File saveBitmap(Bitmap bitmap) {
        return BitmapUtils.saveBitmap(bitmap, "regBasicPortrait");
    }

    /**
     * The view parameter is ignored, and the method only closes the dialog, matching a click
     * handler's shape.
     */
    static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Both evictions clear Fresco's memory and disk entries for this file URI, so an image
     * rewritten at a reused path is decoded again rather than served from cache. The thumbnail is
     * then loaded at 128 by 128, the button text changes to re-upload, and the path is stored in
     * the form.
     */
    void applyCameraPortrait(File file) {
        portraitFile = file;
        Uri uri = Uri.parse("file://" + portraitFile.toString());
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        ImageLoader.load("file://" + portraitFile.toString())
                .resize(128, 128)
                .into(mIvRegbasicPortrait);
        mBtnRegbasicUpload.setText("重传照片");
        portraitReady = true;
        App.registerForm.portraitPhotoPath = portraitFile.toString();
        updateNextButton();
    }

    /**
     * Same steps as applyCameraPortrait, reached from the gallery branch.
     */
    void applyGalleryPortrait(File file) {
        portraitFile = file;
        Uri uri = Uri.parse("file://" + portraitFile.toString());
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        ImageLoader.load("file://" + portraitFile.toString())
                .resize(128, 128)
                .into(mIvRegbasicPortrait);
        mBtnRegbasicUpload.setText("重传照片");
        portraitReady = true;
        App.registerForm.portraitPhotoPath = portraitFile.toString();
        updateNextButton();
    }

    /**
     * Only changes how the next control looks: a dark arrow and main text color when all three
     * flags are true, and the plain arrow and hint color otherwise.
     */
    private void updateNextButton() {
        if (portraitReady && nameValid && birthdayValid) {
            mIvRegbasicNext.setImageResource(R.mipmap.arrow_right_black);
            mTvRegbasicNext.setTextColor(getResources().getColor(R.color.colorTextMain));
        } else {
            mIvRegbasicNext.setImageResource(R.mipmap.arrow_right);
            mTvRegbasicNext.setTextColor(getResources().getColor(R.color.colorTextHint));
        }
    }

    @Override
    protected void initViews() {
        // When the status bar height is non-zero, the terms area is sized to 208 dp minus that
        // height.
        if (CommonUtils.getStatusBarHeight() != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT,
                            CommonUtils.dp2px(208f) - CommonUtils.getStatusBarHeight());
            mLlRegTerms.setLayoutParams(params);
        }
        // Needed before openContextMenu on the upload button can show the menu.
        registerForContextMenu(mBtnRegbasicUpload);
        App.component.inject(this);
        // Each focus change of the name field is passed to an action built from this activity.
        Observable<Boolean> nameFocusOb = RxView.focusChanges(mEtRegbasicName);
        nameFocusOb.subscribe(RegBasicBooleanAction.create(this));
        // Runs last, after injection and the listeners are in place.
        restoreSavedState();
    }

    /**
     * Uses the primary color while focused and the neutral underline color otherwise.
     */
    void updateDividerColor(Boolean hasFocus) {
        mDivRegbasic.setBackgroundColor(hasFocus ?
                getResources().getColor(R.color.colorPrimary) : Color.parseColor("#1f000000"));
    }

    /**
     * Applies the live handlers' rules to what App.registerForm already holds. The name check
     * matches onNameChanged but never shows the warning. A stored birthday counts as valid without
     * the age check, and a stored photo path is shown and marks the portrait ready. It ends with
     * updateNextButton, so the next control matches the restored flags.
     */
    private void restoreSavedState() {

        if (!TextUtils.isEmpty(App.registerForm.name)) {
            mEtRegbasicName.setText(App.registerForm.name);
            if (App.registerForm.name.length() <= 6 && CommonUtils.isValidName(App.registerForm.name.trim())) {
                nameValid = true;
            }
        }
        if (App.registerForm.birthday != null) {
            mEtRegbasicBirthday.setText(new SimpleDateFormat("yyyy年MM月dd日").format(App.registerForm.birthday));
            mTvRegbasicBirthday.setVisibility(View.VISIBLE);
            birthdayValid = true;
        }
        if (!TextUtils.isEmpty(App.registerForm.portraitPhotoPath)) {
            portraitFile = new File(App.registerForm.portraitPhotoPath);
            Uri uri = Uri.parse("file://" + App.registerForm.portraitPhotoPath);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            ImageLoader.load("file://" + App.registerForm.portraitPhotoPath)
                    .resize(128, 128)
                    .into(mIvRegbasicPortrait);
            mBtnRegbasicUpload.setText("重传照片");
            portraitReady = true;
        }
        updateNextButton();
    }

    /**
     * Opens the service terms screen without changing any flag.
     */
    @OnClick(R.id.ll_reg_terms)
    public void onTermsClick() {
        Intent intent = new Intent(this, ServiceTermsActivity.class);
        startActivity(intent);
    }
}
