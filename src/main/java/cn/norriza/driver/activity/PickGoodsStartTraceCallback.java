/*
 * Stateless trace callback shared through one static instance. When an ITraceService is reported
 * ready, it calls startTrace on that service and nothing else.
 */
package cn.norriza.driver.activity;

import cn.norriza.driver.service.ITraceService;


final class PickGoodsStartTraceCallback implements ITraceService.TraceServiceCallback {

  private static final PickGoodsStartTraceCallback INSTANCE = new PickGoodsStartTraceCallback();

  private PickGoodsStartTraceCallback() {
  }

  public static ITraceService.TraceServiceCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onTraceServiceReady(ITraceService service) {
    service.startTrace();
  }
}
