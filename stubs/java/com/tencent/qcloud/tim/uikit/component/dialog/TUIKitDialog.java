// Stands in for the Tencent IM UI kit's TUIKitDialog (the kit is not served): a title with up to
// two buttons; each button runs its listener, then closes the dialog.
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

public class TUIKitDialog {
    private final Context mContext;
    protected Dialog dialog;
    private LinearLayout mBackground;
    private TextView mTitle;
    private TextView mPositive;
    private TextView mNegative;
    private float mWidth = 0.8f;

    public TUIKitDialog(Context context) {
        mContext = context;
    }

    public TUIKitDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tuikit_dialog, null);
        mBackground = view.findViewById(R.id.tuikit_dialog_root);
        mTitle = view.findViewById(R.id.tuikit_dialog_title);
        mPositive = view.findViewById(R.id.tuikit_dialog_positive);
        mNegative = view.findViewById(R.id.tuikit_dialog_negative);
        dialog = new Dialog(mContext, R.style.TUIKit_AlertDialogStyle);
        dialog.setContentView(view);
        setDialogWidth(mWidth);
        return this;
    }

    public TUIKitDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** The share of the screen width the dialog takes, e.g. 0.75f. */
    public TUIKitDialog setDialogWidth(float width) {
        mWidth = width;
        if (mBackground != null) {
            int screen = mContext.getResources().getDisplayMetrics().widthPixels;
            mBackground.setLayoutParams(new FrameLayout.LayoutParams((int) (screen * width), FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public TUIKitDialog setPositiveButton(String text, final View.OnClickListener listener) {
        button(mPositive, text, listener);
        return this;
    }

    public TUIKitDialog setNegativeButton(String text, final View.OnClickListener listener) {
        button(mNegative, text, listener);
        return this;
    }

    private void button(TextView button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
