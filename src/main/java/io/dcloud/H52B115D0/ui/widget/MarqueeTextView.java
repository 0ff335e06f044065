/*
 * A TextView that always reports itself focused, so marquee scrolling set in its layout runs even
 * when another view holds focus; all three constructors just pass their arguments on.
 */
package io.dcloud.H52B115D0.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 继承TextView 并重写isFocused方法返回true
 * 因为只有TextView获得焦点 跑马灯效果才能开启
 */

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
