/*
 * Stand-in for the camera demo app's FishEyeActivity (package renamed to com.velrevia by the app):
 * the live view of a FishEye camera, a plain screen like the stand-in LiveViewActivity.
 */
package com.velrevia.velrevia.activity.FishEye;

import com.velrevia.thecamhi.activity.LiveViewActivity;

public class FishEyeActivity extends LiveViewActivity {
    @Override
    protected String screenTitle() {
        return "全景实时画面";
    }
}
