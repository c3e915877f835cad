/*
 * Binds the eight view fields of the normal card holder, including the map image view and the card
 * container, to views found under the item's root, and clears them again on unbind. Each lookup
 * requires the id to exist and the view to match the field's class; otherwise construction fails
 * with a message naming the field. unbind throws on a second call, because it nulls the stored
 * holder before clearing the fields.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DetailAdapter$CardNormalVH_ViewBinding implements Unbinder {
  private DetailAdapter.CardNormalVH target;

  @UiThread
  public DetailAdapter$CardNormalVH_ViewBinding(DetailAdapter.CardNormalVH target, View source) {
    this.target = target;

    target.mTvDetailFlow = Utils.findRequiredViewAsType(source, R.id.tv_detail_flow, "field 'mTvDetailFlow'", TextView.class);
    target.mTvDetailRemaining = Utils.findRequiredViewAsType(source, R.id.tv_detail_remaining, "field 'mTvDetailRemaining'", TextView.class);
    // The layout must hold a SimpleDraweeView under this id, since the lookup casts to that class.
    target.mIvDetailMap = Utils.findRequiredViewAsType(source, R.id.iv_detail_map, "field 'mIvDetailMap'", SimpleDraweeView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", TextView.class);
    target.mTvDetailCompany = Utils.findRequiredViewAsType(source, R.id.tv_detail_company, "field 'mTvDetailCompany'", TextView.class);
    target.mIvDetailPoint = Utils.findRequiredViewAsType(source, R.id.iv_detail_point, "field 'mIvDetailPoint'", ImageView.class);
    target.mCardPickupNormal = Utils.findRequiredViewAsType(source, R.id.card_pickup_normal, "field 'mCardPickupNormal'", AutoCardView.class);
    target.mIvIndicator = Utils.findRequiredViewAsType(source, R.id.iv_detail_indicator, "field 'mIvIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailAdapter.CardNormalVH target = this.target;
    // Reading into a local and nulling the field first means a repeated call sees null and fails
    // at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetailFlow = null;
    target.mTvDetailRemaining = null;
    target.mIvDetailMap = null;
    target.mTvDetailAddress = null;
    target.mTvDetailCompany = null;
    target.mIvDetailPoint = null;
    target.mCardPickupNormal = null;
    target.mIvIndicator = null;
  }
}
