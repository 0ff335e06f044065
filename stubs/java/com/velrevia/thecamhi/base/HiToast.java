/*
 * Stand-in for the CamHi demo app's HiToast (package renamed to com.velrevia by the app).
 */
package com.velrevia.thecamhi.base;

import android.content.Context;
import android.widget.Toast;

public class HiToast {
    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
