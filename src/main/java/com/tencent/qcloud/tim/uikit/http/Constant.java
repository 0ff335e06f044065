/*
 * Builds the backend base URL and the embedded web page URL from the system property
 * school.server, which defaults to a local address, and reads the installed app's version name.
 * The static block runs before kBase_url and kWeb_url are initialized, because those fields are
 * declared after it, so they pick up the values it sets.
 */
package com.tencent.qcloud.tim.uikit.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class Constant {

    public static final String kWeb_url_split_1_0_0 = "&type=homework";
    public static final String urlTeacherAttendance = "/jxt/phone/chackTeacherAttendance";

    private static String kBase_url_release;
    private static String kBase_url_dev;

    //release环境和开发环境的开关
    public static final boolean is_release = true;

    static {
        kBase_url_release = System.getProperty("school.server", "http://127.0.0.1:8080");
        kBase_url_dev = System.getProperty("school.server", "http://127.0.0.1:8080") + "/";

        kWeb_url_release = kBase_url_release + "/local/index.html?fromSource=app&appName=xft&deviceType=androidApp&app_version=";
        kWeb_url_dev = kBase_url_dev + "local/index.html?fromSource=app&deviceType=androidApp&appName=xft&app_version=";
    }

    public static final String kWeb_url_release;

    public static final String kWeb_url_dev;

    public static final String kBase_url = is_release ? kBase_url_release : kBase_url_dev;
    public static final String kWeb_url = is_release ? kWeb_url_release : kWeb_url_dev;

    /**
     * 版本号
     */
    public static String getVersionName(){
        Context context = TUIKit.getAppContext();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String version = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string when the package lookup fails.
            return version;
        }
        return version;
    }
}
