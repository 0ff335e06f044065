// Stands in for the Tencent TRTC meeting demo's BaseSettingFragmentDialog (the TRTC demos are not
// served): a dialog from its layout, sized by getWidth/getHeight and shown at the bottom.
package com.tencent.liteav.meeting.ui.widget.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseSettingFragmentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setLayout(getWidth(metrics), getHeight(metrics));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    protected abstract int getLayoutId();

    protected int getWidth(DisplayMetrics displayMetrics) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getHeight(DisplayMetrics displayMetrics) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
