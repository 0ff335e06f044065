/*
 * Stand-in for the camera demo app's FishPlaybackOnlineActivity (package renamed to com.velrevia by the app): a plain
 * screen (全景回放) naming the camera it was opened for; the stand-in camera has no recordings to play.
 */
package com.velrevia.velrevia.activity.FishEye;

import android.os.Bundle;

import com.velrevia.thecamhi.main.HiActivity;

public class FishPlaybackOnlineActivity extends HiActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("全景回放", getIntent().getStringExtra("title") == null ? "" : getIntent().getStringExtra("title"), "设备无录像");
    }
}
