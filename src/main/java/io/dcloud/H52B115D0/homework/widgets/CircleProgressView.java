/*
 * Draws a progress ring: a faint full circle as the track and a white arc over it from the top,
 * clockwise. setMax and setProgress only store their value and call invalidate, so each change is
 * painted by the next onDraw.
 */
package io.dcloud.H52B115D0.homework.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top in proportion to progress / max (the video preview's
 * playing progress).
 */
public class CircleProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 3 dp in pixels. The oval is inset by half the stroke so the whole stroke
        // stays inside the square of the view's shorter side.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        mOval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // A max of 0 or less draws the track alone, which also avoids dividing by zero.
        if (mMax > 0) {
            mPaint.setColor(Color.WHITE);
            // Progress is capped at max, so the sweep never exceeds a full turn. For example,
            // progress 25 of max 100 sweeps 90 degrees, from -90 (the top) to 0.
            canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, mMax) / mMax, false, mPaint);
        }
    }
}
