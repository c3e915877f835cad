package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;


final class TraceServiceStopCallbackCopy implements ITraceService.TraceServiceCallback {

  /**
   * The callback is stateless, so a single shared instance serves all callers. It starts tracing
   * on whichever service becomes ready.
   */
  private static final TraceServiceStopCallbackCopy INSTANCE = new TraceServiceStopCallbackCopy();

  private TraceServiceStopCallbackCopy() {
  }

  public static ITraceService.TraceServiceCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onTraceServiceReady(ITraceService service) {
    service.startTrace();
  }
}
