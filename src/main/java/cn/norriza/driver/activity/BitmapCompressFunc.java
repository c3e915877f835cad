package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

final class BitmapCompressFunc implements Func1<Bitmap, Bitmap> {

  private final int id;

  private BitmapCompressFunc(int id) {
    this.id = id;
  }

  public static Func1<Bitmap, Bitmap> create(int id) {
    return new BitmapCompressFunc(id);
  }

  @Override
  public Bitmap call(Bitmap bitmap) {
    return CargoInfoPreDrawListener.compressBitmap(id, bitmap);
  }
}
