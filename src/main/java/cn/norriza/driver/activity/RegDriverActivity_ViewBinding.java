/*
 * Connects the driver registration activity to the widgets in its layout and forwards their events
 * to its handler methods. The constructor looks up each widget by id in the given view tree, casts
 * it and stores it in a field of the activity. For widgets with a handler, it also installs a
 * listener that calls the matching activity method, and it keeps its own reference to that widget.
 * unbind undoes all of this: it nulls the activity's fields, detaches every listener it installed,
 * and clears its own state, so it can succeed only once.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T lets the same binding serve RegDriverActivity or any subclass of it, and the listeners reach
 * the activity's handlers through this type.
 */
public class RegDriverActivity_ViewBinding<T extends RegDriverActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * The private View fields hold only the widgets that received a listener, so unbind can detach
   * those listeners without going through the activity's fields, which it has already nulled.
   */
  private View licenseNoInput;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher licenseNoWatcher;
  private View getdateTouchView;
  private View getdateIconView;
  private View startdateTouchView;
  private View startdateIconView;
  private View availableSpinnerView;
  private View citySpinnerView;
  private View licenseImageView;
  private View uploadButtonView;

  /**
   * Runs on the UI thread with source as the inflated tree that contains every id below. If an id
   * is missing or the widget has the wrong type, the ButterKnife lookup throws, and the
   * description string names the field and method in that error.
   */
  @UiThread
  public RegDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTvRegdriverNo = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_no, "field 'mTvRegdriverNo'", TextView.class);
    View view;
    // Found as a plain View and cast separately, because the uncast view is still needed to attach
    // the watcher and to fill licenseNoInput.
    view = Utils.findRequiredView(source, R.id.et_regdriver_no, "field 'mEtRegdriverNo' and method 'onLicenseNoChanged'");
    target.mEtRegdriverNo = Utils.castView(view, R.id.et_regdriver_no, "field 'mEtRegdriverNo'", EditText.class);
    licenseNoInput = view;
    // Only onTextChanged is forwarded, with the text, start, before count and after count
    // unchanged; the before and after callbacks do nothing.
    licenseNoWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLicenseNoChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(licenseNoWatcher);
    target.mTvRegdriverNoError = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_no_error, "field 'mTvRegdriverNoError'", TextView.class);
    target.mTvRegdriverGetdate = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_getdate, "field 'mTvRegdriverGetdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_regdriver_getdate, "field 'mEtRegdriverGetdate' and method 'onEtGetdateTouch'");
    target.mEtRegdriverGetdate = Utils.castView(view, R.id.et_regdriver_getdate, "field 'mEtRegdriverGetdate'", EditText.class);
    getdateTouchView = view;
    // The activity's return value decides whether the touch is consumed. When it returns true, the
    // EditText's own touch handling does not run for that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onEtGetdateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regdriver_getdate, "field 'mIvRegdriverGetdate' and method 'onIvGetdateClick'");
    target.mIvRegdriverGetdate = Utils.castView(view, R.id.iv_regdriver_getdate, "field 'mIvRegdriverGetdate'", ImageView.class);
    getdateIconView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap on the icon reaches onIvGetdateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvGetdateClick(p0);
      }
    });
    target.mTvRegdriverStartdate = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_startdate, "field 'mTvRegdriverStartdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_regdriver_startdate, "field 'mEtRegdriverStartdate' and method 'onEtStartdateTouch'");
    target.mEtRegdriverStartdate = Utils.castView(view, R.id.et_regdriver_startdate, "field 'mEtRegdriverStartdate'", EditText.class);
    startdateTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onEtStartdateTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regdriver_startdate, "field 'mIvRegdriverStartdate' and method 'onIvStartdateClick'");
    target.mIvRegdriverStartdate = Utils.castView(view, R.id.iv_regdriver_startdate, "field 'mIvRegdriverStartdate'", ImageView.class);
    startdateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvStartdateClick(p0);
      }
    });
    // Label fields such as this one are bound without listeners and are only nulled again in
    // unbind.
    target.mTvRegdriverAvailable = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_available, "field 'mTvRegdriverAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spin_regdriver_available, "field 'mSpinRegdriverAvailable' and method 'onAvailableItemSelected'");
    target.mSpinRegdriverAvailable = Utils.castView(view, R.id.spin_regdriver_available, "field 'mSpinRegdriverAvailable'", Spinner.class);
    availableSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onAvailableItemSelected(p0, p1, p2, p3);
      }

      // Left empty, so the activity hears about a new selection but never about the selection
      // becoming empty.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.mTvRegdriverProvince = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_province, "field 'mTvRegdriverProvince'", TextView.class);
    // The province spinner gets no listener here, so it has no private reference and unbind only
    // clears its field.
    target.mSpinRegdriverProvince = Utils.findRequiredViewAsType(source, R.id.spin_regdriver_province, "field 'mSpinRegdriverProvince'", Spinner.class);
    target.mTvRegdriverCity = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_city, "field 'mTvRegdriverCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spin_regdriver_city, "field 'mSpinRegdriverCity' and method 'onCityItemSelected'");
    target.mSpinRegdriverCity = Utils.castView(view, R.id.spin_regdriver_city, "field 'mSpinRegdriverCity'", Spinner.class);
    citySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCityItemSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regdriver, "field 'mIvRegdriver' and method 'onLicenseClick'");
    target.mIvRegdriver = Utils.castView(view, R.id.iv_regdriver, "field 'mIvRegdriver'", SimpleDraweeView.class);
    licenseImageView = view;
    // Clicks on the licence image go to onLicenseClick through the same debouncing wrapper as the
    // other buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicenseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regdriver_upload, "field 'mBtnRegdriverUpload' and method 'onUploadClick'");
    target.mBtnRegdriverUpload = Utils.castView(view, R.id.btn_regdriver_upload, "field 'mBtnRegdriverUpload'", Button.class);
    uploadButtonView = view;
    // The upload button is debounced as well, which keeps a double tap from calling onUploadClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClick(p0);
      }
    });
    target.mTvRegdriverFinish = Utils.findRequiredViewAsType(source, R.id.tv_regdriver_finish, "field 'mTvRegdriverFinish'", TextView.class);
    target.mIvRegdriverFinish = Utils.findRequiredViewAsType(source, R.id.iv_regdriver_finish, "field 'mIvRegdriverFinish'", ImageView.class);
    target.mLlRegdriverFinish = Utils.findRequiredViewAsType(source, R.id.ll_regdriver_finish, "field 'mLlRegdriverFinish'", LinearLayout.class);
    target.mPbRegdriver = Utils.findRequiredViewAsType(source, R.id.pb_regdriver, "field 'mPbRegdriver'", ProgressBar.class);
    // The divider views are kept as plain View, so no cast is applied and any widget type with
    // these ids is accepted.
    target.mDivDriverno = Utils.findRequiredView(source, R.id.div_driverno, "field 'mDivDriverno'");
    target.mDivDriverGetdate = Utils.findRequiredView(source, R.id.div_driver_getdate, "field 'mDivDriverGetdate'");
    target.mDivDriverStartdate = Utils.findRequiredView(source, R.id.div_driver_startdate, "field 'mDivDriverStartdate'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the fields be nulled through it while this.target is cleared only at the
    // very end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's hold on its widgets, so later use of them in the
    // activity sees null.
    target.mToolbar = null;
    target.mAppbar = null;
    target.mTvRegdriverNo = null;
    target.mEtRegdriverNo = null;
    target.mTvRegdriverNoError = null;
    target.mTvRegdriverGetdate = null;
    target.mEtRegdriverGetdate = null;
    target.mIvRegdriverGetdate = null;
    target.mTvRegdriverStartdate = null;
    target.mEtRegdriverStartdate = null;
    target.mIvRegdriverStartdate = null;
    target.mTvRegdriverAvailable = null;
    target.mSpinRegdriverAvailable = null;
    target.mTvRegdriverProvince = null;
    target.mSpinRegdriverProvince = null;
    target.mTvRegdriverCity = null;
    target.mSpinRegdriverCity = null;
    target.mIvRegdriver = null;
    target.mBtnRegdriverUpload = null;
    target.mTvRegdriverFinish = null;
    target.mIvRegdriverFinish = null;
    target.mLlRegdriverFinish = null;
    target.mPbRegdriver = null;
    target.mDivDriverno = null;
    target.mDivDriverGetdate = null;
    target.mDivDriverStartdate = null;

    ((TextView) licenseNoInput).removeTextChangedListener(licenseNoWatcher);
    // Detaching the listeners uses the private references because the activity's fields were
    // nulled just above. Each widget also releases its listener, which refers to the activity.
    licenseNoWatcher = null;
    licenseNoInput = null;
    // Passing null removes the touch forwarding, so touches fall back to the EditText's default
    // handling.
    getdateTouchView.setOnTouchListener(null);
    getdateTouchView = null;
    getdateIconView.setOnClickListener(null);
    getdateIconView = null;
    startdateTouchView.setOnTouchListener(null);
    startdateTouchView = null;
    startdateIconView.setOnClickListener(null);
    startdateIconView = null;
    ((AdapterView<?>) availableSpinnerView).setOnItemSelectedListener(null);
    availableSpinnerView = null;
    ((AdapterView<?>) citySpinnerView).setOnItemSelectedListener(null);
    citySpinnerView = null;
    licenseImageView.setOnClickListener(null);
    licenseImageView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // Cleared last so that any later unbind call fails the check at the top instead of running
    // again.
    this.target = null;
  }
}
