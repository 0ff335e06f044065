/*
 * Clips the image drawing to a rounded rectangle the size of the view. The radius comes from
 * getCornerRadius, which subclasses such as CircleImageView override.
 */
package io.dcloud.H52B115D0.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn inside rounded corners (6dp).
 */
public class FilletImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();

    public FilletImageView(Context context) {
        super(context);
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilletImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected float getCornerRadius() {
        // 6 dp in pixels, which is 18 px at density 3.
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so a changed size or radius is picked up.
        mBounds.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        float radius = getCornerRadius();
        mClipPath.addRoundRect(mBounds, radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to this draw. Only the image from super.onDraw is
        // clipped, since View draws the background before onDraw.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
