// Stand-in for hongyang's AutoLayout library (com.zhy:autolayout), not served by any registry:
// the activity base class. Here it only records the screen and the design width for AutoUtils.
package com.zhy.autolayout;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The design width comes from the manifest meta-data "design_width" when the app gives one.
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getInt("design_width") > 0) {
                AutoUtils.setDesignWidth(info.metaData.getInt("design_width"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        AutoUtils.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        super.onCreate(savedInstanceState);
    }
}
