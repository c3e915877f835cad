package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Hands the ready ITraceService to MainActivity.bindTraceService. The activity reference is held
 * for as long as this callback is kept.
 */
final class MainTraceServiceListener implements ITraceService.TraceServiceCallback {

    private final MainActivity activity;

    private MainTraceServiceListener(MainActivity activity) {
        this.activity = activity;
    }

    public static ITraceService.TraceServiceCallback create(MainActivity activity) {
        return new MainTraceServiceListener(activity);
    }

    @Override
    public void onTraceServiceReady(ITraceService service) {
        this.activity.bindTraceService(service);
    }
}
