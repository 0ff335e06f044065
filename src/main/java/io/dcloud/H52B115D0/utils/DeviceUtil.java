/*
 * Returns the Settings.Secure ANDROID_ID, read through the application's content resolver so no
 * Activity is needed.
 */
package io.dcloud.H52B115D0.utils;

import android.provider.Settings;

import io.dcloud.H52B115D0.activity.YhzxApplication;

/**
 * 文件描述：获取设备属性的工具类
 */
public class DeviceUtil {

    public static String getDeviceSN(){
        String androidID = Settings.Secure.getString(YhzxApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;
    }
}
