/*
 * Rx map step that passes each bitmap to CargoInfoPreDrawListener.compressBitmap, using the
 * compressRatio fixed when the function was made; that ratio is its only state.
 */
package cn.norriza.driver.activity;

import android.graphics.Bitmap;


import rx.functions.Func1;

final class BitmapCompressFunc implements Func1<Bitmap, Bitmap> {

  private final int compressRatio;

  private BitmapCompressFunc(int compressRatio) {
    this.compressRatio = compressRatio;
  }

  public static Func1<Bitmap, Bitmap> create(int compressRatio) {
    return new BitmapCompressFunc(compressRatio);
  }

  @Override
  public Bitmap call(Bitmap bitmap) {
    return CargoInfoPreDrawListener.compressBitmap(compressRatio, bitmap);
  }
}
