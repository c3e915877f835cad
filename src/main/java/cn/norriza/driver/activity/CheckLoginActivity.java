/*
 * Runs the code step of phone login: it requests an SMS code for the phone passed in the intent,
 * limits requests to one per minute with a countdown, and sends the four-character code for
 * validation, whether typed or filled in from an incoming SMS. The last successful send time and
 * the last phone are kept in the "config" preferences, so the limit holds when this screen is
 * reopened. A successful validation leads either to registration or to the main screen, depending
 * on the returned license status. A root-view layout listener, active between onResume and
 * onPause, tracks the soft keyboard and collapses the send prompt while it is up.
 */
package cn.norriza.driver.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norriza.driver.R;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.app.App;
import cn.norriza.driver.bean.FinishEvent;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.domain.CaptchaForm;
import cn.norriza.driver.domain.CheckLoginForm;
import cn.norriza.driver.domain.CustomerInfo;
import cn.norriza.driver.domain.RegisterForm;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.util.JsonUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录验证码
 */
@SuppressLint("CommitPrefEdits")
public class CheckLoginActivity extends BaseActivity implements View.OnLayoutChangeListener {

  @BindView(R.id.iv_login_icon) ImageView mIvLoginIcon;
  @BindView(R.id.tv_longin_text) TextView mTvLoginText;
  @BindView(R.id.tv_phone_num) TextView mTvPhoneNum;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.btn_resend) TextView mBtnResend;
  @BindView(R.id.tv_show_countdown) TextView mTvShowCountdown;
  @BindView(R.id.ll_clock) LinearLayout mLlClock;
  @BindView(R.id.ll_resend_prompt) LinearLayout mLlResendPrompt;
  @BindView(R.id.etholder_login_captcha) TextInputLayout mEtholderLoginCaptcha;
  @BindView(R.id.et_login_captcha) TextInputEditText mEtLoginCaptcha;
  @BindView(R.id.ll_prompt_send) LinearLayout mLlPromptSend;
  @BindView(R.id.appbar) AppBarLayout mAppbar;
  @BindView(R.id.ll_login) LinearLayout mLlLogin;
  @BindView(R.id.rl_root_view) RelativeLayout mRlRootView;

  @Inject Api api;
  @Inject App app;

  private SmsReceiver smsReceiver;
  private String phone;
  private CountDownTimer countdownTimer;
  private View.OnClickListener resendListener;
  private boolean keyboardShown;

  /**
   * One third of the screen height, set in init; a root-view bottom change larger than this is
   * read as the keyboard opening or closing. Example: a 1920 px tall display gives 640.
   */
  private int keyboardHeightThreshold = 0;

  @Override protected int getLayoutId() {
    return R.layout.activity_check_login;
  }

  @Override protected void init() {
    App.component.inject(this);

    // The SMS receiver is registered only when the caller passes isGranted true; onDestroy
    // unregisters it only if it was created.
    if (getIntent().getBooleanExtra("isGranted", false)) {
      smsReceiver = new SmsReceiver();
      registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    phone = getIntent().getStringExtra("userName");
    mTvPhoneNum.setText(phone);

    long lastCaptchaTime = getSharedPreferences("config", MODE_PRIVATE).getLong("lastCaptchaTime", 0);
    long timeDiff = System.currentTimeMillis() - lastCaptchaTime;
    String spPhone = getSharedPreferences("config", MODE_PRIVATE).getString("userName", "");

    // Within 60 s of the last successful send, the same phone resumes the remaining countdown (a
    // send 20 s ago gives 40000 ms), while a different phone gets a dialog that closes the screen.
    // Otherwise the phone is saved and a new code is requested.
    if (timeDiff < 60 * 1000) {
      if (phone.equals(spPhone)) {
        long remainTime = 60 * 1000 - (System.currentTimeMillis() - lastCaptchaTime);
        startCountdown(remainTime);
      } else {
        showDialog("请求次数限制", "验证码请求过于频繁，请 1 分钟后再请求验证码。", true);
      }
    } else {
      // Only userName is stored here; lastCaptchaTime is written later, and only when the send
      // succeeds.
      getSharedPreferences("config", MODE_PRIVATE).edit().putString("userName", phone).commit();
      sendCaptcha();
    }

    // skip(1) drops the value RxTextView emits for the field's current text on subscription, so
    // only later edits reach the consumer.
    Observable<CharSequence> captchaObservable = RxTextView.textChanges(mEtLoginCaptcha)
        .skip(1);
    captchaObservable.subscribe(CheckLoginTextConsumer.create(this));
    resendListener = CheckLoginClickListener.create(this);
    mBtnResend.setOnClickListener(resendListener);

    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    keyboardHeightThreshold = screenHeight / 3;
  }

  /**
   * Exactly 4 characters clears the error and shows the darker text and black arrow; any other
   * length, including 0, shows the error and the lighter styling.
   */
  void updateCaptchaState(CharSequence charSequence) {
    if (charSequence.length() == 4) {
      mEtholderLoginCaptcha.setError("");
      mTvLoginText.setTextColor(Color.parseColor("#de000000"));
      mIvLoginIcon.setImageResource(R.mipmap.arrow_right_black);
    } else {
      mEtholderLoginCaptcha.setError("请输入4位验证码");
      mEtholderLoginCaptcha.setErrorEnabled(true);
      mTvLoginText.setTextColor(Color.parseColor("#8a000000"));
      mIvLoginIcon.setImageResource(R.mipmap.arrow_right);
    }
  }

  void onResendClick(View v) {
    sendCaptcha();
  }

  /**
   * Cancelling the timer keeps onFinish from touching views after destruction.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    if (smsReceiver != null) {
      unregisterReceiver(smsReceiver);
      smsReceiver = null;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    mRlRootView.addOnLayoutChangeListener(this);
  }

  @Override protected void onPause() {
    super.onPause();
    mRlRootView.removeOnLayoutChangeListener(this);
  }

  /**
   * Requests a login code (type "1") for phone; success stamps lastCaptchaTime and starts a full
   * 60 s countdown, while failures show a dialog chosen by status code.
   */
  private void sendCaptcha() {
    CaptchaForm captchaForm = new CaptchaForm();
    captchaForm.phone = phone;
    captchaForm.type = "1";
    api.postSendSMS(VisitorRegistrar.toJsonBody(captchaForm))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new ResponseSubscriber() {
          @Override protected void onFailure(int code, String message) {
            // 400 and 403 are treated as rate limiting and leave the screen open; no connection or
            // any other error closes it once the dialog is confirmed.
            if (code == 400 || code == 403) {
              showDialog("请求次数限制", "验证码请求过于频繁，或您已超出 1 小时内的发送次数限制。", false);
            } else if (code == ResponseSubscriber.NO_CONNECTION) {
              showDialog("无法连接", "无法连接到服务器，请检查您的网络连接。", true);
            } else {
              showDialog("请求失败", "验证码请求失败，请稍候再试。", true);
            }
          }

          @Override protected void onFinished() {
          }

          @Override protected void onSuccess(String responseString) {
            getSharedPreferences("config", MODE_PRIVATE).edit()
                .putLong("lastCaptchaTime", System.currentTimeMillis())
                .commit();
            startCountdown(60 * 1000);
          }
        });
  }

  /**
   * Non-cancelable, so the dialog closes only through its positive button; isFinish is handed to
   * that button's listener.
   */
  void showDialog(String title, String content, boolean isFinish) {
    new AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(content)
        .setCancelable(false)
        .setPositiveButton("确定", LoginConfirmListener.create(this, isFinish))
        .show();
  }

  void onDialogButtonClick(boolean isFinish, DialogInterface theDialog, int which) {
    theDialog.dismiss();
    if (isFinish) {
      finish();
    }
  }

  /**
   * Shows the clock and greys out and unhooks the resend button for remainTime ms, ticking once
   * per second; the tick text is whole seconds left, e.g. 39500 ms shows "39s". When it ends, the
   * resend prompt appears and resendListener is hooked back on.
   */
  private void startCountdown(long remainTime) {
    mLlClock.setVisibility(View.VISIBLE);
    mBtnResend.setTextColor(Color.parseColor("#8a000000"));
    mBtnResend.setOnClickListener(null);
    countdownTimer = new CountDownTimer(remainTime, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        mTvShowCountdown.setText(millisUntilFinished / 1000 + "s");
      }

      @Override public void onFinish() {
        mLlClock.setVisibility(View.GONE);
        mLlResendPrompt.setVisibility(View.VISIBLE);
        mBtnResend.setTextColor(Color.parseColor("#FF9800"));
        mBtnResend.setOnClickListener(resendListener);
        // If the keyboard is already up when the prompt appears, the send prompt is collapsed
        // here, because onLayoutChange only resizes it on the next keyboard change.
        if (keyboardShown) {
          LinearLayout.LayoutParams params =
              new LinearLayout.LayoutParams(0, 0);
          mLlPromptSend.setLayoutParams(params);
        }
      }
    }.start();
  }

  /**
   * Does nothing unless exactly 4 characters were entered; otherwise it validates phone and code
   * with the server.
   */
  @OnClick(R.id.btn_verifition_login) public void toCheckCaptcha() {
    final String captcha = mEtLoginCaptcha.getText().toString();
    if (captcha.length() == 4) {
      CheckLoginForm checkLoginForm = new CheckLoginForm();
      checkLoginForm.phone = phone;
      checkLoginForm.captcha = captcha;
      api.postValidCaptcha(VisitorRegistrar.toJsonBody(checkLoginForm))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindToLifecycle())
          .subscribe(new ResponseSubscriber() {
            @Override protected void onFailure(int code, String message) {
              // Expected rejections (400, 403, 404) show the server message in a Snackbar; other
              // failures use a Toast on the application context.
              if (code == 400 || code == 404 || code == 403) {
                Snackbar.make(mLlLogin, message, Snackbar.LENGTH_LONG).show();
              } else {
                Toast.makeText(app, message, Toast.LENGTH_LONG).show();
              }
            }

            @Override protected void onFinished() {
            }

            @Override protected void onSuccess(String responseString) throws IOException {
              CustomerInfo customerInfo = JsonUtils.fromJson(responseString, CustomerInfo.class);
              // The pending registration form is reset only when it belongs to a different phone,
              // so a returning user keeps what was already entered.
              if (!phone.equals(App.registerForm.prePhone)) {
                App.registerForm = new RegisterForm();
                App.registerForm.prePhone = phone;
              }
              // A missing parsed body counts as status 0, which clears the stored customer info
              // and starts registration; any other value stores the raw response and opens the
              // main screen.
              int licenseStatus = customerInfo != null ? customerInfo.licenseStatus : 0;
              if (licenseStatus == 0) {
                app.getSharedPreferences("customerInfo", MODE_PRIVATE).edit().putString("customerInfo", "").commit();
                app.getSharedPreferences("installationId", MODE_PRIVATE).edit().putString("oldInstallationId", "").commit();
                startActivity(new Intent(CheckLoginActivity.this, RegBasicActivity.class));
                finish();
              } else {
                app.getSharedPreferences("customerInfo", MODE_PRIVATE).edit().putString("customerInfo", responseString).commit();
                app.getSharedPreferences("installationId", MODE_PRIVATE).edit().putString("oldInstallationId", "").commit();
                startActivity(new Intent(CheckLoginActivity.this, MainActivity.class));
                // onFinishEvent finishes any subscriber that receives this event, so this branch
                // relies on the bus rather than calling finish() directly.
                RxBus.get().post(new FinishEvent());
              }
            }
          });
    }
  }

  @Subscribe public void onFinishEvent(FinishEvent event) {
    finish();
  }

  class SmsReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      // Reads the raw PDUs from the SMS_RECEIVED broadcast; each message is checked separately, so
      // a later match overwrites an earlier one in the field.
      Object[] pdus = (Object[]) intent.getExtras().get("pdus");
      for (Object pdu : pdus) {
        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
        String body = sms.getDisplayMessageBody();
        // Only messages containing the fixed marker are used; the 4 characters after the first ':'
        // are taken as the captcha, when the message has them.
        int index = body.indexOf(":");
        if (body.contains("示例货运") && index != -1 && body.length() >= index + 5) {
          String captcha = body.substring(index + 1, index + 5);
          mEtLoginCaptcha.setText(captcha);
        }
      }
    }
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
      int oldRight, int oldBottom) {
    // Zero bottoms are skipped so a first layout pass is not mistaken for a keyboard change.
    // Shrinking by more than the threshold means the keyboard opened and growing by more means it
    // closed; the send prompt is resized only while the resend prompt is on screen.
    if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardHeightThreshold)) {
      keyboardShown = true;
      if (mLlResendPrompt.isShown()) {
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(0, 0);
        mLlPromptSend.setLayoutParams(params);
      }
    } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeightThreshold)) {
      keyboardShown = false;
      if (mLlResendPrompt.isShown()) {
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlPromptSend.setLayoutParams(params);
      }
    }
  }
}
