// Stand-in for the old QQ Open SDK's QQAuth (com.tencent.connect.auth), not served by any registry.
// QQ is never installed here: it only holds the app id.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final String mAppId;

    private QQAuth(String appId) {
        mAppId = appId;
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }
}
