/*
 * A centered, full-width dialog with a title, one text input and OK and cancel buttons. The
 * constructor inflates the layout and binds the views, so setTitle, getOperateClassEt and
 * setOkBtnClick only work after construction. Cancel just dismisses. The caller supplies the OK
 * handler, reads the typed text through the EditText from getOperateClassEt, and must dismiss the
 * dialog itself. Touches outside the dialog do not close it.
 */
package io.dcloud.H52B115D0.homework.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class OperateClassDialog extends Dialog {

    TextView operateClassTitleTv, operateClassOkTv, operateClassCancelTv;
    EditText operateClassEt;

    /**
     * This writes into the layout's own title view, not the window title, which FEATURE_NO_TITLE
     * hides. A String argument resolves to this overload rather than to
     * Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        operateClassTitleTv.setText(title);
    }

    /**
     * Returns the live input view, so callers read or preset its text directly; nothing is copied
     * or checked here.
     */
    public EditText getOperateClassEt() {
        return operateClassEt;
    }

    public OperateClassDialog(Context context) {
        super(context, R.style.sharedialogStyle);
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_operate_class);

        operateClassTitleTv = (TextView) findViewById(R.id.operate_class_title_tv);
        operateClassEt = (EditText) findViewById(R.id.operate_class_et);
        operateClassOkTv = (TextView) findViewById(R.id.operate_class_ok_tv);
        operateClassCancelTv = (TextView) findViewById(R.id.operate_class_cancel_tv);


        // Outside taps are ignored, so the dialog closes only through cancel, the back key or the
        // caller's OK handler.
        setCanceledOnTouchOutside(false);

        setCancelBtnClick();

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public void setOkBtnClick(View.OnClickListener onClickListener) {
        operateClassOkTv.setOnClickListener(onClickListener);
    }

    private void setCancelBtnClick() {
        operateClassCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
