/*
 * Collects a driver's licence details for registration (number, issue and valid dates, validity
 * period, issuing province and city, and a photo of the licence) and submits them. Each edit is
 * written into the shared App.registerForm object and sets or clears one of seven completion
 * flags. updateFinishButton restyles the finish row from those flags, and submitRegistration only
 * sends when all seven are true. When the screen is built, setupSpinners fills the three spinners,
 * each with a trailing hint entry, and then restoreSavedState refills the views and flags from
 * App.registerForm. The photo runs from a camera permission check, through a camera screen, to a
 * background image pipeline whose result updates the thumbnail.
 */
package cn.norriza.driver.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.di.RegModule;
import cn.norriza.driver.domain.City;
import cn.norriza.driver.domain.Province;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.service.RegionRepository;
import cn.norriza.driver.util.BitmapUtils;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.util.FileUtils;
import cn.norriza.driver.util.ImageLoader;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.hwangjr.rxbus.RxBus;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every form value lives both in these views and in the static App.registerForm, so a re-created
 * screen can be rebuilt from the form. getLayoutId and initViews are BaseActivity overrides.
 */
public class RegDriverActivity extends BaseActivity {

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_regdriver)
    SimpleDraweeView mIvRegdriver;
    @BindView(R.id.pb_regdriver)
    ProgressBar mPbRegdriver;
    @BindView(R.id.btn_regdriver_upload)
    Button mBtnRegdriverUpload;
    @BindView(R.id.et_regdriver_no)
    EditText mEtRegdriverNo;
    @BindView(R.id.div_driverno)
    View mDivDriverno;
    /**
     * The tv_* labels beside each input stay hidden until that input holds a value. The matching
     * handler or restoreSavedState then makes them visible.
     */
    @BindView(R.id.tv_regdriver_no)
    TextView mTvRegdriverNo;
    @BindView(R.id.tv_regdriver_no_error)
    TextView mTvRegdriverNoError;
    @BindView(R.id.et_regdriver_getdate)
    EditText mEtRegdriverGetdate;
    @BindView(R.id.iv_regdriver_getdate)
    ImageView mIvRegdriverGetdate;
    @BindView(R.id.div_driver_getdate)
    View mDivDriverGetdate;
    @BindView(R.id.tv_regdriver_getdate)
    TextView mTvRegdriverGetdate;
    @BindView(R.id.div_driver_startdate)
    View mDivDriverStartdate;
    @BindView(R.id.et_regdriver_startdate)
    EditText mEtRegdriverStartdate;
    @BindView(R.id.iv_regdriver_startdate)
    ImageView mIvRegdriverStartdate;
    @BindView(R.id.tv_regdriver_startdate)
    TextView mTvRegdriverStartdate;
    @BindView(R.id.spin_regdriver_available)
    Spinner mSpinRegdriverAvailable;
    @BindView(R.id.tv_regdriver_available)
    TextView mTvRegdriverAvailable;
    @BindView(R.id.spin_regdriver_province)
    Spinner mSpinRegdriverProvince;
    @BindView(R.id.tv_regdriver_province)
    TextView mTvRegdriverProvince;
    @BindView(R.id.tv_regdriver_city)
    TextView mTvRegdriverCity;
    @BindView(R.id.spin_regdriver_city)
    Spinner mSpinRegdriverCity;
    @BindView(R.id.iv_regdriver_finish)
    ImageView mIvRegdriverFinish;
    @BindView(R.id.tv_regdriver_finish)
    TextView mTvRegdriverFinish;
    @BindView(R.id.ll_regdriver_finish)
    LinearLayout mLlRegdriverFinish;

    /**
     * Injected in initViews. regionService supplies the province and city lists and performs the
     * upload, so nothing that uses it may run before that injection.
     */
    @Inject RegionRepository regionService;
    @Inject Api api;
    @Inject App app;

    /**
     * Completion flags, one per required input, each set by that input's handler or by
     * restoreSavedState. provinceSet also gates city selections. updateFinishButton and
     * submitRegistration both require all seven to be true.
     */
    private boolean licenseNoValid;
    private boolean issueDateSet;
    private boolean validDateSet;
    private boolean availableSet;
    private boolean provinceSet;
    private boolean citySet;
    private boolean licensePhotoSet;

    /**
     * Replaced each time a province is chosen or restored. The first one is a placeholder that
     * holds only the city hint.
     */
    private ArrayAdapter<City> cityAdapter;

    /**
     * Holds the latest photo path: the capture file just requested, the file returned by the
     * camera, the processed file, or the stored path when the enlarged view opens.
     */
    private File licenseFile;

    /**
     * Labels for the validity spinner. setupSpinners fills this list, and the same list is handed
     * to uploadPhotos on submit.
     */
    private List<String> availableOptions;

    /**
     * With a photo already recorded, a tap opens it full size. Otherwise the tap starts the same
     * capture flow as the upload button.
     */
    @OnClick(R.id.iv_regdriver)
    void onLicenseClick(View view) {
        if (licensePhotoSet) {
            // 显示大的图片
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reg, null, false);
            SimpleDraweeView ivRegdriverBig = (SimpleDraweeView) dialogView.findViewById(R.id.iv_dialog_reg_big);

            // Reloaded from the form path so the dialog shows the photo last recorded. Without
            // this, a capture that was started and abandoned would leave licenseFile pointing at
            // an unused file.
            licenseFile = new File(App.registerForm.driverLicensePhotoPath);

            ImageLoader.load("file://" + licenseFile.toString())
                    .into(ivRegdriverBig);

            AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog_Translucent)
                    .setView(dialogView)
                    .create();
            // The enlarged image closes the dialog when tapped, through a listener built from the
            // dialog. dismissDialog has the matching (dialog, view) shape.
            ivRegdriverBig.setOnClickListener(RegDriverDialogClickListener.create(dialog));
            dialog.show();
        } else {
            requestCameraPermission();
        }
    }

    @OnClick(R.id.btn_regdriver_upload)
    void onUploadClick(View view) {
        requestCameraPermission();
    }

    /**
     * Colours the underline while the field is pressed, then restores the light divider colour on
     * release and opens the picker. Returning false lets the EditText handle the touch as usual.
     */
    @OnTouch(R.id.et_regdriver_getdate)
    boolean onEtGetdateTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDivDriverGetdate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case MotionEvent.ACTION_UP:
                mDivDriverGetdate.setBackgroundColor(Color.parseColor("#1f000000"));
                showIssueDatePicker();
                break;
        }
        return false;
    }

    @OnClick(R.id.iv_regdriver_getdate)
    void onIvGetdateClick(View view) {
        showIssueDatePicker();
    }

    /**
     * The same press and release handling as the issue date field, applied to the valid date field
     * and its picker.
     */
    @OnTouch(R.id.et_regdriver_startdate)
    boolean onEtStartdateTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDivDriverStartdate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case MotionEvent.ACTION_UP:
                mDivDriverStartdate.setBackgroundColor(Color.parseColor("#1f000000"));
                showValidDatePicker();
                break;
        }
        return false;
    }

    @OnClick(R.id.iv_regdriver_startdate)
    void onIvStartdateClick(View view) {
        showValidDatePicker();
    }

    /**
     * Runs on every edit, including the setText in restoreSavedState. The error line hides only
     * when CommonUtils accepts the text, and the label shows only for non-empty text. The raw text
     * is stored even when invalid, so licenseNoValid, not the stored string, decides completion.
     */
    @OnTextChanged(R.id.et_regdriver_no)
    void onLicenseNoChanged(CharSequence s, int start, int before, int count) {
        licenseNoValid = CommonUtils.isValidLicenseNo(s);
        mTvRegdriverNoError.setVisibility(licenseNoValid ?
                View.GONE : View.VISIBLE);
        mTvRegdriverNo.setVisibility(TextUtils.isEmpty(s) ?
                View.INVISIBLE : View.VISIBLE);
        App.registerForm.driverLicenseNo = s.toString();

        updateFinishButton();
    }

    /**
     * Opens on the stored issue date, or on today if none is stored. The listener receives the
     * moment captured here, so the chosen date keeps this time of day.
     */
    private void showIssueDatePicker() {
        Calendar existCal = Calendar.getInstance();
        if (App.registerForm.licenseIssueDate != null) {
            existCal.setTime(App.registerForm.licenseIssueDate);
        }
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this,
                RegDriverIssueDateListener.create(this, now),
                existCal.get(Calendar.YEAR),
                existCal.get(Calendar.MONTH),
                existCal.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    /**
     * DatePicker months start at 0, as Calendar.set expects, so month 0 day 5 is shown as
     * "01月05日". Cloning leaves the captured calendar itself unchanged.
     */
    void onIssueDateSet(Calendar now, DatePicker view, int year, int month, int day) {
        Calendar picked = (Calendar) now.clone();
        picked.set(year, month, day);
        mEtRegdriverGetdate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(picked.getTime()));

        mTvRegdriverGetdate.setVisibility(View.VISIBLE);

        issueDateSet = true;

        App.registerForm.licenseIssueDate = picked.getTime();

        updateFinishButton();
    }

    /**
     * Works like showIssueDatePicker but reads licenseValidDate, which is shown in the field named
     * startdate.
     */
    private void showValidDatePicker() {
        Calendar existCal = Calendar.getInstance();
        if (App.registerForm.licenseValidDate != null) {
            existCal.setTime(App.registerForm.licenseValidDate);
        }
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(this,
                RegDriverValidDateListener.create(this, now),
                existCal.get(Calendar.YEAR),
                existCal.get(Calendar.MONTH),
                existCal.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    /**
     * Mirrors onIssueDateSet for the valid date. It fills the startdate field, shows its label,
     * sets validDateSet and stores licenseValidDate.
     */
    void onValidDateSet(Calendar now, DatePicker view, int year, int month, int day) {
        Calendar picked = (Calendar) now.clone();
        picked.set(year, month, day);
        mEtRegdriverStartdate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(picked.getTime()));

        mTvRegdriverStartdate.setVisibility(View.VISIBLE);

        validDateSet = true;

        App.registerForm.licenseValidDate = picked.getTime();

        updateFinishButton();
    }

    /**
     * Asks for the camera permission through TedPermission, which shows the rationale and denial
     * texts set here. The capture screen opens only after the permission is granted, and a denial
     * leaves the form unchanged.
     */
    private void requestCameraPermission() {
        new TedPermission(app)
                .setRationaleMessage("我们需要使用您设备上的相机以完成拍照。\n"
                        + "当 Android 系统请求将相机权限授予 示例应用 时，请选择『允许』。")
                .setDeniedMessage("如果您不对 示例应用 授予相机权限，您将不能完成拍照。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent;
                        // Camera2Activity is used from Lollipop onward, where the camera2 API
                        // exists. Older devices get CameraActivity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent = new Intent(RegDriverActivity.this, Camera2Activity.class);
                        } else {
                            intent = new Intent(RegDriverActivity.this, CameraActivity.class);
                        }
                        // A file is created through FileUtils for each capture request, and its
                        // path is sent as the "file" extra. Request code 100 is the one
                        // onActivityResult checks.
                        licenseFile = FileUtils.createImageFile("regDriverLicense");
                        intent.putExtra("file", licenseFile.toString());
                        intent.putExtra("hint", "请将驾驶证放在框内，并调整好光线");
                        intent.putExtra("hideBounds", false);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                    }

                })
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the camera screen counts as a capture, not RESULT_OK. Any
        // other result leaves the old photo and flags in place.
        if (resultCode == 200
                && requestCode == 100) {
            // The progress bar stands in for the button text while the image is processed.
            mPbRegdriver.setVisibility(View.VISIBLE);
            mBtnRegdriverUpload.setText("");
            // The path returned by the camera screen replaces the one sent, and it is the file the
            // pipeline reads.
            licenseFile = new File(data.getStringExtra("file"));
            // The three map steps run on an IO thread and the subscriber runs on the main thread,
            // so view updates stay on the UI thread. bindToLifecycle drops the result if the
            // activity ends first, and any step that throws goes to onLicensePhotoFailed.
            Observable.just(licenseFile)
                    .map(RegDriverFileMapper.getInstance())
                    .map(RegDriverBitmapUtilMapper.getInstance())
                    .map(RegDriverBitmapMapper.getInstance())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())
                    .subscribe(RegDriverFileConsumer.create(this), this::onLicensePhotoFailed);
        }
    }

    /**
     * Decodes the captured file, passing BitmapUtils.decodeBitmap a fixed limit of 2073600.
     */
    static Bitmap prepareLicenseFile(File file) {
        return BitmapUtils.decodeBitmap(file, 2073600L);
    }

    /**
     * Writes the bitmap back to storage under the "regDriverLicense" name and returns the saved
     * file.
     */
    static File prepareLicenseBitmap(Bitmap bitmap) {
        return BitmapUtils.saveBitmap(bitmap, "regDriverLicense");
    }

    /**
     * Only closes the dialog. The view argument is the tapped view and is not used.
     */
    static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A photo that cannot be decoded or saved changes no flag or form path, and the button comes
     * back as it was.
     */
    void onLicensePhotoFailed(Throwable throwable) {
        throwable.printStackTrace();
        mBtnRegdriverUpload.setText(licensePhotoSet ? "重拍驾驶证照片" : "拍摄驾驶证照片");
        mPbRegdriver.setVisibility(View.INVISIBLE);
    }

    /**
     * Adopts the processed photo as the licence photo, records its path in the form and marks the
     * photo as done.
     */
    void showLicensePhoto(File file) {
        licenseFile = file;
        // 清空缓存
        Uri uri = Uri.parse("file://" + licenseFile.toString());
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);

        ImageLoader.load("file://" + licenseFile.toString())
                .resize(240, 164)
                .into(mIvRegdriver);

        mBtnRegdriverUpload.setText("重拍驾驶证照片");
        // The progress bar shown in onActivityResult is hidden here once a photo has arrived,
        // or in onLicensePhotoFailed.
        licensePhotoSet = true;
        mPbRegdriver.setVisibility(View.INVISIBLE);

        // restoreSavedState and the enlarged view read this stored path later.
        App.registerForm.driverLicensePhotoPath = licenseFile.toString();

        updateFinishButton();
    }

    /**
     * Reacts only to province picks made by touch. onTouch raises userTouched, while the
     * programmatic setSelection calls in setupSpinners and restoreSavedState fire onItemSelected
     * without a touch and are ignored.
     */
    class ProvinceSelectListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {
        boolean userTouched = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userTouched = true;
            return false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Ignore
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A choice that loads cities clears the flag again at the end, so the next pick needs
            // another touch.
            if (!userTouched) { return; }
            // Returns for the trailing hint position and whenever the adapter reports a count of
            // 1.
            if (position == parent.getAdapter().getCount() ||
                    parent.getAdapter().getCount() == 1) {
                return;
            }

            // Change cities when province item is selected
            List<City> cityList = null;
            // A failing lookup, such as a position outside the repository list, leaves cityList
            // null, so the choice is not recorded.
            try {
                cityList = regionService.getProvinces().get(position).citys;
            } catch (Exception e) {
                // ignore
            }

            if (cityList != null) {
                // Choosing a province resets the city: its label hides, citySet turns false and
                // cityPos becomes -1. The finish row stays greyed until a city is picked again.
                mTvRegdriverProvince.setVisibility(View.VISIBLE);

                provinceSet = true;

                App.registerForm.provincePos = position;

                mTvRegdriverCity.setVisibility(View.INVISIBLE);
                citySet = false;
                App.registerForm.cityPos = -1;

                // Copies the province's cities so that adding the hint does not change the
                // repository's list. getCount hides that last hint entry from the dropdown, and
                // getView draws it as hint text when it is selected.
                cityAdapter = new ArrayAdapter<City>(RegDriverActivity.this,
                        R.layout.item_spinner, new ArrayList<>(cityList)) {
                    @Override
                    public int getCount() {
                        return super.getCount() - 1;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        // For example, 4 cities plus the hint make 5 items. getCount() returns 4,
                        // the dropdown lists positions 0 to 3, and position 4 is drawn as the
                        // hint.
                        if (position == getCount()) {
                            ((TextView) v.findViewById(android.R.id.text1)).setText("");
                            ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()).toString()); //"Hint to be displayed"
                        }

                        return v;
                    }
                };
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                City cityHint = new City();
                cityHint.name = "领证地(市级)";
                cityAdapter.add(cityHint);
                mSpinRegdriverCity.setAdapter(cityAdapter);
                // Selecting position getCount() shows the hint, and onCityItemSelected ignores
                // that position.
                mSpinRegdriverCity.setSelection(cityAdapter.getCount());

                updateFinishButton();

                userTouched = false;

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regdriver;
    }

    /**
     * Injection must come first because setupSpinners and restoreSavedState read regionService.
     * Focus changes on the licence number field go to a consumer built from this activity.
     */
    @Override
    protected void initViews() {
        App.component.regComponent(new RegModule()).inject(this);
        Observable<Boolean> licenseNoFocusOb = RxView.focusChanges(mEtRegdriverNo);
        licenseNoFocusOb.subscribe(RegDriverBooleanConsumer.create(this));

        setupSpinners();
    }

    /**
     * Colours the licence number underline with the primary colour while the field has focus, and
     * with the light divider colour otherwise.
     */
    void updateLicenseNoDivider(Boolean focus) {
        mDivDriverno.setBackgroundColor(focus ?
                getResources().getColor(R.color.colorPrimary) : Color.parseColor("#1f000000"));
    }

    /**
     * Each spinner gets its hint as the last adapter item and starts with that item selected, so
     * nothing counts as chosen until the user picks a real entry. restoreSavedState runs last
     * because it selects positions in these adapters.
     */
    private void setupSpinners() {
        // === Province
        ArrayAdapter<Province> provinceAdapter = new ArrayAdapter<Province>(this, R.layout.item_spinner, regionService.getProvinces()) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) v.findViewById(android.R.id.text1)).setText("");
                    ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()).toString()); //"Hint to be displayed"
                }

                return v;
            }
        };
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Province provinceHint = new Province();
        provinceHint.name = "领证地(省级)";
        provinceAdapter.add(provinceHint);
        mSpinRegdriverProvince.setAdapter(provinceAdapter);
        mSpinRegdriverProvince.setSelection(provinceAdapter.getCount());
        // === City
        cityAdapter = new ArrayAdapter<City>(this, R.layout.item_spinner) {
            @Override
            public City getItem(int i) {
                City cityHint = new City();
                cityHint.name = "领证地(市级)";
                return cityHint;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setText("");
                ((TextView) v.findViewById(android.R.id.text1)).setHint("领证地(市级)");

                return v;
            }
        };
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinRegdriverCity.setAdapter(cityAdapter);
        // Position 0 here is the hint, and onCityItemSelected ignores it because provinceSet is
        // still false.
        mSpinRegdriverCity.setSelection(0);

        // Listener
        ProvinceSelectListener l = new ProvinceSelectListener();
        mSpinRegdriverProvince.setOnTouchListener(l);
        mSpinRegdriverProvince.setOnItemSelectedListener(l);

        // === Available
        availableOptions = new ArrayList<>();
        availableOptions.add("6年");
        availableOptions.add("10年");
        availableOptions.add("长期");

        // "6年", "10年" and "长期" plus the hint "有效期" make 4 items. getCount() returns 3, and
        // setSelection(3) starts the spinner on the hint.
        ArrayAdapter<String> availableAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, availableOptions) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) v.findViewById(android.R.id.text1)).setText("");
                    ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount())); //"Hint to be displayed"
                }

                return v;
            }
        };
        availableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        availableAdapter.add("有效期");
        mSpinRegdriverAvailable.setAdapter(availableAdapter);
        mSpinRegdriverAvailable.setSelection(availableAdapter.getCount());

        // throttleFirst passes only the first tap in each 2-second window, so quick repeated taps
        // do not send the form twice.
        RxView.clicks(mLlRegdriverFinish)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(RegDriverVoidConsumer.create(this));

        restoreSavedState();
    }

    /**
     * Taps do nothing until all seven flags hold. This is the same test updateFinishButton uses
     * for styling, so the two conditions must change together.
     */
    void submitRegistration(Void aVoid) {
        if (licenseNoValid && issueDateSet && validDateSet && availableSet &&
                provinceSet && citySet && licensePhotoSet) {
            // The dialog is indeterminate and cannot be cancelled, so the user waits for the
            // response. Both callbacks dismiss it.
            final ProgressDialog dialog = ProgressDialog.show(RegDriverActivity.this, "司机信息补充", "正在提交您的信息，请稍候...", true, false);
            regionService.uploadPhotos(availableOptions)
                    .compose(this.bindToLifecycle())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        protected void onRequestStart() {
                            // do nothing
                        }

                        @Override
                        protected void onFailure(int code, String errorBody) {
                            dialog.dismiss();
                            // A 400 shows the server's message in a Snackbar on the finish row.
                            // Any other failure shows the message as a Toast on the application
                            // context.
                            if (code == 400) {
                                Snackbar.make(RegDriverActivity.this.mLlRegdriverFinish,
                                        errorBody, Snackbar.LENGTH_LONG)
                                        .show();
                            } else {
                                Toast.makeText(RegDriverActivity.this.app,
                                        errorBody,
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        }

                        @Override
                        @SuppressLint("CommitPrefEdits")
                        protected void onSuccess(String responseBody) {
                            dialog.dismiss();
                            Toast.makeText(RegDriverActivity.this.app,
                                    "您的信息已提交，请等待审核完成",
                                    Toast.LENGTH_LONG)
                                    .show();
                            // 使用responseBody缓存用户信息
                            app
                                    .getSharedPreferences("customerInfo", MODE_PRIVATE)
                                    .edit()
                                    .putString("customerInfo", responseBody)   // 存储用户信息
                                    .commit();
                            // Both preference writes use commit, which writes synchronously, so
                            // the cached customer info and the emptied oldInstallationId are
                            // stored before MainActivity starts.
                            app.getSharedPreferences("installationId", MODE_PRIVATE).edit()
                                    .putString("oldInstallationId", "") // 清空oldInstallationId
                                    .commit();

                            // After MainActivity opens, "reg_finish" and "login_finish" are posted
                            // on RxBus for their subscribers, and then this screen finishes.
                            startActivity(new Intent(RegDriverActivity.this, MainActivity.class));

                            // 通知注册完成
                            RxBus.get().post("reg_finish", "finish Succeed");
                            RxBus.get().post("login_finish", "finish Succeed");

                            RegDriverActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Rebuilds views and flags from App.registerForm without user input. Setting the licence text
     * here also triggers onLicenseNoChanged.
     */
    private void restoreSavedState() {
        if (!TextUtils.isEmpty(App.registerForm.driverLicenseNo)) {
            mTvRegdriverNo.setVisibility(View.VISIBLE);
            mEtRegdriverNo.setText(App.registerForm.driverLicenseNo);
            licenseNoValid = CommonUtils.isValidLicenseNo(App.registerForm.driverLicenseNo);
            mTvRegdriverNoError.setVisibility(licenseNoValid ? View.GONE : View.VISIBLE);
        }
        if (App.registerForm.licenseIssueDate != null) {
            mEtRegdriverGetdate.setText(
                    new SimpleDateFormat("yyyy年MM月dd日")
                            .format(App.registerForm.licenseIssueDate));
            mTvRegdriverGetdate.setVisibility(View.VISIBLE);
            issueDateSet = true;
        }
        if (App.registerForm.licenseValidDate != null) {
            mEtRegdriverStartdate.setText(
                    new SimpleDateFormat("yyyy年MM月dd日")
                            .format(App.registerForm.licenseValidDate));
            mTvRegdriverStartdate.setVisibility(View.VISIBLE);
            validDateSet = true;
        }
        // A stored position is used only if it is not the hint index, the adapter's count is not
        // 1, and it is not -1. availableSet is not set here; it follows once the spinner reports
        // the new selection to onAvailableItemSelected.
        if (App.registerForm.availablePos != mSpinRegdriverAvailable.getAdapter().getCount() &&
                mSpinRegdriverAvailable.getAdapter().getCount() != 1 &&
                App.registerForm.availablePos != -1) {
            mSpinRegdriverAvailable.setSelection(App.registerForm.availablePos);
        }

        if (App.registerForm.provincePos != mSpinRegdriverProvince.getAdapter().getCount() &&
                mSpinRegdriverProvince.getAdapter().getCount() != 1 &&
                App.registerForm.provincePos != -1) {
            // ProvinceSelectListener ignores this programmatic selection because no touch came
            // before it, so the city list is rebuilt here directly.
            mSpinRegdriverProvince.setSelection(App.registerForm.provincePos);

            List<City> cityList = null;
            try {
                cityList = regionService.getProvinces().get(App.registerForm.provincePos).citys;
            } catch (Exception e) {
                // ignore
            }

            if (cityList != null) {
                mTvRegdriverProvince.setVisibility(View.VISIBLE);
                provinceSet = true;

                // Unlike the listener's adapter, this one has no hint entry, so every position is
                // a real city and the stored cityPos selects one directly.
                cityAdapter = new ArrayAdapter<City>(RegDriverActivity.this, R.layout.item_spinner, cityList);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinRegdriverCity.setAdapter(cityAdapter);

                if (App.registerForm.cityPos != -1) {
                    mTvRegdriverCity.setVisibility(View.VISIBLE);
                    citySet = true;
                    mSpinRegdriverCity.setSelection(App.registerForm.cityPos);
                }
            }
        }
        // A stored photo path brings back the thumbnail, the retake label and licensePhotoSet. The
        // cache eviction matches the one in showLicensePhoto.
        if (!TextUtils.isEmpty(App.registerForm.driverLicensePhotoPath)) {
            licenseFile = new File(App.registerForm.driverLicensePhotoPath);
            // 清空缓存
            Uri uri = Uri.parse("file://" + licenseFile.toString());
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);

            ImageLoader.load("file://" + App.registerForm.driverLicensePhotoPath)
                    .resize(240, 164)
                    .into(mIvRegdriver);
            mBtnRegdriverUpload.setText("重拍驾驶证照片");
            licensePhotoSet = true;
        }
        updateFinishButton();
    }

    /**
     * Only restyles the finish row. submitRegistration repeats the same check before anything is
     * sent.
     */
    private void updateFinishButton() {
        if (licenseNoValid && issueDateSet && validDateSet && availableSet &&
                provinceSet && citySet && licensePhotoSet) {
            mIvRegdriverFinish.setImageResource(R.mipmap.arrow_right_black);
            mTvRegdriverFinish.setTextColor(getResources().getColor(R.color.colorTextMain));
        } else {
            mIvRegdriverFinish.setImageResource(R.mipmap.arrow_right);
            mTvRegdriverFinish.setTextColor(getResources().getColor(R.color.colorTextHint));
        }
    }

    /**
     * Skips the hint position and an adapter count of 1. Any real choice shows the label and
     * stores its index as availablePos.
     */
    @OnItemSelected(R.id.spin_regdriver_available)
    void onAvailableItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == parent.getAdapter().getCount() ||
                parent.getAdapter().getCount() == 1) {
            return;
        }
        mTvRegdriverAvailable.setVisibility(View.VISIBLE);
        availableSet = true;

        App.registerForm.availablePos = position;

        updateFinishButton();
    }

    @OnItemSelected(R.id.spin_regdriver_city)
    void onCityItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The initial placeholder adapter holds only the hint, so nothing is recorded until a
        // province has loaded real cities; a province may have just one.
        if (position == parent.getAdapter().getCount() || !provinceSet) {
            return;
        }

        // The city is stored as an index into the current city adapter, so it has meaning only
        // together with provincePos.
        mTvRegdriverCity.setVisibility(View.VISIBLE);
        citySet = true;

        App.registerForm.cityPos = position;

        updateFinishButton();
    }
}
