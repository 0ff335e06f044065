// Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout), not served by any registry:
// the size of one design pixel on this screen.
package com.zhy.autolayout.utils;

import android.content.res.Resources;

public class AutoUtils {
    private static int sDesignWidth = 750;
    private static int sScreenWidth;

    public static void setDesignWidth(int designWidth) {
        sDesignWidth = designWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        sScreenWidth = screenWidth;
    }

    /**
     * Screen pixels per pixel of the design drawing (screen width / design width).
     */
    public static float getPercentWidth1px() {
        int screen = sScreenWidth > 0 ? sScreenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
        return screen * 1.0f / sDesignWidth;
    }
}
