/*
 * Routes item clicks from a simplerecyclerview list to MainActivity.onPendingItemClick, passing
 * holder, clicked view, position and view type through unchanged; each create call builds a new
 * listener for the given activity.
 */
package cn.norriza.driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xdandroid.simplerecyclerview.OnItemClickListener;


final class MainPendingItemClickListener implements OnItemClickListener {

  private final MainActivity activity;

  private MainPendingItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public static OnItemClickListener create(MainActivity activity) {
    return new MainPendingItemClickListener(activity);
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, View view, int position, int viewType) {
    activity.onPendingItemClick(holder, view, position, viewType);
  }
}
