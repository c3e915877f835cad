// Stand-in for Genius StackBlur (net.qiujuer.genius.blur): a blur in plain Java instead of the native one.
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public class StackBlur {

    /**
     * Blurs with a triangle-weighted kernel of the given radius (two box passes each way). With
     * canReuseInBitmap the pixels are written back into the given bitmap when it is mutable.
     */
    public static Bitmap blurNatively(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && original.isMutable() ? original
                : original.copy(original.getConfig() != null ? original.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int box = Math.max(1, radius / 2);
        for (int pass = 0; pass < 2; pass++) {
            blurRowsTransposed(pixels, temp, w, h, box); // rows, written as columns
            blurRowsTransposed(temp, pixels, h, w, box); // columns, back in place
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Box-blurs each row of in (w x h) with a running sum and writes it transposed into out (h x w). */
    private static void blurRowsTransposed(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int alpha = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                alpha += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (alpha / div) << 24 | (red / div) << 16 | (green / div) << 8 | blue / div;
                int leaving = in[row + Math.max(x - r, 0)];
                int entering = in[row + Math.min(x + r + 1, w - 1)];
                alpha += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
