/*
 * Stand-in for the camera demo app's AliveSettingActivity (package renamed to com.velrevia by the app): a plain
 * screen (摄像机设置) naming the camera it was opened for; it shows the camera's state.
 */
package com.velrevia.thecamhi.activity.setting;

import android.os.Bundle;

import com.velrevia.thecamhi.main.HiActivity;

public class AliveSettingActivity extends HiActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("摄像机设置", intentCamera() != null && intentCamera().getConnectState() == 4 ? "已连接" : "未连接");
    }
}
