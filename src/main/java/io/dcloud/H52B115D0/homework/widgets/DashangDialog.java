/*
 * A centered, full-width dialog with minus and plus buttons that change an integer count shown in
 * a text view, plus cancel and confirm buttons. The constructor inflates the layout and wires the
 * minus, plus and cancel handlers. The caller supplies the confirm handler through setOkBtnClick
 * and reads the chosen value inside it with getDashangCount. Cancel only dismisses, and tapping
 * outside does not close the dialog.
 */
package io.dcloud.H52B115D0.homework.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class DashangDialog extends Dialog implements View.OnClickListener {

    TextView jianTv, countTv, jiaTv, cancelTv, submitTv;

    private static final int MIX_DASHANG_COUNT = 1;  //打赏最低个数为1元
    /**
     * The current count starts at the floor and only onClick changes it, so the minus button can
     * never take it below MIX_DASHANG_COUNT.
     */
    int dashangJinE = MIX_DASHANG_COUNT;

    /**
     * Call this only after construction, because submitTv is bound in initView. The new listener
     * replaces any earlier one, and the dialog does not dismiss itself on confirm.
     */
    public void setOkBtnClick(View.OnClickListener onClickListener) {
        submitTv.setOnClickListener(onClickListener);
    }


    public int getDashangCount() {
        return dashangJinE;
    }

    public DashangDialog(Context context) {
        super(context, R.style.sharedialogStyle);
        initView();
    }

    private void initView() {
        // The no-title feature has to be requested before setContentView; Android throws if a
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dashang);

        jianTv = (TextView) findViewById(R.id.dashang_jian_tv);
        countTv = (TextView) findViewById(R.id.dashang_count_tv);
        jiaTv = (TextView) findViewById(R.id.dashang_jia_tv);
        cancelTv = (TextView) findViewById(R.id.dashang_no_tv);
        submitTv = (TextView) findViewById(R.id.dashang_yes_tv);


        setCanceledOnTouchOutside(false);

        setCancelBtnClick();

        jianTv.setOnClickListener(this);
        jiaTv.setOnClickListener(this);


        // Window sizing is applied after the content is set: full width, height wrapping the
        // layout, centered on screen.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private void setCancelBtnClick() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dashang_jian_tv:
                //减
                if (dashangJinE > MIX_DASHANG_COUNT) {
                    dashangJinE--;
                    // countTv is only rewritten when the value changes; its starting text is not
                    // set by this class.
                    countTv.setText(dashangJinE + "");
                }
                break;
            case R.id.dashang_jia_tv:
                //加
                dashangJinE++;
                countTv.setText(dashangJinE + "");
                break;
        }
    }
}
