/*
 * Rx Action1 for a stream's errors. Each Throwable passed to call goes unchanged to onBlurError on
 * the CargoInfoPreDrawListener captured by create.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class DetailErrorAction implements Action1<Throwable> {

  private final CargoInfoPreDrawListener host;

  private DetailErrorAction(CargoInfoPreDrawListener host) {
    this.host = host;
  }

  public static Action1<Throwable> create(CargoInfoPreDrawListener host) {
    return new DetailErrorAction(host);
  }

  @Override
  public void call(Throwable throwable) {
    host.onBlurError(throwable);
  }
}
