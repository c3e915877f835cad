/*
 * Routes item clicks from a simplerecyclerview list to MainActivity.onRunningItemClick, passing
 * holder, clicked view, position and view type unchanged; each create call builds a fresh listener
 * bound to the given activity.
 */
package cn.norriza.driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xdandroid.simplerecyclerview.OnItemClickListener;


final class MainRunningItemClickListener implements OnItemClickListener {

  private final MainActivity activity;

  private MainRunningItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(MainActivity activity) {
    return new MainRunningItemClickListener(activity);
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, View view, int position, int viewType) {
    activity.onRunningItemClick(holder, view, position, viewType);
  }
}
