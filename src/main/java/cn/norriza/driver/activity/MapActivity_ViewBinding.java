/*
 * Binds MapActivity's three TextViews, its FloatingActionButton and its MapView by ID from the
 * source view, failing if any of them is missing. unbind sets all five fields to null and drops
 * the target, so MapActivity code that runs afterwards must treat those fields as possibly null.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.baidu.mapapi.map.MapView;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvBlue = Utils.findRequiredViewAsType(source, R.id.tv_map_blue, "field 'mTvBlue'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_map_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_map_end, "field 'mTvEnd'", TextView.class);
    target.mFabNav = Utils.findRequiredViewAsType(source, R.id.fab_nav, "field 'mFabNav'", FloatingActionButton.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBlue = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mFabNav = null;
    target.mMapView = null;

    this.target = null;
  }
}
