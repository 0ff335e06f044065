/*
 * Stand-in for Tencent LiteAV SuperPlayer demo module's DensityUtil: dp to pixels.
 */
package com.tencent.liteav.demo.play.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
