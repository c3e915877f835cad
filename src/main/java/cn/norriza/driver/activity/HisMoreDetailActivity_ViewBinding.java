/*
 * Binds the toolbar, app bar, recycler and swipe container of a HisMoreDetailActivity layout into
 * its fields, failing on any missing or mistyped view. unbind nulls those four fields and then the
 * target, so it may run only once.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

public class HisMoreDetailActivity_ViewBinding<T extends HisMoreDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; no click listeners are set here, so there is nothing
   * else to release.
   */
  protected T target;

  @UiThread
  public HisMoreDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", SimpleRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SimpleSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.mRecycler = null;
    target.mSwipeContainer = null;

    this.target = null;
  }
}
