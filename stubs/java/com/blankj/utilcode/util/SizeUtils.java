// Stand-in for blankj AndroidUtilCode's SizeUtils (the served com.blankj:utilcode needs AndroidX,
// which this support-library app does not use): unit conversion with the system display metrics.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
