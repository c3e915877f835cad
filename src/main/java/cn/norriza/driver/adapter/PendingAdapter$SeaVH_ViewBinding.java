/*
 * Connects the eight views of a sea-order row, typed ColorTextView or ColorCardView, to the fields
 * of a PendingAdapter.SeaVH, and releases them in unbind. The sea row has the land row's six views
 * plus two pickup views, mTvPendingPickup and mTvPendingPickupPredict. The layout bound here must
 * therefore contain all eight ids.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.widget.ColorCardView;
import cn.norriza.driver.colorUi.widget.ColorTextView;

public final class PendingAdapter$SeaVH_ViewBinding implements Unbinder {
  private PendingAdapter.SeaVH target;

  @UiThread
  public PendingAdapter$SeaVH_ViewBinding(PendingAdapter.SeaVH target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this constructor throw, with the field name in
    // the message. SeaVH binds in its own constructor, so a layout that lacks an id fails when the
    // holder is created, before any data is bound.
    target.mTvPendingTitle = Utils.findRequiredViewAsType(source, R.id.tv_pending_title, "field 'mTvPendingTitle'", ColorTextView.class);
    target.mTvPendingPickup = Utils.findRequiredViewAsType(source, R.id.tv_pending_pickup, "field 'mTvPendingPickup'", ColorTextView.class);
    target.mTvPendingPickupPredict = Utils.findRequiredViewAsType(source, R.id.tv_pending_pickup_predict, "field 'mTvPendingPickupPredict'", ColorTextView.class);
    target.mTvPendingPick = Utils.findRequiredViewAsType(source, R.id.tv_pending_pick, "field 'mTvPendingPick'", ColorTextView.class);
    target.mTvPendingPickPredict = Utils.findRequiredViewAsType(source, R.id.tv_pending_pick_predict, "field 'mTvPendingPickPredict'", ColorTextView.class);
    target.mTvPendingDischarge = Utils.findRequiredViewAsType(source, R.id.tv_pending_discharge, "field 'mTvPendingDischarge'", ColorTextView.class);
    target.mTvPendingDischargePredict = Utils.findRequiredViewAsType(source, R.id.tv_pending_discharge_predict, "field 'mTvPendingDischargePredict'", ColorTextView.class);
    target.mCardPending = Utils.findRequiredViewAsType(source, R.id.card_pending, "field 'mCardPending'", ColorCardView.class);
  }

  @Override
  public void unbind() {
    PendingAdapter.SeaVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind can be used only once: the target is cleared before the fields, so a repeated call
    // throws IllegalStateException.
    this.target = null;

    target.mTvPendingTitle = null;
    target.mTvPendingPickup = null;
    target.mTvPendingPickupPredict = null;
    target.mTvPendingPick = null;
    target.mTvPendingPickPredict = null;
    target.mTvPendingDischarge = null;
    target.mTvPendingDischargePredict = null;
    target.mCardPending = null;
  }
}
