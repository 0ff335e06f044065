/*
 * Choice dialog offering image, video and file options; each option is a text view whose click
 * handling the caller supplies. The layout and views are set up once in the constructor, so the
 * listener setters work any time after construction. The dialog never dismisses itself on these
 * clicks; that is left to the caller's listener.
 */
package io.dcloud.H52B115D0.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class ChooseHomeSchoolCircleDialog extends Dialog {

    /**图片**/
    private TextView tv_image;
    /**视频**/
    private TextView tv_video;
    /**文件**/
    private TextView tv_file;

    public ChooseHomeSchoolCircleDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    private void init() {
        // Android rejects window feature requests once content is set, so the title feature must
        // be dropped before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_home_school_circle_dialog);
        setCanceledOnTouchOutside(true);
        tv_image = (TextView) findViewById(R.id.tv_image);
        tv_video = (TextView) findViewById(R.id.tv_video);
        tv_file = (TextView) findViewById(R.id.tv_file);
    }

    public void setOnImageClickListener(View.OnClickListener onClickListener) {
        tv_image.setOnClickListener(onClickListener);
    }

    public void setOnVideoClickListener(View.OnClickListener onClickListener) {
        tv_video.setOnClickListener(onClickListener);
    }

    public void setOnFileClickListener(View.OnClickListener onClickListener) {
        tv_file.setOnClickListener(onClickListener);
    }
}
