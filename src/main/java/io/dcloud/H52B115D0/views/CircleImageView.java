package io.dcloud.H52B115D0.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round picture (avatars): a FilletImageView whose corner radius is half its shorter side.
 */
public class CircleImageView extends FilletImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getCornerRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
