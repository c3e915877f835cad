package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Hands the ready ITraceService to onTraceServiceReady of the MainActivity.LogoutSubscriber it
 * holds, not to MainActivity.bindTraceService.
 */
final class MainLogoutTraceServiceCallback implements ITraceService.TraceServiceCallback {

    private final MainActivity.LogoutSubscriber activity;

    private MainLogoutTraceServiceCallback(MainActivity.LogoutSubscriber activity) {
        this.activity = activity;
    }

    public static ITraceService.TraceServiceCallback create(MainActivity.LogoutSubscriber activity) {
        return new MainLogoutTraceServiceCallback(activity);
    }

    @Override
    public void onTraceServiceReady(ITraceService service) {
        this.activity.onTraceServiceReady(service);
    }
}
