/*
 * Moves the button with the finger by shifting its x and y by each raw pointer delta, keeping it
 * inside the parent's bounds. Until the finger has moved past the touch slop, events go on to
 * FloatingActionButton, so a tap still clicks. Once a drag starts, its moves and its final up are
 * consumed.
 */
package io.dcloud.H52B115D0.views;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A floating button the user can drag anywhere inside its parent. A touch that moved further than
 * the touch slop is a drag and does not click.
 */
public class DragFloatActionButton extends FloatingActionButton {

    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen coordinates are used because the view itself moves; coordinates relative to the
        // view would shift under the finger.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mLastX = rawX;
                mLastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = rawX - mLastX;
                float dy = rawY - mLastY;
                // Before the drag starts, mLastX and mLastY stay at the down point, so the
                // distance adds up from there. With a slop of 8 px, a 5 px move stays a press,
                // while a 10 px move starts the drag and the button jumps the full 10 px.
                if (!mDragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                mDragging = true;
                // Clears the pressed state set by the down, so the button does not look pressed
                // while it moves.
                setPressed(false);
                View parent = (View) getParent();
                setX(clamp(getX() + dx, parent.getWidth() - getWidth()));
                setY(clamp(getY() + dy, parent.getHeight() - getHeight()));
                mLastX = rawX;
                mLastY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    setPressed(false);
                    // The up is not passed to super, so no click fires at the end of a drag.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Limits value to 0..max, and a negative max (parent smaller than the button) pins it at 0.
     * For a parent of 1080 px and a button of 150 px, x stays in 0..930.
     */
    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
