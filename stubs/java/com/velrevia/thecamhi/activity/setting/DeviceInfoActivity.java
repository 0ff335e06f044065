/*
 * Stand-in for the camera demo app's DeviceInfoActivity (package renamed to com.velrevia by the app): a plain
 * screen (设备信息) naming the camera it was opened for; it shows the device's software version and client count.
 */
package com.velrevia.thecamhi.activity.setting;

import android.os.Bundle;

import com.velrevia.thecamhi.main.HiActivity;

public class DeviceInfoActivity extends HiActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlain("设备信息", intentCamera() == null || intentCamera().getDeciveInfo() == null ? "未连接" : "版本 " + com.velrevia.tools.Packet.getString(intentCamera().getDeciveInfo().strSoftVer) + "，在线用户 " + intentCamera().getDeciveInfo().sUserNum);
    }
}
