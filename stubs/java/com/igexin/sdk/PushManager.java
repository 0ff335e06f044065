// Stand-in for the Getui push SDK (com.igexin.sdk), not served by any registry. There is no push
// service here: initialize only records the context.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context mContext;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
    }
}
