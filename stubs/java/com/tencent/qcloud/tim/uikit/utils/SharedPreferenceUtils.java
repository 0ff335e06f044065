// Stand-in for the Tencent TUIKit module's SharedPreferenceUtils (app-modified copy; the kit is not
// served): the kit's own preference file. Only the members the app's utils call.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.dcloud.H52B115D0.activity.YhzxApplication;

public class SharedPreferenceUtils {
    static final String FILE_NAME = "tuikit_shared";

    public static SharedPreferences getInstance() {
        return YhzxApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long as its type, anything else as its text. */
    public static boolean putData(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor.commit();
    }

    /** The value stored under key, read as the type of defaultObject (which it is when absent). */
    public static Object getData(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /** The id of the conversation last opened in the chat screen. */
    public static void setCurrentGroupId(String id) {
        putData(getInstance(), "current_group_id", id);
    }
}
