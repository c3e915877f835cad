/*
 * Adapts the trace service's ready callback to DetailActivity.DeliverySubscriber. This lets the
 * same subscriber be registered several times with different flag values.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;

/**
 * Keeps needProcessTraceService fixed at creation. When the service is ready, it passes it and the
 * service to onTraceServiceReady.
 */
final class DeliveryTraceServiceCallback implements ITraceService.TraceServiceCallback {
    /**
     * Stored per callback instance, so each registration keeps its own value even when the
     * subscriber is shared.
     */
    private final boolean           needProcessTraceService;
    private final DetailActivity.DeliverySubscriber subscriber;

    private DeliveryTraceServiceCallback(DetailActivity.DeliverySubscriber subscriber, boolean needProcessTraceService) {
        this.subscriber = subscriber;
        this.needProcessTraceService = needProcessTraceService;
    }

    public static ITraceService.TraceServiceCallback create(DetailActivity.DeliverySubscriber subscriber, boolean needProcessTraceService) {
        return new DeliveryTraceServiceCallback(subscriber, needProcessTraceService);
    }

    @Override
    public void onTraceServiceReady(ITraceService traceService) {
        subscriber.onTraceServiceReady(needProcessTraceService, traceService);
    }
}
