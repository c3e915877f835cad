/*
 * Ties each view field of the card header holder to its view in the item layout, and releases
 * those fields later. The constructor looks up ten ids under the given source view and checks each
 * view against the field's type. A layout that lacks an id, or holds a different widget under it,
 * therefore fails when the holder is built. unbind drops the stored holder first and then nulls
 * every field, so a second call throws because the reference is already gone.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

public final class DetailAdapter$CardHeaderVH_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private DetailAdapter.CardHeaderVH target;

  @UiThread
  public DetailAdapter$CardHeaderVH_ViewBinding(DetailAdapter.CardHeaderVH target, View source) {
    this.target = target;

    // The quoted field text is used in the exception message when the id is absent or the view has
    // the wrong class.
    target.mTvDetailFlow = Utils.findRequiredViewAsType(source, R.id.tv_detail_flow, "field 'mTvDetailFlow'", TextView.class);
    target.mTvDetailTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_detail_timestamp, "field 'mTvDetailTimestamp'", TextView.class);
    target.mIvIndicator = Utils.findRequiredViewAsType(source, R.id.iv_detail_indicator, "field 'mIvIndicator'", ImageView.class);
    // The divider is looked up without a type check and kept as a plain View, matching the field's
    // declared type.
    target.mDivHeader = Utils.findRequiredView(source, R.id.div_detail_header, "field 'mDivHeader'");
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_detail_info, "field 'mLlInfo'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvAddress'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_detail_company, "field 'mTvCompany'", TextView.class);
    target.mBtnInfo = Utils.findRequiredViewAsType(source, R.id.btn_detail_info, "field 'mBtnInfo'", Button.class);
    target.mDivDashed = Utils.findRequiredViewAsType(source, R.id.div_detail_dashed, "field 'mDivDashed'", ImageView.class);
    target.mCvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'mCvHead'", AutoCardView.class);
  }

  @Override
  public void unbind() {
    DetailAdapter.CardHeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailFlow = null;
    target.mTvDetailTimestamp = null;
    target.mIvIndicator = null;
    target.mDivHeader = null;
    target.mLlInfo = null;
    target.mTvAddress = null;
    target.mTvCompany = null;
    target.mBtnInfo = null;
    target.mDivDashed = null;
    target.mCvHead = null;
  }
}
