/*
 * Trace service callback that holds a location and a DetailActivity given at creation. Once the
 * service is ready, it hands the location and that service to sendLocation, so the location goes
 * out through a service that is ready.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

import com.baidu.location.BDLocation;

final class TraceLocationCallback implements ITraceService.TraceServiceCallback {
    private final BDLocation     location;
    private final DetailActivity activity;

    private TraceLocationCallback(DetailActivity activity, BDLocation location) {
        this.activity = activity;
        this.location = location;
    }

    public static ITraceService.TraceServiceCallback create(DetailActivity activity, BDLocation location) {
        return new TraceLocationCallback(activity, location);
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        activity.sendLocation(location, traceService);
    }
}
