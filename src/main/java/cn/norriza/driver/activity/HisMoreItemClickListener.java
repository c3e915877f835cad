/*
 * Relays RecyclerView item clicks from the simplerecyclerview OnItemClickListener to
 * HisMoreDetailActivity.onItemClick. The holder, view, position and view type pass through
 * unchanged, so all item handling lives in the activity captured by create.
 */
package cn.norriza.driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xdandroid.simplerecyclerview.OnItemClickListener;


final class HisMoreItemClickListener implements OnItemClickListener {

  private final HisMoreDetailActivity activity;

  private HisMoreItemClickListener(HisMoreDetailActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(HisMoreDetailActivity activity) {
    return new HisMoreItemClickListener(activity);
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, View view, int position, int viewType) {
    activity.onItemClick(holder, view, position, viewType);
  }
}
