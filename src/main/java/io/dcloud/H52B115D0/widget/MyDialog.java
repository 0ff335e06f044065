/*
 * Builds a no-title message dialog from R.layout.message_dialog with title, message, confirm and
 * cancel text views. The constructor applies R.style.MyDialogStyle and looks the views up once,
 * and the setters and listener methods then write straight into those views. Touching outside the
 * dialog cancels it.
 */
package io.dcloud.H52B115D0.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

/**
 * 原型弹框
 */
public class MyDialog extends Dialog {
    
    private View bottomDividerLine;
    private TextView tv_message;
    private TextView btn_sure;
    private TextView btn_cancle;
    private TextView btn_close;
    private TextView tv_title;

    public MyDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    /**
     * requestWindowFeature has to run before setContentView, so it comes first. The lookups come
     * after setContentView because findViewById only finds views once the layout is inflated.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_dialog);
        setCanceledOnTouchOutside(true);
        bottomDividerLine = findViewById(R.id.bottom_divider_line);
        tv_message = (TextView) findViewById(R.id.tv_message_content);
        btn_sure = (TextView) findViewById(R.id.tv_message_sure);
        btn_cancle = (TextView) findViewById(R.id.tv_message_cancle);
        tv_title = (TextView) findViewById(R.id.tv_message_title);
    }

    /**
     * This overloads Dialog.setTitle with a String parameter, so String arguments go into tv_title
     * in the layout rather than into the window title, which FEATURE_NO_TITLE hides.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setCancleText(String string) {
        btn_cancle.setText(string);
    }

    public void setSureText(String text) {
        btn_sure.setText(text);
    }

    public TextView getSureBtn() {
        return btn_sure;
    }

    /**
     * Hides the cancel button and the bottom divider so the confirm button stands alone; no method
     * here makes them visible again.
     */
    public void showOnlySureBtn() {
        btn_cancle.setVisibility(View.GONE);
        bottomDividerLine.setVisibility(View.GONE);
    }

    public void setMessage(String text) {
        tv_message.setText(text);
    }

    public TextView getMessageTv() {
        return tv_message;
    }

    /**
     * Counts the UTF-16 chars of the text shown right now, so it also reflects edits made through
     * getMessageTv.
     */
    public int getMessageLength() {
        return tv_message.getText().toString().length();
    }
    /**
     * Only the confirm button gets this listener, and a click does not dismiss the dialog unless
     * the listener does.
     */
    public void setOnClickListener(View.OnClickListener listener){
        btn_sure.setOnClickListener(listener);
    }
    public void setCancleOnClickListener(View.OnClickListener listener){
        btn_cancle.setOnClickListener(listener);
    }
    public void setCloseOnClickListener(View.OnClickListener listener){
        btn_close.setOnClickListener(listener);
    }
}
