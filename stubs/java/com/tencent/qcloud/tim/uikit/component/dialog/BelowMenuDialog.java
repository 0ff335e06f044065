// Stands in for the Tencent IM UI kit's BelowMenuDialog (the kit is not served): a menu at the
// bottom of the screen with a "share" and a "save" item and "取消".
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

public class BelowMenuDialog {
    private final Context mContext;
    private Dialog mDialog;
    private TextView mShare;
    private TextView mSave;

    public BelowMenuDialog(Context context) {
        mContext = context;
    }

    public BelowMenuDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tuikit_below_menu_dialog, null);
        mShare = view.findViewById(R.id.below_menu_share_tv);
        mSave = view.findViewById(R.id.below_menu_save_tv);
        view.findViewById(R.id.below_menu_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog = new Dialog(mContext, R.style.TUIKit_AlertDialogStyle);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public BelowMenuDialog setShareClick(String text, View.OnClickListener listener) {
        item(mShare, text, listener);
        return this;
    }

    public BelowMenuDialog setSaveClick(String text, View.OnClickListener listener) {
        item(mSave, text, listener);
        return this;
    }

    private void item(TextView item, String text, View.OnClickListener listener) {
        item.setText(text);
        item.setVisibility(View.VISIBLE);
        item.setOnClickListener(listener);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
