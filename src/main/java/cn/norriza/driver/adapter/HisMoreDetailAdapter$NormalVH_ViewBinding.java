/*
 * Finds the date, load-address, unload-address, result-type and card views in a history row and
 * assigns them to a HisMoreDetailAdapter.NormalVH. unbind clears the same five fields.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

public final class HisMoreDetailAdapter$NormalVH_ViewBinding implements Unbinder {
  private HisMoreDetailAdapter.NormalVH target;

  @UiThread
  public HisMoreDetailAdapter$NormalVH_ViewBinding(HisMoreDetailAdapter.NormalVH target,
      View source) {
    this.target = target;

    target.tvDateHis = Utils.findRequiredViewAsType(source, R.id.tv_date_his, "field 'tvDateHis'", TextView.class);
    target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_loadAddress, "field 'tvLoadAddress'", TextView.class);
    target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_unloadAddress, "field 'tvUnloadAddress'", TextView.class);
    // The view with id tv_resultType is stored in tvGoodName, and the adapter writes the goods
    // name there.
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_resultType, "field 'tvGoodName'", TextView.class);
    target.cvHisItem = Utils.findRequiredViewAsType(source, R.id.cv_his_item, "field 'cvHisItem'", AutoCardView.class);
  }

  /**
   * target is cleared before the fields, so a repeated unbind throws IllegalStateException instead
   * of touching the holder again.
   */
  @Override
  public void unbind() {
    HisMoreDetailAdapter.NormalVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateHis = null;
    target.tvLoadAddress = null;
    target.tvUnloadAddress = null;
    target.tvGoodName = null;
    target.cvHisItem = null;
  }
}
