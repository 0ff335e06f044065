package io.dcloud.H52B115D0.util;

import android.util.DisplayMetrics;

import io.dcloud.H52B115D0.activity.YhzxApplication;

/**
 * Screen size and density of the device, read from the application's display metrics.
 */
public class UIUtil {
    private static final UIUtil instance = new UIUtil();

    public static UIUtil getInstance() {
        return instance;
    }

    private DisplayMetrics metrics() {
        return YhzxApplication.getInstance().getResources().getDisplayMetrics();
    }

    /** in pixels */
    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** in pixels */
    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** pixels per dp */
    public float getDensity() {
        return metrics().density;
    }
}
