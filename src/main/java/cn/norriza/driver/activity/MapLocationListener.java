/*
 * Relays each BDLocation fix from the Baidu location client to MapActivity.updateLocation; create
 * captures the activity, which stays referenced as long as the client keeps this listener.
 */
package cn.norriza.driver.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class MapLocationListener implements BDLocationListener {

    private final MapActivity mapActivity;

    private MapLocationListener(MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    public static BDLocationListener create(MapActivity mapActivity) {
        return new MapLocationListener(mapActivity);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        this.mapActivity.updateLocation(location);
    }
}
