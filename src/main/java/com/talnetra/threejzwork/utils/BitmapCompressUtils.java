/*
 * Scales a bitmap down until its full-quality JPEG encoding fits the size limit.
 */
package com.talnetra.threejzwork.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressUtils {
    /** The bitmap scaled down until its JPEG takes at most maxKb kilobytes. */
    public static Bitmap imageZoom(Bitmap bitmap, double maxKb) {
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            double kb = out.size() / 1024.0;
            if (kb <= maxKb) {
                return bitmap;
            }
            // Pixel count falls with the square of the scale, so 400 KB against a 100 KB limit
            // gives scale 2, halving each side; the loop encodes again because JPEG size only
            // roughly follows pixel count.
            double scale = Math.sqrt(kb / maxKb);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() / scale)),
                    Math.max(1, (int) (bitmap.getHeight() / scale)), true);
        }
    }
}
