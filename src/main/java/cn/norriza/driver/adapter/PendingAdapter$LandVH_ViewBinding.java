/*
 * Connects the views of one land-order row to the fields of a PendingAdapter.LandVH, and later
 * releases them. The constructor looks up each view by id inside the row view and stores it in the
 * holder. unbind clears the holder's fields and the stored holder, so it can run only once per
 * binding.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.widget.ColorCardView;
import cn.norriza.driver.colorUi.widget.ColorTextView;

public final class PendingAdapter$LandVH_ViewBinding implements Unbinder {
  private PendingAdapter.LandVH target;

  @UiThread
  public PendingAdapter$LandVH_ViewBinding(PendingAdapter.LandVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name is used in that error message.
    target.mTvPendingTitle = Utils.findRequiredViewAsType(source, R.id.tv_pending_title, "field 'mTvPendingTitle'", ColorTextView.class);
    target.mTvPendingPick = Utils.findRequiredViewAsType(source, R.id.tv_pending_pick, "field 'mTvPendingPick'", ColorTextView.class);
    target.mTvPendingPickPredict = Utils.findRequiredViewAsType(source, R.id.tv_pending_pick_predict, "field 'mTvPendingPickPredict'", ColorTextView.class);
    target.mTvPendingDischarge = Utils.findRequiredViewAsType(source, R.id.tv_pending_discharge, "field 'mTvPendingDischarge'", ColorTextView.class);
    target.mTvPendingDischargePredict = Utils.findRequiredViewAsType(source, R.id.tv_pending_discharge_predict, "field 'mTvPendingDischargePredict'", ColorTextView.class);
    target.mCardPending = Utils.findRequiredViewAsType(source, R.id.card_pending, "field 'mCardPending'", ColorCardView.class);
  }

  @Override
  public void unbind() {
    PendingAdapter.LandVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before its fields, so a second call to unbind reaches the
    // exception above.
    this.target = null;

    target.mTvPendingTitle = null;
    target.mTvPendingPick = null;
    target.mTvPendingPickPredict = null;
    target.mTvPendingDischarge = null;
    target.mTvPendingDischargePredict = null;
    target.mCardPending = null;
  }
}
