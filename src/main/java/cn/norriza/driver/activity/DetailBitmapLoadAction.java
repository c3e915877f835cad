/*
 * Rx Action1 that forwards each emitted Bitmap to showBlurredImage on the CargoInfoPreDrawListener
 * passed to create. The action holds no other state.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Action1;

final class DetailBitmapLoadAction implements Action1<Bitmap> {

  private final CargoInfoPreDrawListener host;

  private DetailBitmapLoadAction(CargoInfoPreDrawListener host) {
    this.host = host;
  }

  public static Action1<Bitmap> create(CargoInfoPreDrawListener host) {
    return new DetailBitmapLoadAction(host);
  }

  @Override
  public void call(Bitmap bitmap) {
    host.showBlurredImage(bitmap);
  }
}
