/*
 * Stand-in for the camera demo app's SwitchButton (package renamed to com.velrevia by the app):
 * an on/off switch; the platform switch does the work.
 */
package com.velrevia.velrevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
