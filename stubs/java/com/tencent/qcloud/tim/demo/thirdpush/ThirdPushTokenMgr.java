// Stands in for the Tencent IM demo app's ThirdPushTokenMgr (the demo module is not served): keeps
// the vendor push token and "reports" it to IM once a user is signed in (offline push has no
// meaning in the IM stand-in, so reporting only records it).
package com.tencent.qcloud.tim.demo.thirdpush;

import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.demo.utils.DemoLog;

public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();
    private String mThirdPushToken;
    private String mReportedFor;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    /** Reports the token for the signed-in user; nothing to do without a token or a user. */
    public void setPushTokenToTIM() {
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(mThirdPushToken) || TextUtils.isEmpty(user)) {
            DemoLog.i(TAG, "no push token or user yet");
            return;
        }
        mReportedFor = user;
        DemoLog.i(TAG, "push token set for " + user);
    }

    /** The user the token was last reported for, or null. */
    public String getReportedFor() {
        return mReportedFor;
    }
}
