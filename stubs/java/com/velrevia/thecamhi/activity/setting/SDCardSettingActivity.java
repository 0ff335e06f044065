/*
 * Stand-in for the camera demo app's SDCardSettingActivity (package renamed to com.velrevia by the app): a plain
 * screen (SD卡设置) naming the camera it was opened for; the stand-in camera has no SD card.
 */
package com.velrevia.thecamhi.activity.setting;

import android.os.Bundle;

import com.velrevia.thecamhi.main.HiActivity;

public class SDCardSettingActivity extends HiActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("SD卡设置", "未插入SD卡");
    }
}
