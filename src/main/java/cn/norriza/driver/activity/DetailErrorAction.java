package cn.norriza.driver.activity;


import rx.functions.Action1;

final class DetailErrorAction implements Action1 {

  private final DetailActivity$8 host;

  private DetailErrorAction(DetailActivity$8 host) {
    this.host = host;
  }

  public static Action1 create(DetailActivity$8 host) {
    return new DetailErrorAction(host);
  }

  @Override
  public void call(Object o) {
    host.onBlurError((Throwable) o);
  }
}
