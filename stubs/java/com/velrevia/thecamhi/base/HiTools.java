/*
 * Stand-in for the CamHi demo app's HiTools (package renamed to com.velrevia by the app): uid
 * checks, permissions, storage checks, times, snapshot file names and saving pictures, sizes.
 */
package com.velrevia.thecamhi.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.velrevia.thecamhi.bean.MyCamera;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class HiTools {
    /** A device uid: four letters, six digits, five letters (e.g. XFTC-000001-AAAAA). */
    private static final Pattern UID = Pattern.compile("[A-Z]{4}-?\\d{6}-?[A-Z]{5}");

    public static boolean isSDCardValid() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A file name from the current time: type 0 a snapshot (.jpg), otherwise a recording (.mp4). */
    public static String getFileNameWithTime(int type) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return time + (type == 0 ? ".jpg" : ".mp4");
    }

    /** The uid in its standard form (upper case, trimmed), or null when it is not a device uid. */
    public static String handUid(String uid) {
        if (uid == null) {
            return null;
        }
        String u = uid.trim().toUpperCase(Locale.US);
        if (!UID.matcher(u).matches()) {
            return null;
        }
        if (u.charAt(4) != '-') {
            u = u.substring(0, 4) + "-" + u.substring(4);
        }
        if (u.charAt(11) != '-') {
            u = u.substring(0, 11) + "-" + u.substring(11);
        }
        return u;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Closes the screen when it has no camera; true then. */
    public static boolean cameraWhetherNull(Activity activity, MyCamera camera) {
        if (camera == null) {
            if (activity != null) {
                activity.finish();
            }
            return true;
        }
        return false;
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in milliseconds. */
    public static String sdfTimeSec(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Free bytes of the external storage. */
    public static long getAvailableSize() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    /** Full screen: hides the navigation bar. */
    public static void hideVirtualKey(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** Writes the bitmap as a JPEG at path (the camera's cover picture). */
    public static void saveBitmap(Bitmap bitmap, String path) {
        saveImage(path, bitmap);
    }

    /** Writes the bitmap as a JPEG at path; false when it cannot be written. */
    public static boolean saveImage(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
