/*
 * Finds the date, load-address, unload-address and card views in a history row and assigns them to
 * any HistoryWayBillAdapter.NormalVH, including GroupVH, whose binding extends this one.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

public class HistoryWayBillAdapter$NormalVH_ViewBinding<T extends HistoryWayBillAdapter.NormalVH> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryWayBillAdapter$NormalVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDateHis = Utils.findRequiredViewAsType(source, R.id.tv_date_his, "field 'tvDateHis'", TextView.class);
    target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_loadAddress, "field 'tvLoadAddress'", TextView.class);
    target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_unloadAddress, "field 'tvUnloadAddress'", TextView.class);
    target.cvHisItem = Utils.findRequiredViewAsType(source, R.id.cv_his_item, "field 'cvHisItem'", AutoCardView.class);
  }

  /**
   * Subclasses must call this. Because target is already null after the first call, a second call
   * throws IllegalStateException; otherwise it clears the four shared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateHis = null;
    target.tvLoadAddress = null;
    target.tvUnloadAddress = null;
    target.cvHisItem = null;
  }
}
