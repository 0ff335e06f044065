package io.dcloud.H52B115D0.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for sharing (WeChat takes a thumbnail of at most 32 KB).
 */
public class WTMBitmapUtils {

    /**
     * The bitmap re-encoded as JPEG of at most maxKb kilobytes: lower quality first (down to 10),
     * then half the width and height until it fits.
     */
    public static Bitmap getCompressBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        Bitmap scaled = bitmap;
        while (out.size() > maxKb * 1024 && scaled.getWidth() > 1 && scaled.getHeight() > 1) {
            scaled = Bitmap.createScaledBitmap(scaled, scaled.getWidth() / 2, scaled.getHeight() / 2, true);
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
