/*
 * Trace service callback that hands the ready ITraceService to the DetailActivity.UnloadSubscriber
 * given to create. That subscriber decides what to do with the service, and this class keeps no
 * other state.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;


final class UnloadStopTraceCallback implements ITraceService.TraceServiceCallback {

  private final DetailActivity.UnloadSubscriber host;

  private UnloadStopTraceCallback(DetailActivity.UnloadSubscriber host) {
    this.host = host;
  }

  public static ITraceService.TraceServiceCallback create(DetailActivity.UnloadSubscriber host) {
    return new UnloadStopTraceCallback(host);
  }

  @Override
  public void onTraceServiceReady(ITraceService service) {
    host.onTraceServiceReady(service);
  }
}
