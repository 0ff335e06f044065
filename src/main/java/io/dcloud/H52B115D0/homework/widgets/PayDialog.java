/*
 * A bottom-anchored, full-width sheet that offers two choices. Each choice is a text view, and the
 * caller supplies its click behavior through setWxClick and setZfbClick. The constructor builds
 * the layout and window settings, so those setters must be called after it. Tapping outside closes
 * the sheet, but neither choice dismisses it on its own.
 */
package io.dcloud.H52B115D0.homework.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

public class PayDialog extends Dialog {

    TextView wxTv, zfbTv;
    Context mContext;

    public PayDialog(Context context) {
        super(context, R.style.sharedialogStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay);

        wxTv = (TextView) findViewById(R.id.pay_wx_tv);
        zfbTv = (TextView) findViewById(R.id.pay_zfb_tv);

        setCanceledOnTouchOutside(true);

        // The animation style applies when the sheet shows and hides. Bottom gravity combined with
        // MATCH_PARENT width makes the sheet span the bottom edge of the screen.
        Window window = getWindow();
        //设置窗口动画
        window.setWindowAnimations(R.style.PopupMenuAnimation2);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
    }

    public void setWxClick(View.OnClickListener onClickListener) {
        wxTv.setOnClickListener(onClickListener);
    }

    public void setZfbClick(View.OnClickListener onClickListener) {
        zfbTv.setOnClickListener(onClickListener);
    }
}
