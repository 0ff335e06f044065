// Stands in for the Tencent IM UI kit's TUIKit (the kit is not served): the kit's entry point over
// the IM SDK stand-in (com.tencent.imsdk). Only the members the app calls.
package com.tencent.qcloud.tim.uikit;

import android.app.Activity;
import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;

import io.dcloud.H52B115D0.activity.YhzxApplication;

public class TUIKit {
    private static Context sAppContext;
    private static Activity sLastActivity;

    /** The application (the app never calls init, so this is the app's Application). */
    public static Context getAppContext() {
        if (sAppContext == null) {
            sAppContext = YhzxApplication.getInstance();
        }
        if (sAppContext == null && sLastActivity != null) {
            sAppContext = sLastActivity.getApplicationContext();
        }
        return sAppContext;
    }

    public static void setLastActivityContext(Activity activity) {
        sLastActivity = activity;
        if (sAppContext == null && activity != null) {
            sAppContext = activity.getApplicationContext();
        }
    }

    /** Signs the user in to the IM SDK. */
    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /** Drops the kit's per-user state (the open chats); the SDK logout is the caller's. */
    public static void unInit() {
        C2CChatManagerKit.getInstance().destroyChat();
        GroupChatManagerKit.getInstance().destroyChat();
        sLastActivity = null;
    }
}
