/*
 * Connects a CheckLoginActivity to its inflated layout. The constructor looks up fourteen views by
 * id and stores each one in a field of the target. It also attaches a click handler that forwards
 * taps on the login row to toCheckCaptcha. unbind undoes the same steps, nulling every field and
 * detaching the handler, and it may be called only once after construction.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

public class CheckLoginActivity_ViewBinding<T extends CheckLoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewLlLogin;

  @UiThread
  public CheckLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has a different type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvShowCountdown = Utils.findRequiredViewAsType(source, R.id.tv_show_countdown, "field 'mTvShowCountdown'", TextView.class);
    target.mBtnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'mBtnResend'", TextView.class);
    target.mEtLoginCaptcha = Utils.findRequiredViewAsType(source, R.id.et_login_captcha, "field 'mEtLoginCaptcha'", TextInputEditText.class);
    target.mEtholderLoginCaptcha = Utils.findRequiredViewAsType(source, R.id.etholder_login_captcha, "field 'mEtholderLoginCaptcha'", TextInputLayout.class);
    // Fetched as a plain View first because the same object is both cast into the typed field and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'toCheckCaptcha'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    viewLlLogin = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has settled,
    // so one double tap does not run toCheckCaptcha twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCheckCaptcha();
      }
    });
    target.mLlResendPrompt = Utils.findRequiredViewAsType(source, R.id.ll_resend_prompt, "field 'mLlResendPrompt'", LinearLayout.class);
    target.mLlPromptSend = Utils.findRequiredViewAsType(source, R.id.ll_prompt_send, "field 'mLlPromptSend'", LinearLayout.class);
    target.mTvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_longin_text, "field 'mTvLoginText'", TextView.class);
    target.mIvLoginIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_icon, "field 'mIvLoginIcon'", ImageView.class);
    target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRlRootView'", RelativeLayout.class);
    target.mLlClock = Utils.findRequiredViewAsType(source, R.id.ll_clock, "field 'mLlClock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mAppbar = null;
    target.mTvPhoneNum = null;
    target.mTvShowCountdown = null;
    target.mBtnResend = null;
    target.mEtLoginCaptcha = null;
    target.mEtholderLoginCaptcha = null;
    target.mLlLogin = null;
    target.mLlResendPrompt = null;
    target.mLlPromptSend = null;
    target.mTvLoginText = null;
    target.mIvLoginIcon = null;
    target.mRlRootView = null;
    target.mLlClock = null;

    // The anonymous listener holds the target, so it is removed before the reference is dropped.
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;

    this.target = null;
  }
}
