/*
 * Computes pixel sizes for home recommendation items from the current screen width: a three-column
 * image, a full-width video, and a three-column image width on the percent-layout scale.
 */
package io.dcloud.H52B115D0.ui.home.util;

import com.zhy.autolayout.utils.AutoUtils;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.util.UIUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

public class HomeRecommendImageSizeUtil {

    public static final int[] getImageSize() {
        // If 40 dp converts to 120 px on a 1080 px screen, width is 960 / 3 = 320 and height is
        // 320 / 1.58 ≈ 202.
        float width = (UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication.getInstance(), 20 * 2)) / 3;
        float height = width / 1.58f;
        return new int[] {(int) width, (int) height};
    }

    public static final int[] getVideoSize() {
        float width = UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication.getInstance(), 10*2);
        float height = width / 1.81f;
        return new int[] {(int) width, (int) height};
    }

    /**
     * The amounts subtracted add up to 230 units of AutoUtils' one-pixel percent width (30 + 130 +
     * 40 + 30).
     */
    public static final int getImageWidth() {
        // screen width minus the paddings and margins, split into three columns
        return (int) (( UIUtil.getInstance().getScreenWidth() - 2 * AutoUtils.getPercentWidth1px() * 15 - 130 * AutoUtils.getPercentWidth1px()  - 2*AutoUtils.getPercentWidth1px() * 20 -  AutoUtils.getPercentWidth1px() * 15 * 2) / 3.0F);

    }

}
