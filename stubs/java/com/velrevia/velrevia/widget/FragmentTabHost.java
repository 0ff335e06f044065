/*
 * Stand-in for the camera demo app's FragmentTabHost (package renamed to com.velrevia by the app):
 * the support library's tab host of fragments does the work.
 */
package com.velrevia.velrevia.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {
    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
