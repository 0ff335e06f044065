/*
 * Bottom-anchored share dialog. Each setter attaches the caller's listener to one target view from
 * the share_dialog layout, so what a click does is up to the caller. None of the setters dismisses
 * the dialog; a listener must do that if needed.
 */
package io.dcloud.H52B115D0.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import io.dcloud.H52B115D0.R;

/**
 * Share panel at the bottom of the screen: WeChat, WeChat Moments, QQ, Qzone, Weibo and cancel.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Activity activity) {
        super(activity, R.style.sharedialogStyle);
        // The content is set in the constructor so the setters' findViewById calls find their
        // views right after construction.
        setContentView(R.layout.share_dialog);
        Window window = getWindow();
        // getWindow can return null, so layout changes are made only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The dialog takes the full screen width and only the height of its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnWeixinClickListener(View.OnClickListener listener) {
        findViewById(R.id.layout_weixin).setOnClickListener(listener);
    }

    public void setOnWeixinFriendClickListener(View.OnClickListener listener) {
        findViewById(R.id.layout_weixinfriend).setOnClickListener(listener);
    }

    public void setOnQQClickListener(View.OnClickListener listener) {
        findViewById(R.id.layout_QQ).setOnClickListener(listener);
    }

    public void setOnQzoneClickListener(View.OnClickListener listener) {
        findViewById(R.id.layout_qzone).setOnClickListener(listener);
    }

    public void setOnSinaClickListener(View.OnClickListener listener) {
        findViewById(R.id.layout_sina).setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_share_cancel).setOnClickListener(listener);
    }

    /** Shows the picture being shared above the targets; 0 shows none. */
    public void setImageShare(int imageId) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_share_image);
        // 0 is not a valid resource id here and means no picture. GONE also frees the space the
        // image would take.
        if (imageId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(imageId);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
