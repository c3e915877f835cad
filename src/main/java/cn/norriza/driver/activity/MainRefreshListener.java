/*
 * Ties a SwipeRefreshLayout refresh gesture to MainActivity. Each onRefresh calls
 * refreshLicenseStatusText on the activity captured by create, with nothing else done here.
 */
package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;


final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final MainActivity activity;

  private MainRefreshListener(MainActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MainActivity activity) {
    return new MainRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.refreshLicenseStatusText();
  }
}
