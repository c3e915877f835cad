/*
 * Callback that waits for the trace service to be ready and then passes it, together with the
 * stored push, to LeanReceiver.handleStopTracking.
 */
package cn.norriza.driver.receiver;

import cn.norriza.driver.domain.Push;
import cn.norriza.driver.service.ITraceService;

final class StopTrackingAction implements ITraceService.TraceServiceCallback {

    private final LeanReceiver receiver;
    private final Push push;

    private StopTrackingAction(LeanReceiver receiver, Push push) {
        super();
        this.receiver = receiver;
        this.push = push;
    }

    /**
     * The constructor is private, so this factory is the only way to build the callback.
     */
    public static ITraceService.TraceServiceCallback create(LeanReceiver receiver, Push push) {
        return new StopTrackingAction(receiver, push);
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        receiver.handleStopTracking(push, traceService);
    }
}
