/*
 * Stores app and user values through static helpers over several private SharedPreferences files,
 * fetched from the application instance on every call. Launch, delete and share times sit in
 * "appData", the web address in "appURL", credentials in "loginInfo", push identifiers in "push",
 * share content in "saveShare" and a share counter in "shareAppData". Every write uses commit,
 * which writes synchronously, and each clear method empties its whole file. Readers fall back to
 * 0, an empty string or null, depending on the key.
 */
package io.dcloud.H52B115D0.util;

import android.content.Context;
import android.content.SharedPreferences;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;

public class AppUserData {

    public static void setFirstLaunchTime(long time) {
        YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE).edit().putLong("firstLaunchTime", time).commit();
    }

    /**
     * Returns 0 if the first launch time was never stored.
     */
    public static long getFirstLaunchTime() {
        return YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE).getLong("firstLaunchTime", 0);
    }

    public static void setLaunchTime(long time) {
        YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE).edit().putLong("launchTime", time).commit();
    }

    public static long getLaunchTime() {
        return YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE).getLong("launchTime", 0);
    }

    public static void setDeleteTime(String time) {
        YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE).edit().putString("deleteTime", time).commit();
    }

    /**
     * Returns null, not an empty string, when no delete time was stored.
     */
    public static String getDeleteTime() {
        return YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE).getString("deleteTime", null);
    }

    public static void setWebUrl(String url) {
        YhzxApplication.getInstance().getSharedPreferences("appURL", Context.MODE_PRIVATE).edit().putString("web_url", url).commit();
    }

    public static String getWebUrl() {
        return YhzxApplication.getInstance().getSharedPreferences("appURL", Context.MODE_PRIVATE).getString("web_url", "");
    }

    /**
     * Empties the whole "appURL" file, which holds only web_url among these helpers.
     */
    public static void clearWebUrl() {
        YhzxApplication.getInstance().getSharedPreferences("appURL", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Maps the tapped share-target view id to its own key in "appData"; any other id writes
     * nothing.
     */
    public static void setShareTime(String time, int ID) {
        SharedPreferences.Editor editor = YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE).edit();
        switch (ID) {
            case R.id.layout_weixin:
                editor.putString("shareTimeWeiXin", time).commit();
                break;
            case R.id.layout_weixinfriend:
                editor.putString("shareTimeFriend", time).commit();
                break;
            case R.id.layout_QQ:
                editor.putString("shareTimeQQ", time).commit();
                break;
            case R.id.layout_qzone:
                editor.putString("shareTimeQzone", time).commit();
                break;
            case R.id.layout_sina:
                editor.putString("shareTimeSina", time).commit();
                break;
        }
    }

    /**
     * Reads the key that setShareTime uses for the same view id, or an empty string for unknown
     * ids or unset values.
     */
    public static String getShareTime(int ID) {
        SharedPreferences sp = YhzxApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE);
        if (ID == R.id.layout_weixin) {
            return sp.getString("shareTimeWeiXin", "");
        } else if (ID == R.id.layout_weixinfriend) {
            return sp.getString("shareTimeFriend", "");
        } else if (ID == R.id.layout_QQ) {
            return sp.getString("shareTimeQQ", "");
        } else if (ID == R.id.layout_qzone) {
            return sp.getString("shareTimeQzone", "");
        } else if (ID == R.id.layout_sina) {
            return sp.getString("shareTimeSina", "");
        } else {
            return "";
        }
    }


    public static void setLoginData(String account, String password) {
        SharedPreferences.Editor editor = YhzxApplication.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit();
        editor.putString("userName", account);
        editor.putString("password", password);
        editor.commit();
    }

    /**
     * Index 0 holds the user name and index 1 the password, each null if absent.
     */
    public static String[] getLoginData() {
        SharedPreferences sp = YhzxApplication.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        String[] users = new String[2];
        users[0] = sp.getString("userName", null);
        users[1] = sp.getString("password", null);
        return users;
    }

    /**
     * Removes both stored credentials by clearing the whole "loginInfo" file.
     */
    public static void clearLoginData() {
        SharedPreferences sp = YhzxApplication.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    public static String getChannelId() {
        SharedPreferences sp = YhzxApplication.getInstance().getSharedPreferences("push", Context.MODE_PRIVATE);
        return sp.getString("channelId", "");
    }

    public static String getUserId() {
        SharedPreferences sp = YhzxApplication.getInstance().getSharedPreferences("push", Context.MODE_PRIVATE);
        return sp.getString("userId", "");
    }

    /**
     * Both push identifiers are committed together in one edit.
     */
    public static void savePushData(String userId, String channelId) {
        SharedPreferences.Editor editor = YhzxApplication.getInstance().getSharedPreferences("push", Context.MODE_PRIVATE).edit();
        editor.putString("userId", userId);
        editor.putString("channelId", channelId);
        editor.commit();
    }

    public static void clearPushData() {
        SharedPreferences sp = YhzxApplication.getInstance().getSharedPreferences("push", Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    public static void saveShare(String image, String title, String content, String Url) {
        SharedPreferences.Editor editor = YhzxApplication.getInstance().getSharedPreferences("saveShare", Context.MODE_PRIVATE).edit();
        editor.putString("ImageUrl", image);
        editor.putString("Title", title);
        editor.putString("Content", content);
        editor.putString("ShareUrl", Url);
        editor.commit();
    }

    /**
     * The array order differs from saveShare's parameter order: Title, Content, ShareUrl, then
     * ImageUrl, each null when absent.
     */
    public static String[] getShare() {
        SharedPreferences sp = YhzxApplication.getInstance().getSharedPreferences("saveShare", Context.MODE_PRIVATE);
        String[] share = new String[4];
        share[0] = sp.getString("Title", null);
        share[1] = sp.getString("Content", null);
        share[2] = sp.getString("ShareUrl", null);
        share[3] = sp.getString("ImageUrl", null);
        return share;
    }

    /**
     * The int count is widened and stored with putLong, so it must be read back with getLong, as
     * getShareLaunch does.
     */
    public static void setShareLaunch(int num) {
        YhzxApplication.getInstance().getSharedPreferences("shareAppData", Context.MODE_PRIVATE).edit().putLong("ShareLaunch", num).commit();
    }

    public static long getShareLaunch() {
        return YhzxApplication.getInstance().getSharedPreferences("shareAppData", Context.MODE_PRIVATE).getLong("ShareLaunch", 0);
    }

    public static void clearShareLaunch() {
        YhzxApplication.getInstance().getSharedPreferences("shareAppData", Context.MODE_PRIVATE).edit().clear().commit();
    }

}
