/*
 * Binds the views of a registration form into fields of a RegBasicActivity and routes their
 * clicks, touches and text changes to its handler methods, then undoes all of it in unbind. The
 * constructor finds each view by id under the source view, casts it, and stores it on the target.
 * Views that get a listener are also kept in private fields here, so unbind can still reach them
 * after the target's fields are nulled. unbind may run only once after construction, and it must
 * run on the UI thread like the constructor.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets a subclass of RegBasicActivity reuse these bindings. The private View
 * fields exist only so unbind can detach the listeners it attached.
 */
public class RegBasicActivity_ViewBinding<T extends RegBasicActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind ends. Null here means the bindings are already
   * cleared.
   */
  protected T activity;

  private View portraitView;

  private View uploadView;

  private View nameView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher nameTextWatcher;

  private View birthdayView;

  private View calendarView;

  private View nextView;

  private View termsView;

  /**
   * Each findRequired call throws if the id is missing under source, or if castView meets the
   * wrong type. The description string names the field or method that needed it, so a layout
   * mismatch fails here and not later with a null field.
   */
  @UiThread
  public RegBasicActivity_ViewBinding(final T target, View source) {
    this.activity = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    View view;
    // One lookup serves both the field and the listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.iv_regbasic_portrait, "field 'mIvRegbasicPortrait' and method 'onPortraitClick'");
    target.mIvRegbasicPortrait = Utils.castView(view, R.id.iv_regbasic_portrait, "field 'mIvRegbasicPortrait'", SimpleDraweeView.class);
    portraitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's pending
    // reset has run, so a quick double tap reaches onPortraitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPortraitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regbasic_upload, "field 'mBtnRegbasicUpload' and method 'onUploadClick'");
    target.mBtnRegbasicUpload = Utils.castView(view, R.id.btn_regbasic_upload, "field 'mBtnRegbasicUpload'", Button.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_regbasic_name, "field 'mEtRegbasicName' and method 'onNameChanged'");
    target.mEtRegbasicName = Utils.castView(view, R.id.et_regbasic_name, "field 'mEtRegbasicName'", TextInputEditText.class);
    nameView = view;
    // Only onTextChanged forwards to the target, with its four arguments unchanged. The before and
    // after callbacks are empty. Below, the view is cast to TextView because
    // addTextChangedListener is declared there, and TextInputEditText is a subclass of it.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.mEtholderRegbasicName = Utils.findRequiredViewAsType(source, R.id.etholder_regbasic_name, "field 'mEtholderRegbasicName'", TextInputLayout.class);
    target.mTvRegbasicBirthday = Utils.findRequiredViewAsType(source, R.id.tv_regbasic_birthday, "field 'mTvRegbasicBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_regbasic_birthday, "field 'mEtRegbasicBirthday' and method 'onBirthdayTouch'");
    target.mEtRegbasicBirthday = Utils.castView(view, R.id.et_regbasic_birthday, "field 'mEtRegbasicBirthday'", EditText.class);
    birthdayView = view;
    // The target's boolean is returned as is. If onBirthdayTouch returns true, the event counts as
    // consumed and the EditText's own touch handling is skipped.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onBirthdayTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regbasic_calendar, "field 'mIvRegbasicCalendar' and method 'onCalendarClick'");
    target.mIvRegbasicCalendar = Utils.castView(view, R.id.iv_regbasic_calendar, "field 'mIvRegbasicCalendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalendarClick(v);
      }
    });
    target.mTvRegbasicNext = Utils.findRequiredViewAsType(source, R.id.tv_regbasic_next, "field 'mTvRegbasicNext'", TextView.class);
    target.mIvRegbasicNext = Utils.findRequiredViewAsType(source, R.id.iv_regbasic_next, "field 'mIvRegbasicNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_regbasic_next, "field 'mLlRegbasicNext' and method 'onNextClick'");
    target.mLlRegbasicNext = Utils.castView(view, R.id.ll_regbasic_next, "field 'mLlRegbasicNext'", LinearLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
    // These views only fill fields and get no listener, so unbind just nulls them.
    target.mLlRegTerms = Utils.findRequiredViewAsType(source, R.id.ll_reg_terms, "field 'mLlRegTerms'", LinearLayout.class);
    target.mDivRegbasic = Utils.findRequiredView(source, R.id.div_regbasic, "field 'mDivRegbasic'");
    target.mDivRegbasicDate = Utils.findRequiredView(source, R.id.div_regbasic_date, "field 'mDivRegbasicDate'");
    target.mLlWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'mLlWarn'", LinearLayout.class);
    // This view gets a listener but no field. onTermsClick takes no arguments, so the clicked view
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_reg_terms, "method 'onTermsClick'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds activity null and throws IllegalStateException instead of touching views
    // that were already released.
    T target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbar = null;
    target.mAppbar = null;
    target.mIvRegbasicPortrait = null;
    target.mBtnRegbasicUpload = null;
    target.mEtRegbasicName = null;
    target.mEtholderRegbasicName = null;
    target.mTvRegbasicBirthday = null;
    target.mEtRegbasicBirthday = null;
    target.mIvRegbasicCalendar = null;
    target.mTvRegbasicNext = null;
    target.mIvRegbasicNext = null;
    target.mLlRegbasicNext = null;
    target.mLlRegTerms = null;
    target.mDivRegbasic = null;
    target.mDivRegbasicDate = null;
    target.mLlWarn = null;

    // Listeners are removed through the saved views, because the target's fields were nulled just
    // above. The name watcher is removed before it is nulled, since the removal needs that same
    // instance.
    portraitView.setOnClickListener(null);
    portraitView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    birthdayView.setOnTouchListener(null);
    birthdayView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    termsView.setOnClickListener(null);
    termsView = null;

    // Cleared last, so the guard at the top of unbind only trips once every step has completed.
    this.activity = null;
  }
}
