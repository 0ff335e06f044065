// Stand-in for FloatWindow (com.yhao.floatwindow, app-modified), not served by any registry.
// Puts the view in the window manager as an overlay (nothing shows without the overlay
// permission) and lets the user drag it; each touch tells the listener.
package com.yhao.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Each drag moves the window with the finger (only up and down after setOnlyMoveY) and leaves it
 * where it is released, whereas the FloatWindow library's slide and back move types animate the
 * window to a screen edge, or back to where it started, once the finger lifts.
 */
public class IFloatWindowImpl extends IFloatWindow {

    public interface FloatAnimaterListener {
        void onFloatAnimaterStart();
    }

    private final FloatWindow.B mB;
    private final FloatAnimaterListener mListener;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private WindowManager mWindowManager;
    private boolean mShown;

    IFloatWindowImpl(FloatWindow.B b, FloatAnimaterListener listener) {
        mB = b;
        mListener = listener;
        mParams.width = b.width;
        mParams.height = b.height;
        mParams.x = b.x;
        mParams.y = b.y;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        b.view.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX, mDownY;
            private int mStartX, mStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartX = mParams.x;
                        mStartY = mParams.y;
                        if (mListener != null) {
                            mListener.onFloatAnimaterStart();
                        }
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        if (!mB.onlyMoveY) {
                            mParams.x = mStartX + (int) (event.getRawX() - mDownX);
                        }
                        mParams.y = mStartY + (int) (event.getRawY() - mDownY);
                        if (mShown) {
                            mWindowManager.updateViewLayout(mB.view, mParams);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public void show() {
        if (mShown) {
            return;
        }
        Context context = mB.context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            mWindowManager.addView(mB.view, mParams);
            mShown = true;
        } catch (RuntimeException e) {
            Log.w("FloatWindow", "cannot show the floating window: " + e);
        }
    }

    @Override
    public void hide(boolean animate) {
        if (!mShown) {
            return;
        }
        mShown = false;
        try {
            mWindowManager.removeView(mB.view);
        } catch (RuntimeException ignored) {
        }
    }
}
