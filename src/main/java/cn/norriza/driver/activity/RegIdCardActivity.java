/*
 * Collects the ID card step of a registration form: the card number, an expiry date or a permanent
 * flag, and a photo of the card. Each value is written straight into the shared App.registerForm,
 * so it can be restored when the screen opens again. On start the saved values are put back into
 * the views. After that, user actions update three flags, idCardValid, photoTaken and
 * validDateSet, and calls to updateNextState recolor the next control to match. Photos come from a
 * camera activity after a runtime permission check; they are decoded, rotated and re-saved off the
 * main thread, then shown on return, and the method subscribed to the reg_finish tag closes the
 * screen.
 */
package cn.norriza.driver.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegIdCardActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_warn)
    LinearLayout mLlWarn;
    @BindView(R.id.et_regid_num)
    TextInputEditText mEtRegidNum;
    @BindView(R.id.etholder_regid_num)
    TextInputLayout mEtholderRegidNum;
    @BindView(R.id.div_idcard)
    View mDivIdcard;
    @BindView(R.id.et_valid_date)
    TextInputEditText mEtValidDate;
    @BindView(R.id.iv_valid_date)
    ImageView mIvValidDate;
    @BindView(R.id.etholder_valid_date)
    TextInputLayout mEtholderValidDate;
    @BindView(R.id.div_valid_date)
    View mDivValidDate;
    @BindView(R.id.iv_idcard_portrait)
    SimpleDraweeView mIvIdcardPortrait;
    @BindView(R.id.btn_idcard_shoot)
    Button mBtnIdcardShoot;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.tv_regidinfo_text)
    TextView mTvRegidinfoText;
    @BindView(R.id.iv_regidinfo_icon)
    ImageView mIvRegidinfoIcon;
    @BindView(R.id.ll_regidinfo_next)
    LinearLayout mLlRegidinfoNext;
    @BindView(R.id.pb_regidinfo)
    ProgressBar mPbRegidinfo;
    @BindView(R.id.tv_permanent)
    TextView mTvPermanent;
    @BindView(R.id.cb_permanent)
    CheckBox mCbPermanent;

    /**
     * Photo file in use: replaced by the camera target path before launch, by the returned path on
     * result, and by the re-saved copy after processing.
     */
    private File idCardFile;

    /**
     * True when the number field passes CommonUtils.isIdCardNo; recomputed on every text change.
     */
    private boolean idCardValid;
    /**
     * Latches true the first time checkIdCardWarning finds an invalid number and is never reset,
     * so from then on onIdCardChanged hides or shows the warning on each keystroke.
     */
    private boolean showWarn;
    /**
     * Set when a photo path is restored from the form or a capture is processed successfully; a
     * failed capture leaves it unchanged.
     */
    private boolean photoTaken;
    /**
     * Cleared whenever the permanent box is checked; with the box unchecked, next stays disabled
     * until this is true.
     */
    private boolean validDateSet;

    /**
     * Holds the last picked date with the time of day taken from the moment the picker was opened.
     */
    private Calendar validDateCal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regidcard;
    }

    @Override
    protected void initView() {
        // Focus changes of the number field arrive as booleans and go to a consumer built around
        // this activity; setIdCardDividerColor accepts exactly such a Boolean.
        Observable<Boolean> idCardFocusOb = RxView.focusChanges(mEtRegidNum);
        idCardFocusOb.subscribe(RegIdCardBooleanConsumer.create(this));
        // The listener is attached before loadSavedData, so restoring a permanent card there
        // already fires it.
        mCbPermanent.setOnCheckedChangeListener(RegIdCardCheckedListener.create(this));
        loadSavedData();
    }

    void setIdCardDividerColor(Boolean hasFocus) {
        // Highlights the divider under the number field while it has focus and returns it to
        // semi-transparent black otherwise.
        mDivIdcard.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#1f000000"));
    }

    @SuppressWarnings("deprecation")
    void onPermanentChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            App.registerForm.idCardPermanent = true;
            mTvPermanent.setTextColor(Color.parseColor("#de000000"));
            mEtValidDate.setText("");
            App.registerForm.idCardExpDate = null;
            validDateSet = false;
            updateNextState();
        } else {
            clearPermanent();
        }
    }

    @Subscribe(tags = {@Tag("reg_finish")})
    public void regIdCardFinish(String params) {
        finish();
    }

    /**
     * Restores the form into the views. A stored number that is invalid shows the warning at once
     * instead of waiting for the user to move on.
     */
    private void loadSavedData() {
        // 读取已保存的身份证信息
        String appIdCardNo = App.registerForm.idCardNo;
        if (!TextUtils.isEmpty(appIdCardNo)) {
            mEtRegidNum.setText(appIdCardNo);
            if (CommonUtils.isIdCardNo(appIdCardNo)) {
                idCardValid = true;
            } else {
                checkIdCardWarning();
            }
        }
        if (!TextUtils.isEmpty(App.registerForm.idCardPhotoPath)) {
            idCardFile = new File(App.registerForm.idCardPhotoPath);
            // The same path may hold newer contents than Fresco has cached, so both caches drop
            // this URI before the image is loaded again.
            Uri uri = Uri.parse("file://" + App.registerForm.idCardPhotoPath);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            ImageLoader.load("file://" + App.registerForm.idCardPhotoPath).resize(260, 164).into(mIvIdcardPortrait);
            mBtnIdcardShoot.setText("重拍身份证照片");
            photoTaken = true;
        }
        if (App.registerForm.idCardPermanent) {
            // This fires onPermanentChecked through the listener set in initView, which sets the
            // same values as the next lines.
            mCbPermanent.setChecked(true);
            mTvPermanent.setTextColor(Color.parseColor("#de000000"));
            mEtValidDate.setText("");
            App.registerForm.idCardExpDate = null;
            validDateSet = false;
        } else if (App.registerForm.idCardExpDate != null) {
            mEtValidDate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(App.registerForm.idCardExpDate));
            validDateSet = true;
        }
        // Recomputes the next control once all three flags are restored.
        updateNextState();
    }

    private void checkIdCardWarning(){
        // Runs when the user moves to another part of the form: the date picker, the camera, the
        // camera result. It only ever shows the warning; hiding it is left to onIdCardChanged.
        if (!CommonUtils.isIdCardNo(mEtRegidNum.getText().toString())) {
            mLlWarn.setVisibility(View.VISIBLE);
            showWarn = true;
        }
    }
    @OnTouch(R.id.et_valid_date)
    boolean onValidDateTouch(View v, MotionEvent event) {
        // A press tints the date divider; the release restores it and opens the picker.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDivValidDate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;

            case MotionEvent.ACTION_UP:
                mDivValidDate.setBackgroundColor(Color.parseColor("#1f000000"));
                showDatePicker();
                break;
        }
        // Returning false leaves the event to the field's own touch handling as well.
        return false;
    }

    @OnTextChanged(R.id.et_regid_num)
    void onIdCardChanged(CharSequence s, int start, int before, int count) {
        // Every change writes the raw text into the form, valid or not, so an invalid number is
        // what loadSavedData restores next time.
        App.registerForm.idCardNo = s.toString();
        idCardValid = CommonUtils.isIdCardNo(s);
        updateNextState();
        // Before showWarn latches, typing never shows the warning; afterwards the warning follows
        // validity live, using INVISIBLE so the layout keeps its space.
        if (showWarn) {
            mLlWarn.setVisibility(idCardValid ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    private void showDatePicker() {
        // Opening the picker means the card is not permanent, so the box is cleared first.
        clearPermanent();
        checkIdCardWarning();

        // The dialog starts on the stored expiry date, or on today when none is stored.
        final Calendar existCal = Calendar.getInstance();
        if (App.registerForm.idCardExpDate != null) {
            existCal.setTime(App.registerForm.idCardExpDate);
        }
        // now is captured when the dialog opens and handed to the listener, so the past-date check
        // in onDateSet compares against that moment.
        final Calendar now = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(this,
                RegIdCardDateSetListener.create(this, now),
                existCal.get(Calendar.YEAR), existCal.get(Calendar.MONTH), existCal.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }

    void onDateSet(Calendar now, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The month is zero-based, as Calendar uses it. The clone keeps now's time of day, so
        // picking today gives an equal calendar and is accepted. Picking yesterday compares below
        // now and is replaced by now, with a Snackbar. Either way the field text, validDateSet and
        // the form's expiry all take the accepted date.
        validDateCal = (Calendar) now.clone();
        validDateCal.set(year, monthOfYear, dayOfMonth);
        Date dateJustSet = validDateCal.getTime();
        if (validDateCal.compareTo(now) < 0) {
            dateJustSet = now.getTime();
            Snackbar.make(mEtValidDate, "身份证的过期时间不能早于今天，请选择正确的过期时间", Snackbar.LENGTH_LONG).show();
        }
        mEtValidDate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(dateJustSet));
        validDateSet = true;
        App.registerForm.idCardExpDate = dateJustSet;
        updateNextState();
    }

    @SuppressWarnings("deprecation")
    private void clearPermanent(){
        // Also refreshes next, since unchecking may leave the date requirement unmet.
        App.registerForm.idCardPermanent = false;
        mTvPermanent.setTextColor(Color.parseColor("#8a000000"));
        mCbPermanent.setChecked(false);
        updateNextState();
    }

    @SuppressWarnings("deprecation")
    private void updateNextState() {
        // With the box checked the date is not required; otherwise all three flags must hold. The
        // darker text and black arrow mark next as usable. onNextClick applies the same
        // conditions, so the two must change together.
        if (mCbPermanent.isChecked()) {
            if (idCardValid && photoTaken) {
                mTvRegidinfoText.setTextColor(Color.parseColor("#de000000"));
                mIvRegidinfoIcon.setImageResource(R.mipmap.arrow_right_black);
            } else {
                mTvRegidinfoText.setTextColor(Color.parseColor("#8a000000"));
                mIvRegidinfoIcon.setImageResource(R.mipmap.arrow_right);
            }
        } else {
            if (idCardValid && validDateSet && photoTaken) {
                mTvRegidinfoText.setTextColor(Color.parseColor("#de000000"));
                mIvRegidinfoIcon.setImageResource(R.mipmap.arrow_right_black);
            } else {
                mTvRegidinfoText.setTextColor(Color.parseColor("#8a000000"));
                mIvRegidinfoIcon.setImageResource(R.mipmap.arrow_right);
            }
        }
    }

    @OnClick(R.id.btn_idcard_shoot)
    void onBtnClick() {
        requestCameraPermission();
    }

    @OnClick(R.id.iv_idcard_portrait)
    void onIvClick() {
        // Without a photo, the portrait area acts as the shoot button.
        if (!photoTaken) {
            requestCameraPermission();
            return;
        }

        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.dialog_reg, null, false);
        SimpleDraweeView ivPhotoAlert = (SimpleDraweeView) view.findViewById(R.id.iv_dialog_reg_big);
        // Rebuilt from the form path, which after a capture names the re-saved copy.
        idCardFile = new File(App.registerForm.idCardPhotoPath);
        ImageLoader.load("file://" + idCardFile.toString()).into(ivPhotoAlert);
        final AlertDialog dialog = new AlertDialog.Builder(RegIdCardActivity.this, R.style.Dialog_Translucent)
                .setView(view)
                .create();
        // Tapping the enlarged photo closes the dialog.
        ivPhotoAlert.setOnClickListener(RegIdCardDialogClickListener.create(dialog));
        dialog.show();
    }

    private void requestCameraPermission() {

        // Leaving for the camera is one of the points where an invalid number gets flagged.
        checkIdCardWarning();

        new TedPermission(App.instance)
                .setRationaleMessage("我们需要使用您设备上的相机以完成拍照。\n当 Android 系统请求将相机权限授予 示例司机 时，请选择『允许』。")
                .setDeniedMessage("如果您不对 示例司机 授予相机权限，您将不能完成拍照。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent;
                        // Lollipop and newer use Camera2Activity, older releases CameraActivity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            //noinspection AndroidLintInlinedApi
                            intent = new Intent(RegIdCardActivity.this, Camera2Activity.class);
                        } else {
                            intent = new Intent(RegIdCardActivity.this, CameraActivity.class);
                        }
                        // The target file is created before launch and its path is passed as the
                        // file extra; onActivityResult reads a path back under the same key, and
                        // checks request code 100.
                        idCardFile = FileUtils.createImageFile("regIdCard");
                        intent.putExtra("file", idCardFile.toString());
                        intent.putExtra("hint", "请将身份证放在框内，并调整好光线");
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
        checkIdCardWarning();
        // Only result code 200 for request 100 is handled; any other result changes nothing except
        // the warning check above.
        if (resultCode == 200) {
            if (requestCode == 100) {
                // The progress bar replaces the button text until onPhotoCaptured or
                // onPhotoFailed restores both.
                mPbRegidinfo.setVisibility(View.VISIBLE);
                mBtnIdcardShoot.setText("");
                // The path is taken from the returned intent rather than from the idCardFile set
                // before launch.
                idCardFile = new File(data.getStringExtra("file"));
                // 压缩照片后重新保存，在主线程中显示
                Observable
                        .just(idCardFile)
                        .map(RegIdCardFileMapper.getInstance())
                        .map(BitmapUtils::rotate)
                        .map(RegIdCardBitmapMapper.getInstance())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<File>bindToLifecycle())
                        .subscribe(RegIdCardFileConsumer.create(this), this::onPhotoFailed);
            }
        }
    }

    static Bitmap prepareIdCardFile(File file) {
        // Decodes the photo through BitmapUtils.decodeBitmap with the fixed argument 2073600; like
        // the next two helpers it reads no activity state.
        return BitmapUtils.decodeBitmap(file, 2073600L);
    }

    static File prepareIdCardBitmap(Bitmap bitmap) {
        // Writes the bitmap through BitmapUtils.saveBitmap under the regIdCard name and returns
        // the resulting file.
        return BitmapUtils.saveBitmap(bitmap, "regIdCard");
    }

    static void handleDialogClick(AlertDialog dialog, View view) {
        // Dismisses the dialog; the clicked view is ignored.
        dialog.dismiss();
    }

    /**
     * A photo that cannot be decoded or saved changes no flag or form path, and the button comes
     * back as it was.
     */
    void onPhotoFailed(Throwable throwable) {
        throwable.printStackTrace();
        mBtnIdcardShoot.setText(photoTaken ? "重拍身份证照片" : "拍摄身份证人像面");
        mPbRegidinfo.setVisibility(View.INVISIBLE);
    }

    void onPhotoCaptured(File file){
        // Applies a processed photo: evicts its URI from Fresco's caches as loadSavedData does,
        // shows the thumbnail, sets photoTaken and refreshes next, then records the path in the
        // form so a later restore loads this file.
        idCardFile = file;
        Uri uri = Uri.parse("file://" + idCardFile.toString());
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        ImageLoader.load("file://" + idCardFile.toString()).resize(260, 164).into(mIvIdcardPortrait);
        photoTaken = true;
        mBtnIdcardShoot.setText("重拍身份证照片");
        updateNextState();
        mPbRegidinfo.setVisibility(View.INVISIBLE);
        App.registerForm.idCardPhotoPath = idCardFile.toString();
    }


    @OnClick(R.id.iv_valid_date)
    void onIvValidClick() {
        showDatePicker();
    }

    @OnClick(R.id.ll_regidinfo_next)
    void onNextClick() {
        // Tapping next while incomplete does nothing and shows no message; the conditions mirror
        // updateNextState.
        final Intent intent = new Intent(this, RegDriverActivity.class);
        if (mCbPermanent.isChecked()) {
            if (idCardValid && photoTaken) {
                startActivity(intent);
            }
        } else {
            if (idCardValid && photoTaken && validDateSet) {
                startActivity(intent);
            }
        }
    }
}
