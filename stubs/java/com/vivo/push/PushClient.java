// Stand-in for the vivo push SDK (com.vivo.push), not served by any registry. There is no push
// service here: turning push on succeeds on the main thread and hands out a reg id made once per
// install and kept in preferences.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {
    private static PushClient sInstance;
    private final Context mContext;

    private PushClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    public void turnOnPush(final IPushActionListener listener) {
        getRegId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(0);
            }
        });
    }

    public synchronized String getRegId() {
        SharedPreferences prefs = mContext.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("reg_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", id).apply();
        }
        return id;
    }
}
