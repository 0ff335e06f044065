/*
 * Shows a title-less dialog with two image buttons, whose click handlers the caller attaches
 * through the two setters. The constructor builds the layout at once, so the setters can be called
 * right after construction. Touching outside the dialog dismisses it.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import io.dcloud.H52B115D0.R;

/**
 * 调用摄像端选择对话框
 */
public class AiShoutChooseDialog extends Dialog {
    private ImageView btn_capture;
    private ImageView btn_start;

    public AiShoutChooseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    private void init() {
        // The title feature must be requested before setContentView; requesting a window feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ai_shout_choose_dialog);
        setCanceledOnTouchOutside(true);
        // These lookups need the content view set above, otherwise they return null and the
        // setters would fail.
        btn_start = findViewById(R.id.ai_shout);
        btn_capture = findViewById(R.id.ai_capture);
    }

    public void setStartClickListener(View.OnClickListener listener){
        btn_start.setOnClickListener(listener);
    }

    /**
     * Attaches the listener to the ai_capture image.
     */
    public void setLookClickListener(View.OnClickListener listener){
        btn_capture.setOnClickListener(listener);
    }

}
