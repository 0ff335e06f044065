// Stand-in for the Tencent TUIKit module's ToastUtil (not served): toasts from any thread, shown
// on the main thread. Only the members the app's own screens call.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.dcloud.H52B115D0.activity.YhzxApplication;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YhzxApplication.getInstance(), message, duration).show();
            }
        });
    }
}
