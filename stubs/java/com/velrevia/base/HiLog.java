// Stand-in for the IP-camera SDK's log class (com.velrevia.base.HiLog, a renamed HiChip SDK),
// not served by any registry: writes to android.util.Log.
package com.velrevia.base;

import android.util.Log;

public class HiLog {
    private static final String TAG = "HiLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * @param type  the SDK's message kind, shown in the line
     * @param level the SDK's log level, shown in the line
     */
    public static void e(String msg, int type, int level) {
        Log.e(TAG, "[" + type + "/" + level + "] " + msg);
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
