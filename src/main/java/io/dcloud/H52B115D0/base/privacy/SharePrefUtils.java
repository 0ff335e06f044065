/*
 * Wraps one SharedPreferences file named "privacy" behind a lazily created, process-wide
 * singleton; PrivacyPolicyDialog writes its consent version through putStringValue.
 */
package io.dcloud.H52B115D0.base.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Texts kept on the device for the privacy consent (the version the user agreed to).
 */
public class SharePrefUtils {
    private static SharePrefUtils instance;
    private final SharedPreferences preferences;

    private SharePrefUtils(Context context) {
        // The application context keeps the singleton from holding the first caller's Activity;
        // the context passed on later calls is ignored.
        preferences = context.getApplicationContext().getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first calls on different threads cannot create two instances.
     */
    public static synchronized SharePrefUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharePrefUtils(context);
        }
        return instance;
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
