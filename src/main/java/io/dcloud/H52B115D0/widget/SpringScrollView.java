/*
 * Extends NestedScrollView to swallow drag moves that would pull past the top or bottom edge, so
 * the content stays put there. It reports edge state to an optional ScrollViewListener.
 * onTouchEvent stores in startDragY the raw Y where a drag at an edge began, with 0 meaning no
 * drag is in progress. ACTION_UP and ACTION_CANCEL reset it.
 */
package io.dcloud.H52B115D0.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动到顶端或底部时拦截越界拖动的ScrollView
 */
public class SpringScrollView extends NestedScrollView
{

    /**
     * 滚动的回调接口
     *
     */
    public interface ScrollViewListener
    {

        /**
         * 回调方法， 返回SpringScrollView已经滚动到顶端或底部
         *
         */
        public void onScrollChanged(boolean topSide, boolean bottomSide);
    }
    private ScrollViewListener scrollViewListener = null;
    private View view = null;// 子View
    /**
     * 0 doubles as the unset marker, so every reset writes 0.
     */
    private float startDragY;// 拖动起点的Y坐标

    public SpringScrollView(Context context)
    {
        this(context, null);
    }

    public SpringScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SpringScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置子View
     *
     */
    public void setView(View view)
    {
        this.view = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // The action is compared unmasked, so multi-pointer actions such as ACTION_POINTER_UP
        // match no case and go straight to super.
        int action = ev.getAction();
        switch (action)
        {
            // 手指松开.
            case MotionEvent.ACTION_UP:
                startDragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 滚动到顶部时
                if (getScrollY() <= 0)
                {
                    // On the first move at the top, e.g. rawY 500 is recorded and the listener
                    // gets (true, false); later moves are measured against 500.
                    if (startDragY == 0)// move事件只需要触发一次
                    {
                        startDragY = ev.getRawY();

                        if (scrollViewListener != null)
                            scrollViewListener.onScrollChanged(true, false);
                    }

                    // 手指向上移动时重置起点， 否则拦截向下的拖动
                    if (ev.getRawY() - startDragY < 0)
                    {
                        // Moving the finger up from the start, e.g. 480 − 500 = −20, clears the
                        // start and falls through to super so normal scrolling resumes; the next
                        // move at the top records a new start.
                        startDragY = 0;
                        if (scrollViewListener != null)
                            scrollViewListener.onScrollChanged(false, false);
                    }
                    else
                    {
                        // At or below the start, e.g. 520 − 500 = 20, the event is consumed
                        // without calling super, so NestedScrollView does not scroll.
                        return true;
                    }
                } // 当滚动至底部时
                else if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight())
                {
                    // Bottom means scrollY + height ≥ the first child's measured height, e.g. 1200
                    // + 800 ≥ 2000, so a child at index 0 is needed whenever the view is not at
                    // the top. The first move there records rawY and reports (false, true).
                    if (startDragY == 0)// move事件只需要触发一次
                    {
                        startDragY = ev.getRawY();

                        if (scrollViewListener != null)
                            scrollViewListener.onScrollChanged(false, true);
                    }

                    // 手指向下移动时重置起点， 否则拦截向上的拖动
                    if (ev.getRawY() - startDragY > 0)
                    {
                        startDragY = 0;
                        if (scrollViewListener != null)
                            scrollViewListener.onScrollChanged(false, false);
                    }
                    else
                    {
                        // Moves that are upward or level at the bottom are consumed, mirroring the
                        // top case.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                startDragY = 0;
                break;
        }
        // Down events, and moves while away from both edges, reach NestedScrollView unchanged.
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener)
    {
        this.scrollViewListener = scrollViewListener;
    }
}
