/*
 * Trace service callback that starts a trace as soon as the service reports ready. It holds no
 * state, so create always returns one shared instance.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

final class SettingsResultStartTraceCallback implements ITraceService.TraceServiceCallback {
    private static final SettingsResultStartTraceCallback INSTANCE = new SettingsResultStartTraceCallback();

    private SettingsResultStartTraceCallback() {
    }

    public static ITraceService.TraceServiceCallback create() {
        return INSTANCE;
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        traceService.startTrace();
    }
}
