/*
 * Login screen where the driver enters a phone number before moving on to code verification. Each
 * text change strips spaces, enables the code button only for a valid number, and reformats the
 * field into groups with spaces at index 3 and 8, such as 138 1234 5678. Tapping the button asks
 * for permission to receive SMS and, whether it is granted or not, opens CheckLoginActivity with
 * the number and the outcome. Two bus subscriptions close the screen when a finish event or a
 * login_finish tag arrives.
 */
package cn.norriza.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norriza.driver.R;
import cn.norriza.driver.app.App;
import cn.norriza.driver.base.BaseNoToolbarActivity;
import cn.norriza.driver.bean.FinishEvent;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.view.AutoCardView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;

/*登录页面*/
public class LoginActivity extends BaseNoToolbarActivity implements TextWatcher {

    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    @BindView(R.id.et_login_phone)
    TextInputEditText mEtLoginPhone;

    @BindView(R.id.tv_check_login)
    TextView mTvCheckLogin;

    @BindView(R.id.etholder_login_phone)
    TextInputLayout mEtholderLoginPhone;

    @BindView(R.id.card_check_login)
    AutoCardView mCardCheckLogin;

    @BindView(R.id.div_login_phone)
    View mDivLoginPhone;

    @Inject
    App app;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        //注册依赖注入
        App.component.inject(this);

        initListeners();
    }

    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        // Closes the login screen when a FinishEvent is posted on the bus.
        finish();
    }

    private void initListeners() {
        Observable<Boolean> phoneFocusOb = RxView.focusChanges(mEtLoginPhone);
        phoneFocusOb.subscribe(LoginPhoneFocusAction.create(this));
        // This activity is its own TextWatcher, so onTextChanged runs on every edit, including the
        // edits it makes itself.
        mEtLoginPhone.addTextChangedListener(this);
    }

    void onPhoneFocusChanged(Boolean hasFocus) {
        // The underline takes the primary colour while the phone field has focus and a fixed
        // colour otherwise.
        mDivLoginPhone.setBackgroundColor(hasFocus ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#1f000000"));
    }

    //根据手机号是否输入完整,设置验证码模块是否可用
    private void setCaptchaEnabled(boolean enabled) {
        // The enabled state gates clicks on the card, and the label colours show that state.
        mCardCheckLogin.setEnabled(enabled);
        if (enabled) {
            mTvCheckLogin.setBackgroundColor(Color.parseColor("#ff9800"));
            mTvCheckLogin.setTextColor(Color.WHITE);
        } else {
            mTvCheckLogin.setBackgroundColor(Color.parseColor("#1f000000"));
            mTvCheckLogin.setTextColor(Color.parseColor("#42000000"));
        }
    }

    @OnClick(R.id.card_check_login)
    void getCaptcha() {
        //获取短信验证码
        String phone = stripSpaces(mEtLoginPhone.getText().toString());
        // An invalid number does nothing, even if a click reaches this method.
        if (CommonUtils.isPhoneNumber(phone)) {
            new TedPermission(app)
                    .setRationaleMessage("我们需要短信权限来帮您自动填写短信验证码。我们不会用您的设备发送任何短信。\n当 Android 系统请求将短信权限授予 小红旗 时，请选择『允许』。")
                    .setRationaleConfirmText("确定")
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            goToCheckLogin(true);
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            goToCheckLogin(false);
                        }
                    })
                    .setPermissions(android.Manifest.permission.RECEIVE_SMS)
                    .check();
        }
    }

    @Subscribe(
            tags = {
                    @Tag(value = "login_finish")
            }
    )
    public void loginFinish(String s) {
        // Closes this screen when a String is posted on the bus with the login_finish tag; the
        // string itself is not used.
        finish();
    }

    private void goToCheckLogin(boolean smsPermissionGranted) {
        // The number is read from the field again here rather than passed in from getCaptcha.
        String phone = stripSpaces(mEtLoginPhone.getText().toString());
        Intent i = new Intent(this, CheckLoginActivity.class);
        i.putExtra("userName", phone);
        i.putExtra("isGranted", smsPermissionGranted);
        startActivity(i);
    }

    @OnClick(R.id.iv_delete)
    void deletePhoneNum() {
        // Clearing the text triggers onTextChanged, which hides this button and re-checks the code
        // button.
        mEtLoginPhone.setText("");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //是否显示或隐藏输入框删除按钮
        mIvDelete.setVisibility(!TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.GONE);

        String phone = stripSpaces(charSequence.toString());
        setCaptchaEnabled(CommonUtils.isPhoneNumber(phone));

        Editable phoneNumberEditable = mEtLoginPhone.getEditableText();
        // Reformat unless a single character at a separator position was just removed
        if (before != 1 || start != 3 && start != 8) {
            // Each edit to the Editable below calls onTextChanged again, so one pass fixes one
            // problem and the repeat calls go on until getSeparatorAction returns 0; typing 1381
            // inserts a space at 3, giving 138 1, and the repeat call finds nothing left to do.
            switch (getSeparatorAction(phoneNumberEditable.toString())) {
                case 1:
                    // remove invalid separator.
                    int invalidSeparatorIndex = findInvalidSeparatorIndex(phoneNumberEditable.toString());
                    // e.g. a pasted 13 8 has a space at index 2, which is deleted.
                    phoneNumberEditable.delete(invalidSeparatorIndex, invalidSeparatorIndex + 1);
                    break;
                case 2:
                    // Insert separator
                    phoneNumberEditable.insert(3, String.valueOf(' '));
                    break;
                case 3:
                    // Insert separator
                    phoneNumberEditable.insert(8, String.valueOf(' '));
                    break;
                case 4:
                    // Delete extra digit.
                    phoneNumberEditable.delete(phoneNumberEditable.length() - 1, phoneNumberEditable.length());
                    break;
                default:
                    break;
            }
        }
    }

    @NonNull
    private String stripSpaces(String phoneNumber) {
        // Splitting on single spaces and joining the pieces drops every space; repeated spaces
        // only give empty pieces.
        String[] phoneSplit = phoneNumber.split(" ");
        StringBuilder strippedPhone = new StringBuilder();
        for (int i = 0; i < phoneSplit.length; i++) {
            strippedPhone.append(phoneSplit[i]);
        }
        return strippedPhone.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Returns the first thing to fix: 1 for a stray space, 2 or 3 for a missing space at index 3
     * or 8, 4 for text over 13 characters, 0 when nothing is wrong and -1 for null. The checks run
     * in this order, so a stray space is removed before any space is inserted.
     */
    private int getSeparatorAction(String phoneNumber) {
        if (phoneNumber == null) {
            return -1;
        } else if (findInvalidSeparatorIndex(phoneNumber) != -1) {
            return 1;
        } else if (phoneNumber.length() > 3 && phoneNumber.charAt(3) != ' ') {
            return 2;
        } else if (phoneNumber.length() > 8 && phoneNumber.charAt(8) != ' ') {
            return 3;
        } else if (phoneNumber.length() > 13) {
            return 4;
        }

        return 0;
    }

    /**
     * Returns the first index holding a space other than 3 and 8, or -1 if there is none or the
     * input is null.
     */
    private int findInvalidSeparatorIndex(String phoneNumber) {
        if (phoneNumber != null) {
            for (int i = 0; i < phoneNumber.length(); i++) {
                if (i != 3 && i != 8 && phoneNumber.charAt(i) == ' ') {
                    return i;
                }
            }
        }

        return -1;
    }
}
