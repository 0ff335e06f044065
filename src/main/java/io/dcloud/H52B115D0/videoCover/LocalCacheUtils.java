/*
 * Stores and reads video cover bitmaps as JPEG files in one directory on external storage; getFile
 * names each file by the MD5 of its URL. A single eagerly built instance is shared. It holds no
 * state, so every call goes back to the file system.
 */
package io.dcloud.H52B115D0.videoCover;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import io.dcloud.H52B115D0.utils.MD5Encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Video covers kept on external storage (xft/videoCover), one JPEG per video URL, named by the
 * URL's MD5.
 */
public class LocalCacheUtils {

    private static final LocalCacheUtils INSTANCE = new LocalCacheUtils();

    private LocalCacheUtils() {
    }

    public static LocalCacheUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the directory on each call when it is missing, so reads and writes do not depend on
     * an earlier setup step.
     */
    public String getCachePath() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/xft/videoCover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Null when this URL's cover was never saved or cannot be read.
     */
    public Bitmap getBitmapFromLocal(String url) {
        File file = getFile(url);
        if (file == null || !file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Overwrites any earlier cover for the same URL. JPEG at quality 90 keeps no transparency.
     */
    public void setBitmapToLocal(String url, Bitmap bitmap) {
        File file = getFile(url);
        if (file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Any exception from hashing the URL yields null, which both callers treat as no cache entry.
     */
    private File getFile(String url) {
        try {
            return new File(getCachePath(), MD5Encoder.encode(url) + ".jpg");
        } catch (Exception e) {
            return null;
        }
    }
}
