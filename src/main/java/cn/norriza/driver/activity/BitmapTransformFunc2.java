package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

final class BitmapTransformFunc2 implements Func1 {

  private final int tint;

  private BitmapTransformFunc2(int tint) {
    this.tint = tint;
  }

  public static Func1 create(int tint) {
    return new BitmapTransformFunc2(tint);
  }

  @Override
  public Object call(Object o) {
    return DetailActivity$8.access$3800(tint, (Bitmap) o);
  }
}
