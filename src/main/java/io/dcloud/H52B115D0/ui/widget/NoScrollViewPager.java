/*
 * A ViewPager that ignores swipes: while noScroll is true, both touch methods return false, so
 * pages change only when code asks for it.
 */
package io.dcloud.H52B115D0.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的viewpager
 */

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts true, and nothing in this class changes it, so the calls to the ViewPager touch
     * handling below are never reached.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(noScroll) return false;
        else return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        else return super.onInterceptTouchEvent(ev);
    }
}
