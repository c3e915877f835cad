package cn.norriza.driver.activity;


import rx.functions.Action0;

final class DetailCompleteAction implements Action0 {

  private final DetailActivity$8 host;

  private DetailCompleteAction(DetailActivity$8 host) {
    this.host = host;
  }

  public static Action0 create(DetailActivity$8 host) {
    return new DetailCompleteAction(host);
  }

  @Override
  public void call() {
    host.onBlurComplete();
  }
}
