/*
 * Relays RecyclerView item clicks from the simplerecyclerview OnItemClickListener to
 * HistoryWaybillActivity.onItemClick. The holder, view, position and view type pass through
 * unchanged, so the activity captured by create handles every item.
 */
package cn.norriza.driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xdandroid.simplerecyclerview.OnItemClickListener;


final class HistoryWaybillItemClickListener implements OnItemClickListener {

  private final HistoryWaybillActivity activity;

  private HistoryWaybillItemClickListener(HistoryWaybillActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(HistoryWaybillActivity activity) {
    return new HistoryWaybillItemClickListener(activity);
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, View view, int position, int viewType) {
    activity.onItemClick(holder, view, position, viewType);
  }
}
