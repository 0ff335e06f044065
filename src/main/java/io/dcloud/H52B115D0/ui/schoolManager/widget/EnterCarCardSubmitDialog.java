/*
 * Confirmation dialog that shows a plate read-only and, on submit, hands the plate and its slot
 * number back to its listener. setCardData must be called before each show, because dismiss clears
 * the displayed text but keeps the stored values.
 */
package io.dcloud.H52B115D0.ui.schoolManager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class EnterCarCardSubmitDialog extends Dialog implements View.OnClickListener {

    ImageView closeIv;
    TextView processRemarkEt;
    TextView submitTv;
    Context mContext;

    OnProcessSubmitClickListener mOnProcessSubmitClickListener;
    private String carCard;
    private String num;

    public EnterCarCardSubmitDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        init();
    }

    public void setCardData(String carCard, String num) {
        this.carCard = carCard;
        this.num = num;
        processRemarkEt.setText(carCard);
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enter_car_card_submit_dialog);
        setCanceledOnTouchOutside(false);


        closeIv = (ImageView) findViewById(R.id.process_feedback_dialog_close_iv);
        processRemarkEt = (TextView) findViewById(R.id.process_remark_tv);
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
        // Without a listener, the submit button does nothing and the dialog stays open.
        if (mOnProcessSubmitClickListener != null) {

            // Dismissing first clears the shown text, but carCard and num are fields, so the
            // listener still receives the values set by setCardData.
            dismiss();
            mOnProcessSubmitClickListener.onProcessSubmitClick(carCard, num);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, whether it comes from the close icon or from submit.
        processRemarkEt.setText("");
    }

    public interface OnProcessSubmitClickListener {
        void onProcessSubmitClick(String carCard, String num);
    }
}
