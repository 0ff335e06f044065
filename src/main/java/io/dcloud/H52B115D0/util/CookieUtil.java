package io.dcloud.H52B115D0.util;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * Cookies of the app's (X5) WebViews.
 */
public class CookieUtil {

    /** Sets each "name=value" cookie for url and writes them out at once. */
    public static void addCookie(Context context, String url, String... cookies) {
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
        sync(cookieManager);
    }

    /** Removes every WebView cookie (login cookies included). */
    public static void clearWebViewCookie(Context context) {
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        sync(cookieManager);
    }

    private static void sync(CookieManager cookieManager) {
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
