// Stand-in for the Getui push SDK (com.igexin.sdk), not served by any registry. There is no push
// service here: initialize hands the app its client id (made once per install and kept in
// preferences) the way the SDK does, by a broadcast of ACTION with the extra "clientid" to the
// app's own receiver.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    /** The broadcast the app's push receiver listens for. */
    public static final String ACTION = "com.igexin.sdk.action.CLIENT_ID";
    private static final PushManager INSTANCE = new PushManager();
    private Context mContext;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        SharedPreferences prefs = mContext.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        mContext.sendBroadcast(new Intent(ACTION).setPackage(mContext.getPackageName()).putExtra("clientid", clientId));
    }
}
