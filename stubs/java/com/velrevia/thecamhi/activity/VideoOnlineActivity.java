/*
 * Stand-in for the CamHi demo app's VideoOnlineActivity (package renamed to com.velrevia by the
 * app): a plain screen for the recordings on the camera's SD card (the stand-in has none), and its
 * receiver of network changes.
 */
package com.velrevia.thecamhi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velrevia.thecamhi.main.HiActivity;

public class VideoOnlineActivity extends HiActivity {

    /** Network changes; the stand-in camera keeps its session. */
    public static class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("在线录像", "设备无录像");
    }
}
