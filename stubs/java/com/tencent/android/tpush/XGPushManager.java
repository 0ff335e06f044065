// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), not served by any registry.
// There is no push service here: unregistering forgets nothing and always succeeds.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {

    public static void unregisterPush(Context context) {
        Log.i("XGPushManager", "push unregistered");
    }
}
