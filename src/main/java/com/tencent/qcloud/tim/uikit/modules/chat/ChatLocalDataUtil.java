/*
 * Stores values per account, where each type names a separate SharedPreferences file called the
 * logged-in user id followed by that type. putData and getData pass that file to
 * SharedPreferenceUtils. Two accounts on one device therefore use different files for the same
 * type.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

public class ChatLocalDataUtil {
    public static final String GROUP_JUST_LOOK_TEACHER = "group_just_look_teacher";
    public static final String CURRENT_GROUP_ID = "current_group_id";
    private static SharedPreferences getInstance(String type) {
        SharedPreferences sharedPreferences = TUIKit.getAppContext().getSharedPreferences(TIMManager.getInstance().getLoginUser() + type, Context.MODE_PRIVATE);
        return sharedPreferences;
    }
    public static boolean putData(String type, String key, Object data) {
        return SharedPreferenceUtils.putData(getInstance(type),key,data);
    }
    public static Object getData(String type, String key, Object defaultObject) {
        return SharedPreferenceUtils.getData(getInstance(type),key,defaultObject) ; 
    }
}
