/*
 * Keeps at most one loading dialog at a time in a static field. The show methods build and display
 * it only for an Activity context and only when no dialog is already showing; closeProgressBar
 * dismisses it and clears the field so the next show builds a fresh one.
 */
package com.tencent.qcloud.tim.uikit.xft.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

public class LoadingUtil {
    private static Dialog mDialogLoading;

    public static void closeProgressBar() {
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            try {
                mDialogLoading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the dialog was not showing, which drops any reference to a dismissed
        // dialog and its Activity.
        mDialogLoading = null;
    }

    public static Dialog showDefaultProgressBar(Context context) {
        showProgressBar(context, context.getString(R.string.Loading_), true);
        // Returns whatever the field holds afterward: the dialog already showing if there was one,
        // or null when the context is not an Activity and none existed.
        return mDialogLoading;
    }

    public static void showProgressBar(Context context, String message, boolean isCanCancel) {
        showLoadingDialog(context, message, isCanCancel);
    }

    public static void showProgressBar(Context context, int resMessageId, boolean isCanCancel) {
        showLoadingDialog(context, context.getString(resMessageId), isCanCancel);
    }

    private static void showLoadingDialog(Context context, String hint, boolean isCanCancel) {
        // Other contexts are skipped without error, since a dialog window needs an Activity to
        // attach to.
        if (context instanceof Activity) {
            if (mDialogLoading != null && mDialogLoading.isShowing())
                return;
            mDialogLoading = new Dialog(context, R.style.LoadingDialogStyle);
            mDialogLoading.setCancelable(isCanCancel);
            mDialogLoading.setContentView(R.layout.loading_dialog);
            TextView msgtv = mDialogLoading.findViewById(R.id.tv_loading_msg);
            msgtv.setText(hint);
            mDialogLoading.show();
        }
    }
}
