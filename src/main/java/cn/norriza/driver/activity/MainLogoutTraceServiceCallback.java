/*
 * Bridges ITraceService readiness to the logout flow: create wraps a subscriber, and each ready
 * notification is forwarded to it unchanged.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Hands the ready ITraceService to onTraceServiceReady of the MainActivity.LogoutSubscriber it
 * holds, not to MainActivity.bindTraceService.
 */
final class MainLogoutTraceServiceCallback implements ITraceService.TraceServiceCallback {

    /**
     * Fixed at creation, so every ready call from this instance reaches the same subscriber.
     */
    private final MainActivity.LogoutSubscriber logoutSubscriber;

    private MainLogoutTraceServiceCallback(MainActivity.LogoutSubscriber logoutSubscriber) {
        this.logoutSubscriber = logoutSubscriber;
    }

    public static ITraceService.TraceServiceCallback create(MainActivity.LogoutSubscriber logoutSubscriber) {
        return new MainLogoutTraceServiceCallback(logoutSubscriber);
    }

    @Override
    public void onTraceServiceReady(ITraceService service) {
        this.logoutSubscriber.onTraceServiceReady(service);
    }
}
