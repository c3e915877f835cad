package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Action1;

final class DetailBitmapLoadAction implements Action1 {

  private final DetailActivity$8 host;

  private DetailBitmapLoadAction(DetailActivity$8 host) {
    this.host = host;
  }

  public static Action1 create(DetailActivity$8 host) {
    return new DetailBitmapLoadAction(host);
  }

  @Override
  public void call(Object o) {
    host.showBlurredImage((Bitmap) o);
  }
}
