/*
 * A link movement method for TextViews that ignores drag moves while the shared static flag
 * canScroll is false. This keeps links clickable but stops the text from scrolling. One lazily
 * created instance is handed out to all callers.
 */
package io.dcloud.H52B115D0.views;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class OverLinkMovementMethod extends LinkMovementMethod {
    /**
     * This is global state read on every touch, so changing it affects every TextView that uses
     * this movement method.
     */
    public static boolean canScroll;
    private static OverLinkMovementMethod sInstance;
    private static Object FROM_BELOW = new NoCopySpan.Concrete();

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Swallow move events so the text does not scroll unless allowed
        if (event.getAction() == MotionEvent.ACTION_MOVE && !canScroll) return true;
        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new OverLinkMovementMethod();

        return sInstance;
    }
}
