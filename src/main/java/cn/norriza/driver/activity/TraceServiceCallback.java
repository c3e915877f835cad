package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Keeps the flag fixed at creation. When the service is ready, it passes the flag and the service
 * to handleTraceService.
 */
final class TraceServiceCallback implements ITraceService.TraceServiceCallback {
    private final boolean           flag;
    private final DetailActivity$1 activity;

    private TraceServiceCallback(DetailActivity$1 activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static ITraceService.TraceServiceCallback create(DetailActivity$1 activity, boolean flag) {
        return new TraceServiceCallback(activity, flag);
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        activity.handleTraceService(flag, traceService);
    }
}
