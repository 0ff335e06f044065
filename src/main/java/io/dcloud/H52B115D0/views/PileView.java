/*
 * Measures and places children left to right, advancing by getStep, so each child covers the right
 * third of the one before it. Later children are drawn on top.
 */
package io.dcloud.H52B115D0.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, each overlapping the one before by a third of its width
 * (a pile of avatars).
 */
public class PileView extends ViewGroup {

    public PileView(Context context) {
        super(context);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getStep(View child) {
        // Integer division: a 72 px child steps 48 px and is overlapped by 24 px.
        return child.getMeasuredWidth() - child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Each child but the last adds only its step, and the last adds its full width. Three
            // 72 px children give 48 + 48 + 72 = 168 px, plus padding, and no children give just
            // the padding.
            width = (i == getChildCount() - 1) ? width + child.getMeasuredWidth() : width + getStep(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize lets an exact or at-most size from the parent win over the wanted size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is top-aligned at the top padding, whatever its height.
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += getStep(child);
        }
    }
}
