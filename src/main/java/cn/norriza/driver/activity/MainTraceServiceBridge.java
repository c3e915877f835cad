package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Hands the ready ITraceService to onTraceServiceBound of the MainActivity$5 it holds, not to
 * MainActivity.bindTraceService.
 */
final class MainTraceServiceBridge implements ITraceService.TraceServiceCallback {

    private final MainActivity$5 activity;

    private MainTraceServiceBridge(MainActivity$5 activity) {
        this.activity = activity;
    }

    public static ITraceService.TraceServiceCallback create(MainActivity$5 activity) {
        return new MainTraceServiceBridge(activity);
    }

    @Override
    public void onTraceServiceReady(ITraceService service) {
        this.activity.onTraceServiceBound(service);
    }
}
