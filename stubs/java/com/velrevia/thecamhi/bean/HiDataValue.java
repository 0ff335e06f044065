/*
 * Stand-in for the CamHi demo app's HiDataValue (package renamed to com.velrevia by the app): the
 * cameras of the user's list and the app-wide camera settings.
 */
package com.velrevia.thecamhi.bean;

import android.os.Build;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public class HiDataValue {
    public static List<MyCamera> CameraList = new ArrayList<>();
    /** The push token of this phone, once a push service handed one out. */
    public static String XGToken = "";
    public static int ANDROID_VERSION = Build.VERSION.SDK_INT;
    public static boolean isOnLiveView = false;
    public static String LOCAL_VIDEO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoRecoding/";
    public static String ONLINE_VIDEO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
}
