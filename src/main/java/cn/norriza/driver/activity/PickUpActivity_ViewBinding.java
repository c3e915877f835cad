/*
 * Binds PickUpActivity's toolbar, app bar, two container/seal EditText pairs, the ok text, card,
 * layouts, progress bar and root view by ID, failing if any required view is missing. The ok card
 * also receives a debounced click listener that calls the activity's onOkClick. unbind sets every
 * field to null, removes that listener through the view kept in cardOkView, and throws if called
 * twice.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

public class PickUpActivity_ViewBinding<T extends PickUpActivity> implements Unbinder {
  protected T target;

  /**
   * Kept because unbind nulls the target's card field but still has to detach the click listener
   * from this view.
   */
  private View cardOkView;

  @UiThread
  public PickUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mEtPickupContainer0 = Utils.findRequiredViewAsType(source, R.id.et_pickup_container0, "field 'mEtPickupContainer0'", EditText.class);
    target.mEtPickupSeal0 = Utils.findRequiredViewAsType(source, R.id.et_pickup_seal0, "field 'mEtPickupSeal0'", EditText.class);
    target.mEtPickupContainer1 = Utils.findRequiredViewAsType(source, R.id.et_pickup_container1, "field 'mEtPickupContainer1'", EditText.class);
    target.mEtPickupSeal1 = Utils.findRequiredViewAsType(source, R.id.et_pickup_seal1, "field 'mEtPickupSeal1'", EditText.class);
    target.mTvPickupOk = Utils.findRequiredViewAsType(source, R.id.tv_pickup_ok, "field 'mTvPickupOk'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing view reports each use.
    View view = Utils.findRequiredView(source, R.id.card_pickup_ok, "field 'mCardPickupOk' and method 'onOkClick'");
    target.mCardPickupOk = Utils.castView(view, R.id.card_pickup_ok, "field 'mCardPickupOk'", AutoCardView.class);
    cardOkView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap
    // reaches onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.mLlPickupRoot = Utils.findRequiredViewAsType(source, R.id.ll_pickup_root, "field 'mLlPickupRoot'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_pickup_ok, "field 'mProgressBar'", ProgressBar.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target is cleared, a repeat call fails here rather than touching fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mAppbar = null;
    target.mEtPickupContainer0 = null;
    target.mEtPickupSeal0 = null;
    target.mEtPickupContainer1 = null;
    target.mEtPickupSeal1 = null;
    target.mTvPickupOk = null;
    target.mCardPickupOk = null;
    target.mLlPickupRoot = null;
    target.mScrollView = null;
    target.mProgressBar = null;
    target.mRootView = null;

    // Removing the listener drops its reference to the target, so the card cannot call onOkClick
    // after unbind.
    cardOkView.setOnClickListener(null);
    cardOkView = null;

    this.target = null;
  }
}
