/*
 * Shows a title-less dialog with HTML text in a com.tencent.smtt WebView and a confirm button
 * below it. The constructor inflates the layout and looks up both views, so setMessage and
 * setOnClickListener work right after construction. Tapping outside the dialog dismisses it.
 */
package io.dcloud.H52B115D0.ui.parental.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.dcloud.H52B115D0.R;

/**
 * 人脸识别协议
 */
public class FaceAgreementDialog extends Dialog {

    private TextView btn_sure;
    private WebView content_webview;

    public FaceAgreementDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    private void init() {
        // Android only accepts window features before content is set, so this call must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.face_agreement_dialog);
        this.setCanceledOnTouchOutside(true);
        
        btn_sure = findViewById(R.id.tv_message_sure);
        content_webview = findViewById(R.id.content_webview);
        WebSettings webSettings = content_webview.getSettings();
        // The value is a percentage of the default text size, so 90 renders the agreement text at
        // nine tenths of normal size.
        webSettings.setTextZoom(90);  //设置webview文本字体大小

    }

    public void setMessage(String message) {
        // The message is treated as an HTML document to render, not as a URL to load.
        content_webview.loadData(message, "text/html; charset=UTF-8", null);
    }

    /**
     * The listener replaces any click handling on the confirm button and does not dismiss the
     * dialog by itself, so the caller must dismiss it.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        btn_sure.setOnClickListener(onClickListener);
    }
}
