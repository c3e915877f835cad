package cn.norriza.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo helpers for the registration screens. Called inside Rx map steps, so they throw no checked
 * exceptions.
 */
public class BitmapUtils {
    /** Size above which compress(Bitmap) lowers the JPEG quality. */
    private static final int MAX_JPEG_BYTES = 300 * 1024;

    /**
     * Decodes the file, halving the size until it has at most maxPixels pixels. Null when the file
     * is not an image.
     */
    public static Bitmap decodeBitmap(File file, long maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** Turns a portrait picture by 90 degrees so that it lies landscape; others stay as they are. */
    public static Bitmap rotate(Bitmap bitmap) {
        if (bitmap.getHeight() <= bitmap.getWidth()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Shrinks each side by the ratio. */
    public static Bitmap compress(Bitmap bitmap, int ratio) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / ratio),
                Math.max(1, bitmap.getHeight() / ratio), true);
    }

    /** Lowers the JPEG quality in steps of 10 until the picture fits MAX_JPEG_BYTES. */
    public static Bitmap compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_JPEG_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Writes a JPEG into the cache folder images/ (FileUtils.createImageFile) and returns it. */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File file = FileUtils.createImageFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save " + file, e);
        }
        return file;
    }
}
