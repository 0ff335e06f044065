/*
 * Dialog that collects a free-text remark and hands it to a listener on submit. The close icon and
 * submit both go through the overridden dismiss, which empties the input so each showing starts
 * blank.
 */
package io.dcloud.H52B115D0.ui.schoolManager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class ProcessFeedbackDialog extends Dialog implements View.OnClickListener {

    ImageView closeIv;
    EditText processRemarkEt;
    TextView submitTv;
    Context mContext;

    OnProcessSubmitClickListener mOnProcessSubmitClickListener;

    public ProcessFeedbackDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.process_feedback_dialog);
        setCanceledOnTouchOutside(false);


        closeIv = (ImageView) findViewById(R.id.process_feedback_dialog_close_iv);
        processRemarkEt = (EditText) findViewById(R.id.process_remark_tv);
        submitTv = (TextView) findViewById(R.id.process_submit_tv);
        submitTv.setOnClickListener(this);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnProcessSubmitClickListener(OnProcessSubmitClickListener onProcessSubmitClickListener) {
        mOnProcessSubmitClickListener = onProcessSubmitClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, submit leaves the dialog open and the text unchanged.
        if (mOnProcessSubmitClickListener != null) {
            // The text is read before dismiss() because dismiss clears the field; swapping the two
            // lines would always pass an empty string. An empty remark is passed on as "" without
            // any check.
            String remark = processRemarkEt.getText().toString();
            dismiss();
            mOnProcessSubmitClickListener.onProcessSubmitClick(remark);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        processRemarkEt.setText("");
    }

    public interface OnProcessSubmitClickListener {
        void onProcessSubmitClick(String remark);
    }
}
