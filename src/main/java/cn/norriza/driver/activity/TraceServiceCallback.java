package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Keeps the flag fixed at creation. When the service is ready, it passes the flag and the service
 * to onTraceServiceReady.
 */
final class TraceServiceCallback implements ITraceService.TraceServiceCallback {
    private final boolean           flag;
    private final DetailActivity.DeliverySubscriber activity;

    private TraceServiceCallback(DetailActivity.DeliverySubscriber activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static ITraceService.TraceServiceCallback create(DetailActivity.DeliverySubscriber activity, boolean flag) {
        return new TraceServiceCallback(activity, flag);
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        activity.onTraceServiceReady(flag, traceService);
    }
}
