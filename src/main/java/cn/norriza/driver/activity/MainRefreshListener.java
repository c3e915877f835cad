package cn.norriza.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import java.lang.invoke.LambdaForm$Hidden;

final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final MainActivity activity;

  private MainRefreshListener(MainActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MainActivity activity) {
    return new MainRefreshListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void onRefresh() {
    activity.refreshLicenseStatusText();
  }
}
