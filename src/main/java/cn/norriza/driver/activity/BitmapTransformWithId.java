package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

final class BitmapTransformWithId implements Func1<Bitmap, Bitmap> {

  private final int id;

  private BitmapTransformWithId(int id) {
    this.id = id;
  }

  public static Func1<Bitmap, Bitmap> create(int id) {
    return new BitmapTransformWithId(id);
  }

  @Override
  public Bitmap call(Bitmap bitmap) {
    return CargoInfoPreDrawListener.compressBitmap(id, bitmap);
  }
}
