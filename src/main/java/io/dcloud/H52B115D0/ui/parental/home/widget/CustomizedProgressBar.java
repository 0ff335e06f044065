/*
 * Draws a pill-shaped bar: a grey track, an orange fill sized by current over max, and white text
 * on top. Each setter stores its value and calls invalidate to redraw.
 */
package io.dcloud.H52B115D0.ui.parental.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带文字的进度条：底色上按 当前数/最大数 画出已达部分，文字写在条内左侧（班级直播的人数进度）
 */
public class CustomizedProgressBar extends View {
    private int maxCount = 100;
    private int currentCount;
    private String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentProgress(int currentCount) {
        // Clamped against the max at the time of the call, so set the max first; lowering the max
        // later does not clamp this again.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        paint.setColor(Color.parseColor("#E8E8E8"));
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        // Skips the fill when max or current is zero or less, which also avoids dividing by zero.
        if (maxCount > 0 && currentCount > 0) {
            paint.setColor(Color.parseColor("#FF9A2E"));
            // w is a float, so the product is not truncated: width 300, current 30 and max 100
            // give a fill 90 pixels wide.
            canvas.drawRoundRect(new RectF(0, 0, w * currentCount / maxCount, h), r, r, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.6f);
        // Starting at x = r puts the text past the rounded end; subtracting half of descent plus
        // ascent centres the baseline vertically.
        canvas.drawText(text, r, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
