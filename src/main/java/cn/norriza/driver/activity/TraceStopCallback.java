package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Shared stateless callback. Once the service is ready, it calls startTrace on it.
 */
final class TraceStopCallback implements ITraceService.TraceServiceCallback {
    private static final TraceStopCallback INSTANCE = new TraceStopCallback();

    private TraceStopCallback() {
    }

    public static ITraceService.TraceServiceCallback create() {
        return INSTANCE;
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        traceService.startTrace();
    }
}
