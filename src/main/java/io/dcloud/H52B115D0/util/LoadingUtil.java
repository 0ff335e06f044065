package io.dcloud.H52B115D0.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's loading dialog is the one of the IM module's LoadingUtil (one static dialog, shown only
 * for an Activity context); this adds the form with a message that the app's screens use.
 */
public class LoadingUtil extends com.tencent.qcloud.tim.uikit.xft.utils.LoadingUtil {

    /**
     * Shows the dialog with msg (cancelable) and returns it; returns the dialog already showing, if
     * any, and null for a non-Activity context.
     */
    public static Dialog showDefaultProgressBar(Context context, String msg) {
        showProgressBar(context, msg, true);
        return showDefaultProgressBar(context);
    }
}
