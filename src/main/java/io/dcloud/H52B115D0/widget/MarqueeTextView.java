/*
 * Draws the text itself in onDraw, at an x that moves left by mOffset each frame, then asks for
 * the next frame, so the text keeps running while the view is drawn. When the text has fully left
 * the padded area, the offset resets and the text restarts at the right edge.
 */
package io.dcloud.H52B115D0.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A one-line text that keeps running from the right edge to the left (school names, subtitles),
 * at textSpeed (1 = one dp a frame). setScroll(false) shows it still. It extends ui.widget's
 * MarqueeTextView, which keeps the platform marquee focused.
 */
public class MarqueeTextView extends io.dcloud.H52B115D0.ui.widget.MarqueeTextView {

    private boolean mScroll = true;
    private float mTextSpeed = 1f;
    /**
     * Pixels the text has moved left since the last restart.
     */
    private float mOffset;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
        // Resets the offset, so turning scrolling on restarts the text from the right edge.
        mOffset = 0;
        invalidate();
    }

    public void setTextSpeed(float speed) {
        mTextSpeed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When not scrolling, or not yet laid out, the usual TextView drawing is used.
        if (!mScroll || getWidth() == 0) {
            super.onDraw(canvas);
            return;
        }
        String text = getText().toString();
        TextPaint paint = getPaint();
        // Drawing directly skips TextView's color handling, so the current text color is set on
        // the paint.
        paint.setColor(getCurrentTextColor());
        float textWidth = paint.measureText(text);
        float x = getWidth() - getPaddingRight() - mOffset;
        if (x + textWidth < getPaddingLeft()) {
            mOffset = 0;
            x = getWidth() - getPaddingRight();
        }
        // Centers the baseline vertically: height 60, ascent -28 and descent 7 give (60 + 28 - 7)
        // / 2 = 40.5.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        int save = canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.drawText(text, x, y, paint);
        canvas.restoreToCount(save);
        // Speed is in dp per frame, so speed 1 at density 3 moves the text 3 px a frame.
        mOffset += mTextSpeed * getResources().getDisplayMetrics().density;
        postInvalidateOnAnimation();
    }
}
