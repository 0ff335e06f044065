/*
 * Stand-in for the camera demo app's WallMountedActivity (package renamed to com.velrevia by the app):
 * the live view of a WallMounted camera, a plain screen like the stand-in LiveViewActivity.
 */
package com.velrevia.velrevia.activity.WallMounted;

import com.velrevia.thecamhi.activity.LiveViewActivity;

public class WallMountedActivity extends LiveViewActivity {
    @Override
    protected String screenTitle() {
        return "壁挂实时画面";
    }
}
