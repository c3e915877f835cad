/*
 * Stateless trace callback shared through one static instance. Once an ITraceService is reported
 * ready, it calls startTrace on that service and does nothing more.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;


final class TakeOrderStartTraceCallback implements ITraceService.TraceServiceCallback {

  private static final TakeOrderStartTraceCallback INSTANCE = new TakeOrderStartTraceCallback();

  private TakeOrderStartTraceCallback() {
  }

  public static ITraceService.TraceServiceCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onTraceServiceReady(ITraceService service) {
    service.startTrace();
  }
}
