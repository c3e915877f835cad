package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;


/**
 * Hands the ready trace service straight to the host, which decides how to use it. It holds no
 * other state.
 */
final class DetailTraceServiceCallback implements ITraceService.TraceServiceCallback {

  private final DetailActivity$5$1 host;

  private DetailTraceServiceCallback(DetailActivity$5$1 host) {
    this.host = host;
  }

  public static ITraceService.TraceServiceCallback create(DetailActivity$5$1 host) {
    return new DetailTraceServiceCallback(host);
  }

  @Override
  public void onTraceServiceReady(ITraceService service) {
    host.useTraceService(service);
  }
}
