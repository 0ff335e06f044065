// Stands in for the Tencent IM demo app's DemoLog (the demo module is not served).
package com.tencent.qcloud.tim.demo.utils;

import android.util.Log;

public class DemoLog {
    private static final String PREFIX = "Demo-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
