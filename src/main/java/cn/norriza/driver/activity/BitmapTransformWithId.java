package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

final class BitmapTransformWithId implements Func1 {

  private final int id;

  private BitmapTransformWithId(int id) {
    this.id = id;
  }

  public static Func1 create(int id) {
    return new BitmapTransformWithId(id);
  }

  @Override
  public Object call(Object o) {
    return DetailActivity$8.access$3600(id, (Bitmap) o);
  }
}
