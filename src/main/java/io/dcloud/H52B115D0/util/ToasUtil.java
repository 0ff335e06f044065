/*
 * Shows toasts centred on screen, using the application instance so callers need no Context. The
 * deprecated showToast overloads differ in duration: the String one is long and the resource one
 * is short. The newer helpers route through them or build their own toast. The debug variants show
 * a toast only when BuildConfig.DEBUG_MODEL is true.
 */
package io.dcloud.H52B115D0.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.activity.YhzxApplication;

public class ToasUtil {
	/**
	 * 请调用showShortDebug()、showShort()、showLong()、showDebugModel()方法
	 */
	@Deprecated
	public static void showToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

    @Deprecated
	public static void showToast(Context context, int sourceId) {
		Toast toast = Toast.makeText(context, sourceId, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

    public static void showShortDebug(String message) {
        if (BuildConfig.DEBUG_MODEL) {
            showShort(message);
        }
    }

	/**
	 * Goes through the resource-id showToast, which uses LENGTH_SHORT, so the duration matches the
	 * name.
	 */
	public static void showShort(int sourceId) {
        showToast(YhzxApplication.getInstance(), sourceId);
    }

    public static void showShort(String message) {
        Toast toast = Toast.makeText(YhzxApplication.getInstance(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(int sourceId) {
        Toast toast = Toast.makeText(YhzxApplication.getInstance(), sourceId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(String message) {
        // Goes through the String showToast, which uses LENGTH_LONG.
        showToast(YhzxApplication.getInstance(), message);
    }

	public static void showDebugModel(String message) {
		if (BuildConfig.DEBUG_MODEL) {
			// Unlike showShortDebug, this shows a long toast.
			showToast(YhzxApplication.getInstance(), message);
		}
	}
}
