/*
 * Shows a title-less recording dialog whose views are looked up once in init and then driven by
 * the caller. It holds a record button that swaps between a push image and a play image, a time
 * label, a limit message, and finish and close buttons. The caller wires listeners through the
 * setters and reads the time and image views through the getters.
 */
package io.dcloud.H52B115D0.recode;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.UIViewUtil;

/**
 * 录音显示dialog框
 */
public class MyRecordDialogText extends Dialog {

    private TextView tv_message;
    private TextView btn_sure;
    private TextView btn_cancle;
    private ImageView dialog_img;
    private TextView tv_time;
    private ImageView palyImg;
    private ImageView pushImg;
    private View recode_layout;

    public MyRecordDialogText(Context context) {
        super(context, R.style.MyDialogStyle);
        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_record_dialog_text);
        tv_message = (TextView) findViewById(R.id.tv_message_record_content_text);
        btn_sure = (TextView) findViewById(R.id.tv_message_record_finish_text);
        btn_cancle = (TextView) findViewById(R.id.tv_message_record_close_text);
        tv_time = (TextView) findViewById(R.id.tv_message_record_time_text);
        palyImg = (ImageView) findViewById(R.id.img_recode_paly_text);
        pushImg = (ImageView) findViewById(R.id.img_recode_text_push);
        recode_layout = (View) findViewById(R.id.recode_linerlayout_text);
        dialog_img = (ImageView) findViewById(R.id.dialog_img_text);
    }

    /**
     * @param isRecode true 正在录制 false将要播放
     */
    public void setImageView(boolean isRecode) {
        // Only one of the two images is visible at any time.
        if (isRecode) {
            UIViewUtil.setViewVisible(pushImg, View.VISIBLE);
            UIViewUtil.setViewVisible(palyImg, View.GONE);
        } else {
            UIViewUtil.setViewVisible(pushImg, View.GONE);
            UIViewUtil.setViewVisible(palyImg, View.VISIBLE);
        }
    }

    public void setBgImg(int res) {
        // Changes only the push image, which is the one shown while recording.
        pushImg.setImageResource(res);
    }

    public void setTime(int str) {
        // Example: 15 shows "15秒".
        tv_time.setText(str + "秒");
    }

    public void setTimeView() {
        tv_time.setText("正在上传中...");
    }

    public void setImgClick(boolean isClick) {
        pushImg.setClickable(isClick);
    }

    /**
     * 设置最大录制时间
     *
     * @param time(s)
     */
    public void setMaxRecodeTime(int time) {
        // Up to 60 seconds is shown in seconds. Above that, integer division gives whole minutes,
        // so 90 shows "1分钟".
        if (time <= 60) {
            tv_message.setText("录音时间最长" + time + "秒");
        } else {
            tv_message.setText("录音时间最长" + time / 60 + "分钟");
        }

    }

    public ImageView getImagview() {
        return dialog_img;
    }

    public TextView getTimeview() {
        return tv_time;
    }

    public void setLinerlayout(boolean isVisibility) {
        if (isVisibility) {
            UIViewUtil.setViewVisible(recode_layout, View.VISIBLE);
        } else {
            UIViewUtil.setViewVisible(recode_layout, View.GONE);
        }
    }

    /**
     * 确定按钮监听
     *
     * @param listener
     */
    public void setOnClickListener(android.view.View.OnClickListener listener) {
        // Only the finish text view gets this listener, not the dialog itself.
        btn_sure.setOnClickListener(listener);
    }

    /**
     * 取消按钮监听
     *
     * @param listener
     */
    public void setCancleOnClickListener(android.view.View.OnClickListener listener) {
        btn_cancle.setOnClickListener(listener);
    }


    public void setPlayOnClickListener(android.view.View.OnClickListener listener) {
        palyImg.setOnClickListener(listener);
    }

    public void setPushOnClickListener(android.view.View.OnClickListener listener) {
        pushImg.setOnClickListener(listener);
    }
}
