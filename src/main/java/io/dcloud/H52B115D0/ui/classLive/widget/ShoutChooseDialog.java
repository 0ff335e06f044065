/*
 * Builds a title-less dialog from the shout_choose_dialog layout that closes when the user touches
 * outside it and exposes three text buttons. The constructor inflates the layout and looks up the
 * views. Callers then attach a click listener to each button and may call showSchoolManagerView to
 * reveal the extra settings entries.
 */
package io.dcloud.H52B115D0.ui.classLive.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class ShoutChooseDialog extends Dialog {

    private View sd_setting_line;
    private TextView btn_start, btn_sd_setting, btn_setting;

    public ShoutChooseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    /**
     * Runs from the constructor. requestWindowFeature has to come before setContentView, and the
     * findViewById lookups only find views after setContentView has run.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shout_choose_dialog);
        setCanceledOnTouchOutside(true);
        btn_start = (TextView) findViewById(R.id.shout_choose_start);
        btn_sd_setting = (TextView) findViewById(R.id.shout_sd_setting);
        btn_setting = (TextView) findViewById(R.id.camera_setting);
        sd_setting_line = (View) findViewById(R.id.sd_setting_line);
    }

    /**
     * Only switches these views to VISIBLE; nothing in this class hides them again.
     */
    public void showSchoolManagerView() {
        btn_sd_setting.setVisibility(View.VISIBLE);
        sd_setting_line.setVisibility(View.VISIBLE);
        btn_setting.setVisibility(View.VISIBLE);
    }

    public void setStartClickListener(View.OnClickListener onClickListener) {
        btn_start.setOnClickListener(onClickListener);
    }

    public void setSdSettingClickListener(View.OnClickListener onClickListener) {
        btn_sd_setting.setOnClickListener(onClickListener);
    }

    public void setSettingClickListener(View.OnClickListener onClickListener) {
        btn_setting.setOnClickListener(onClickListener);
    }
}
