/*
 * Hooks a SwipeRefreshLayout pull-to-refresh gesture to HisMoreDetailActivity. Each refresh event
 * calls reload on the activity captured by create, with no arguments and no state kept here.
 */
package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;


final class HisMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final HisMoreDetailActivity activity;

  private HisMoreRefreshListener(HisMoreDetailActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(HisMoreDetailActivity activity) {
    return new HisMoreRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.reload();
  }
}
