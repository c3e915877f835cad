package cn.norriza.driver.util;

import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

/**
 * Route search listener for screens that plan driving routes only; they override
 * onGetDrivingRouteResult.
 */
public abstract class RoutePlanResultListener implements OnGetRoutePlanResultListener {
}
