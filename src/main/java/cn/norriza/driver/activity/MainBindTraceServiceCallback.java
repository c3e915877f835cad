/*
 * Passes the ready ITraceService to MainActivity.bindTraceService; create captures the activity,
 * and nothing reaches it from here until onTraceServiceReady is called.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

final class MainBindTraceServiceCallback implements ITraceService.TraceServiceCallback {

    private final MainActivity activity;

    private MainBindTraceServiceCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static ITraceService.TraceServiceCallback create(MainActivity activity) {
        return new MainBindTraceServiceCallback(activity);
    }

    @Override
    public void onTraceServiceReady(ITraceService service) {
        this.activity.bindTraceService(service);
    }
}
