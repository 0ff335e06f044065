package io.dcloud.H52B115D0.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the picture viewer. Pinch-zooming a PhotoView page can hand the pager a pointer
 * index it no longer tracks; that gesture is dropped instead of crashing the viewer.
 */
public class ImageLookViewPager extends ViewPager {

    public ImageLookViewPager(Context context) {
        super(context);
    }

    public ImageLookViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
