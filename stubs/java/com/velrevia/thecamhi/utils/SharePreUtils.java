/*
 * Stand-in for the CamHi demo app's SharePreUtils (package renamed to com.velrevia by the app):
 * values in a named SharedPreferences file.
 */
package com.velrevia.thecamhi.utils;

import android.content.Context;

public class SharePreUtils {

    public static void putBoolean(String file, Context context, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String file, Context context, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putInt(String file, Context context, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** -1 when nothing is stored. */
    public static int getInt(String file, Context context, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }
}
