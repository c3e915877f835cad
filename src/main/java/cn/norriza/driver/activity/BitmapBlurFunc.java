package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

final class BitmapBlurFunc implements Func1<Bitmap, Bitmap> {

  private final int tint;

  private BitmapBlurFunc(int tint) {
    this.tint = tint;
  }

  public static Func1<Bitmap, Bitmap> create(int tint) {
    return new BitmapBlurFunc(tint);
  }

  @Override
  public Bitmap call(Bitmap bitmap) {
    return CargoInfoPreDrawListener.blurBitmap(tint, bitmap);
  }
}
