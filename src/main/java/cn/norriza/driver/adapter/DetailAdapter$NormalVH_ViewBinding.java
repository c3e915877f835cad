/*
 * Binds the seven views of the pending-step holder, which the adapter uses for the middle rows of
 * the plain timeline, and releases them on unbind. Each id must exist under the source view with
 * the field's class, or the holder constructor fails. After unbind the holder reference is null,
 * and calling unbind again throws.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

public final class DetailAdapter$NormalVH_ViewBinding implements Unbinder {
  private DetailAdapter.NormalVH target;

  @UiThread
  public DetailAdapter$NormalVH_ViewBinding(DetailAdapter.NormalVH target, View source) {
    this.target = target;

    // The line container must be a FrameLayout in the layout inflated for view type 2.
    target.mFlLine = Utils.findRequiredViewAsType(source, R.id.fl_detail_line, "field 'mFlLine'", FrameLayout.class);
    target.mTvFlow = Utils.findRequiredViewAsType(source, R.id.tv_detail_flow, "field 'mTvFlow'", TextView.class);
    target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_detail_remaining, "field 'mTvRemaining'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvAddress'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_detail_company, "field 'mTvCompany'", TextView.class);
    // The adapter toggles the visibility of this company row, while the text inside it is bound as
    // a separate field.
    target.mLlCompany = Utils.findRequiredViewAsType(source, R.id.ll_detail_company, "field 'mLlCompany'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_detail_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailAdapter.NormalVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlLine = null;
    target.mTvFlow = null;
    target.mTvRemaining = null;
    target.mTvAddress = null;
    target.mTvCompany = null;
    target.mLlCompany = null;
    target.mLlContent = null;
  }
}
