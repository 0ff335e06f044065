/*
 * Computes pixel widths for image grids and list items from the screen width reported by UIUtil,
 * minus margins converted from dp through ScreenUtil using the application instance. Nothing is
 * cached, and each call recomputes from the current screen width, so the application must already
 * be initialised. The capture-camera adapters call getCaptureCameraHomeItemBgWidth and
 * getCaptureCameraListItemBgWidth when they create their view holders.
 */
package io.dcloud.H52B115D0.ui.schoolManager.util;

import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.util.UIUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

public class SchoolManagerImageSizeUtil {
    //一个图片的大小
    public static final int getOneImageWidth() {
        return (int) (UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication
                .getInstance(), 20));
    }


    //两个图片的大小
    public static final int getTwoImageWidth() {
        return (int) ((UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication
                .getInstance(), 35)) / 2);
    }

    //三个图片的大小
    public static final int getThreeImageWidth() {
        return (int) ((UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication
                .getInstance(), 30)) / 3);
    }

    //四个图片的大小
    public static final int getFourImageWidth() {
        return (int) ((UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication
                .getInstance(), 20)) / 4 * 2);
    }

    //五个图片的大小
    public static final int getFiveImageWidth() {
        return (int) ((UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication
                .getInstance(), 60)) / 11);
    }

    //上图下文字，充满屏幕时每项的宽度
    public static final int getThreeUpImageBelowTextWidth(int count) {
        // count must be positive; it divides the full width with no margin taken off.
        return (int) (UIUtil.getInstance().getScreenWidth() / count);
    }

    //(一列1/3) 一个item的大小
    public static final int getOneThreeItemWidth(int count) {
        return (int) ((UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication.getInstance(), 25)) / count);
    }

    //(一列1/3) 一个item里图片的大小
    public static final int getOneThreeImageWidth(int count) {
        // Half of the item width from getOneThreeItemWidth, less 10dp, so it follows the same
        // count.
        return (int) (getOneThreeItemWidth(count) / 2 - ScreenUtil.dp2px(YhzxApplication.getInstance(), 10));
    }

    /**
     * Returns the width at index 0 and the height at index 1. The width is one third of the screen
     * after 40dp is removed, and the height is that width divided by 1.58. With 960 pixels left
     * after the margin, that gives 320 wide and 202 high after truncation.
     */
    public static final int[] getImageSize(){
        int[] imageSize = new int[2];
        float width =  (UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication.getInstance(), 40)) / 3;
        imageSize[0] = (int) (width);

        float height = width / 1.58F;
        imageSize[1] = (int)height;
        return imageSize;
    }

    public static final int getCaptureCameraHomeItemBgWidth(){
        // Five tiles across after 20dp of margin, the same count as the home adapter's background
        // cycle.
        return (int) ((UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication.getInstance(), 20)) / 5 );
    }


    public static final int getCaptureCameraListItemBgWidth(){
        return (int) (UIUtil.getInstance().getScreenWidth() / 3 - ScreenUtil.dp2px(YhzxApplication.getInstance(), 20) );
    }



}
