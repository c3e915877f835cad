package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Keeps the flag fixed at creation. When the service is ready, it passes the flag and the service
 * to onTraceServiceReady.
 */
final class DeliveryTraceServiceCallback implements ITraceService.TraceServiceCallback {
    private final boolean           flag;
    private final DetailActivity.DeliverySubscriber activity;

    private DeliveryTraceServiceCallback(DetailActivity.DeliverySubscriber activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static ITraceService.TraceServiceCallback create(DetailActivity.DeliverySubscriber activity, boolean flag) {
        return new DeliveryTraceServiceCallback(activity, flag);
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        activity.onTraceServiceReady(flag, traceService);
    }
}
