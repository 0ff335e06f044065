/*
 * Rejects a click that comes within two seconds of the previous call.
 */
package io.dcloud.H52B115D0.utils;

public class FastClickUtil {

    private static final int CLLICK_DELAY_TIME = 2000;

    //快速点击
    private static long mLastClickTime;
    public static boolean notFastClick(){
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if((currentClickTime-mLastClickTime) >= CLLICK_DELAY_TIME){
            flag = true;
        }
        // Updated even on rejected calls, so clicks at 0, 1500 and 3000 ms give true, false,
        // false, because each gap is under 2000.
        mLastClickTime = currentClickTime;
        return flag;
    }
}
