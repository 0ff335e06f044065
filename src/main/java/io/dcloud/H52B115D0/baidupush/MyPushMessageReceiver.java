package io.dcloud.H52B115D0.baidupush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.dcloud.H52B115D0.util.AppUserData;

/**
 * Receives what the push service broadcasts: a message payload ("payload"), kept in payloadData
 * until the H5 page is closed, and the device's push client id ("clientid"), saved as the push
 * channel id that is uploaded with the member id.
 */
public class MyPushMessageReceiver extends BroadcastReceiver {
    public static StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        String payload = intent.getStringExtra("payload");
        if (payload != null) {
            payloadData.append(payload).append("\n");
        }
        String clientId = intent.getStringExtra("clientid");
        if (clientId != null) {
            AppUserData.savePushData(AppUserData.getUserId(), clientId);
        }
    }
}
