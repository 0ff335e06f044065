/*
 * Stand-in for the CamHi demo app's TitleView (package renamed to com.velrevia by the app): a
 * title bar with a back button (0) and a right button (1).
 */
package com.velrevia.thecamhi.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleView extends LinearLayout {

    public interface NavigationBarButtonListener {
        void OnNavigationButtonClick(int which);
    }

    private final Button back;
    private final TextView title;
    private final Button right;
    private NavigationBarButtonListener listener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new Button(context);
        back.setText("返回");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        right = new Button(context);
        right.setVisibility(GONE);
        addView(back);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
        back.setOnClickListener(v -> click(0));
        right.setOnClickListener(v -> click(1));
    }

    private void click(int which) {
        if (listener != null) {
            listener.OnNavigationButtonClick(which);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows button which (0 back, 1 right). */
    public void setButton(int which) {
        (which == 0 ? back : right).setVisibility(VISIBLE);
    }

    public void setRightBtnTextBackround(int resId) {
        right.setBackgroundResource(resId);
    }

    public void setNavigationBarButtonListener(NavigationBarButtonListener listener) {
        this.listener = listener;
    }
}
