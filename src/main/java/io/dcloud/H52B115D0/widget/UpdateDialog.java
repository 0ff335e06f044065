/*
 * Builds a no-title update prompt from R.layout.update_dialog with a message, a confirm and a
 * cancel text view. It uses the same style and view ids as MyDialog but has no title view.
 * setTvMessageGravity lets callers align the message text.
 */
package io.dcloud.H52B115D0.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

/**
 * 更新系统弹窗
 */
public class UpdateDialog extends Dialog {


    private View bottomDividerLine;
    private TextView tv_message;
    private TextView btn_sure;
    private TextView btn_cancle;


    public UpdateDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    /**
     * requestWindowFeature must come before setContentView, and the view lookups need the inflated
     * layout, so this order must stay.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        setCanceledOnTouchOutside(true);
        bottomDividerLine = findViewById(R.id.bottom_divider_line);
        tv_message = (TextView) findViewById(R.id.tv_message_content);
        btn_sure = (TextView) findViewById(R.id.tv_message_sure);
        btn_cancle = (TextView) findViewById(R.id.tv_message_cancle);
    }

    public void setCancleText(String string) {
        btn_cancle.setText(string);
    }

    public void setSureText(String text) {
        btn_sure.setText(text);
    }


    /**
     * Hides the cancel button and the bottom divider for a confirm-only prompt; no method here
     * shows them again.
     */
    public void showOnlySureBtn() {
        btn_cancle.setVisibility(View.GONE);
        bottomDividerLine.setVisibility(View.GONE);
    }

    public void setMessage(String text) {
        tv_message.setText(text);
    }

    /**
     * Takes android.view.Gravity flags, e.g. Gravity.CENTER or Gravity.START |
     * Gravity.CENTER_VERTICAL.
     */
    public void setTvMessageGravity(int gravity) {
        tv_message.setGravity(gravity);
    }

    public int getMessageLength() {
        return tv_message.getText().toString().length();
    }
    /**
     * Only the confirm button gets the listener, and clicking it does not dismiss the dialog
     * unless the listener does.
     */
    public void setOnClickListener(View.OnClickListener listener){
        btn_sure.setOnClickListener(listener);
    }
    public void setCancleOnClickListener(View.OnClickListener listener){
        btn_cancle.setOnClickListener(listener);
    }


}
