package io.dcloud.H52B115D0.util;

import android.util.Log;

/**
 * The app's log: android.util.Log with a default tag for the one-argument forms.
 */
public class ELog {
    private static final String TAG = "ELog";
    /** logcat cuts one entry at about 4 KB, so long texts go out in pieces of this size */
    private static final int MAX_LENGTH = 4000;

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Logs a text of any length as consecutive entries of at most MAX_LENGTH characters. */
    public static void printLongString(String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.d(TAG, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
