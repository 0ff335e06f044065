/*
 * Stand-in for the camera demo app's HumanRectView (package renamed to com.velrevia by the app):
 * draws the boxes of the detected people over the live picture.
 */
package com.velrevia.velrevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrevia.thecamhi.bean.HumanRect;

import java.util.ArrayList;
import java.util.List;

public class HumanRectView extends View {
    private final List<HumanRect> rects = new ArrayList<>();
    private final Paint paint = new Paint();

    public HumanRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void refreshRect(List<HumanRect> list, int videoQuality) {
        rects.clear();
        rects.addAll(list);
        invalidate();
    }

    public void cleanRect() {
        rects.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HumanRect r : rects) {
            float sx = r.getMonitor_width() > 0 ? (float) getWidth() / r.getMonitor_width() : 1;
            float sy = r.getMonitor_height() > 0 ? (float) getHeight() / r.getMonitor_height() : 1;
            canvas.drawRect(r.getRect_x() * sx, r.getRect_y() * sy, (r.getRect_x() + r.getRect_width()) * sx,
                    (r.getRect_y() + r.getRect_height()) * sy, paint);
        }
    }
}
