/*
 * Dialog for choosing between a public option and a school-only option, with its layout inflated
 * in the constructor and closed by tapping outside.
 */
package io.dcloud.H52B115D0.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class ChooseLookAreaDialog extends Dialog {

    //公开
    private TextView tv_open;
    //仅本校
    private TextView tv_only_school;


    public ChooseLookAreaDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_look_area_dialog);
        setCanceledOnTouchOutside(true);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_only_school = (TextView) findViewById(R.id.tv_only_school);
    }

    /**
     * A single listener serves both options, so it must tell them apart by view id (tv_open or
     * tv_only_school); the dialog does not dismiss itself.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        tv_open.setOnClickListener(onClickListener);
        tv_only_school.setOnClickListener(onClickListener);
    }

}
