/*
 * Rx Action0 for a stream's completion. Each call invokes onBlurComplete on the
 * CargoInfoPreDrawListener captured by create.
 */
package cn.norriza.driver.activity;


import rx.functions.Action0;

final class DetailCompleteAction implements Action0 {

  private final CargoInfoPreDrawListener host;

  private DetailCompleteAction(CargoInfoPreDrawListener host) {
    this.host = host;
  }

  public static Action0 create(CargoInfoPreDrawListener host) {
    return new DetailCompleteAction(host);
  }

  @Override
  public void call() {
    host.onBlurComplete();
  }
}
