package cn.norriza.driver.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Forwards every location fix it receives to the activity's onLocationReceived, one call per callback.
 */
final class DetailLocationListener implements BDLocationListener {
  private final DetailActivity activity;

  private DetailLocationListener(DetailActivity activity) {
    this.activity = activity;
  }

  public static BDLocationListener create(DetailActivity activity) {
    return new DetailLocationListener(activity);
  }

  @Override public void onReceiveLocation(BDLocation location) {
    activity.onLocationReceived(location);
  }
}
