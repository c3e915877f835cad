/*
 * Hooks a SwipeRefreshLayout pull-to-refresh gesture to HistoryWaybillActivity. Each refresh event
 * calls reload on the activity captured by create, with no arguments and no state of its own.
 */
package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;


final class HistoryWaybillRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {

  private final HistoryWaybillActivity activity;

  private HistoryWaybillRefreshListener(HistoryWaybillActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(HistoryWaybillActivity activity) {
    return new HistoryWaybillRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.reload();
  }
}
