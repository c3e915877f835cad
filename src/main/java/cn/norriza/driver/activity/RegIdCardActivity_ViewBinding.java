/*
 * Binds RegIdCardActivity's views and handlers. The constructor looks up each id in the given
 * layout, casts the view and stores it in the activity's field, and where a handler exists it
 * attaches a listener that forwards to the activity's method. Views that receive a listener are
 * also kept in this object, so unbind can still detach those listeners after the activity's fields
 * have been nulled. The target is held from construction until unbind, which clears everything and
 * may succeed only once.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RegIdCardActivity_ViewBinding<T extends RegIdCardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Views with listeners, kept apart from the activity's fields because unbind nulls those fields
   * first and still needs these views to detach listeners.
   */
  private View idCardNumView;
  /**
   * Kept so the same watcher instance can be removed later.
   */
  private TextWatcher idCardWatcher;
  private View validDateView;
  private View portraitView;
  private View shootView;
  private View validIconView;
  private View nextView;

  @UiThread
  public RegIdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // the layout; castView throws likewise when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_regid_num, "field 'mEtRegidNum' and method 'onIdCardChanged'");
    target.mEtRegidNum = Utils.castView(view, R.id.et_regid_num, "field 'mEtRegidNum'", TextInputEditText.class);
    idCardNumView = view;
    // Only onTextChanged is forwarded and the other two callbacks are empty, so onIdCardChanged
    // sees every change, including programmatic setText calls.
    idCardWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onIdCardChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(idCardWatcher);
    // Views without handlers are only looked up, cast and assigned.
    target.mEtholderRegidNum = Utils.findRequiredViewAsType(source, R.id.etholder_regid_num, "field 'mEtholderRegidNum'", TextInputLayout.class);
    target.mDivIdcard = Utils.findRequiredView(source, R.id.div_idcard, "field 'mDivIdcard'");
    view = Utils.findRequiredView(source, R.id.et_valid_date, "field 'mEtValidDate' and method 'onValidDateTouch'");
    target.mEtValidDate = Utils.castView(view, R.id.et_valid_date, "field 'mEtValidDate'", TextInputEditText.class);
    validDateView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's result is returned unchanged, so its false lets the text field handle the
        // touch too.
        return target.onValidDateTouch(p0, p1);
          }
        });
    target.mEtholderValidDate = Utils.findRequiredViewAsType(source, R.id.etholder_valid_date, "field 'mEtholderValidDate'", TextInputLayout.class);
    target.mDivValidDate = Utils.findRequiredView(source, R.id.div_valid_date, "field 'mDivValidDate'");
    view = Utils.findRequiredView(source, R.id.iv_idcard_portrait, "field 'mIvIdcardPortrait' and method 'onIvClick'");
    target.mIvIdcardPortrait = Utils.castView(view, R.id.iv_idcard_portrait, "field 'mIvIdcardPortrait'", SimpleDraweeView.class);
    portraitView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has been posted back
    // on the main thread, so a quick double tap runs onIvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_idcard_shoot, "field 'mBtnIdcardShoot' and method 'onBtnClick'");
    target.mBtnIdcardShoot = Utils.castView(view, R.id.btn_idcard_shoot, "field 'mBtnIdcardShoot'", Button.class);
    shootView = view;
    // The same debouncing guards the shoot button, the date icon and next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
          }
        });
    target.mLlWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'mLlWarn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_valid_date, "field 'mIvValidDate' and method 'onIvValidClick'");
    target.mIvValidDate = Utils.castView(view, R.id.iv_valid_date, "field 'mIvValidDate'", ImageView.class);
    validIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvValidClick();
          }
        });
    target.mTvRegidinfoText = Utils.findRequiredViewAsType(source, R.id.tv_regidinfo_text, "field 'mTvRegidinfoText'", TextView.class);
    target.mIvRegidinfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_regidinfo_icon, "field 'mIvRegidinfoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_regidinfo_next, "field 'mLlRegidinfoNext' and method 'onNextClick'");
    target.mLlRegidinfoNext = Utils.castView(view, R.id.ll_regidinfo_next, "field 'mLlRegidinfoNext'", LinearLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
          }
        });
    target.mPbRegidinfo = Utils.findRequiredViewAsType(source, R.id.pb_regidinfo, "field 'mPbRegidinfo'", ProgressBar.class);
    target.mCbPermanent = Utils.findRequiredViewAsType(source, R.id.cb_permanent, "field 'mCbPermanent'", CheckBox.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTvPermanent = Utils.findRequiredViewAsType(source, R.id.tv_permanent, "field 'mTvPermanent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block every view field of the activity is null.
    target.mEtRegidNum = null;
    target.mEtholderRegidNum = null;
    target.mDivIdcard = null;
    target.mEtValidDate = null;
    target.mEtholderValidDate = null;
    target.mDivValidDate = null;
    target.mIvIdcardPortrait = null;
    target.mBtnIdcardShoot = null;
    target.mLlWarn = null;
    target.mIvValidDate = null;
    target.mTvRegidinfoText = null;
    target.mIvRegidinfoIcon = null;
    target.mLlRegidinfoNext = null;
    target.mPbRegidinfo = null;
    target.mCbPermanent = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mTvPermanent = null;

    ((TextView) idCardNumView).removeTextChangedListener(idCardWatcher);
    idCardWatcher = null;
    idCardNumView = null;
    validDateView.setOnTouchListener(null);
    validDateView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    shootView.setOnClickListener(null);
    shootView = null;
    validIconView.setOnClickListener(null);
    validIconView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Clearing the target last is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
