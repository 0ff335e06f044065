/*
 * Shows an upload progress dialog from R.layout.dialog_upload_file with a title and a progress
 * bar, centred and stretched to the full window width. Callers update the title and the progress
 * while it is open.
 */
package io.dcloud.H52B115D0.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class UploadDialog extends Dialog {
    ProgressBar progressBar;
    TextView titleTv;

    public UploadDialog(Context context) {
        super(context, R.style.sharedialogStyle);
        initView();
    }

    /**
     * Window attributes are set after setContentView. MATCH_PARENT width with WRAP_CONTENT height
     * makes the dialog span the available width and take only the height its content needs.
     */
    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upload_file);
        titleTv = (TextView) findViewById(R.id.file_upload_title);
        progressBar = (ProgressBar) findViewById(R.id.file_upload_progressbar);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setUploadTitle(String text) {
        titleTv.setText(text);
    }

    /**
     * ProgressBar clamps the value to 0..max, and max is 100 unless the layout sets another.
     */
    public void setUploadProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
