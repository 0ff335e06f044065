// Stand-in for DaisyRefreshLayout's base class (com.fly.refresh), not served by any registry.
// Wraps one content view: pulling down at its top asks for a refresh, pulling up at its end asks
// for more; a small text line at the top or bottom shows while either is running.
package com.fly.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTrigger;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    /** +1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public BaseRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (64 * getResources().getDisplayMetrics().density);
        mHeader = makeTip(context, "正在刷新…");
        mFooter = makeTip(context, "正在加载…");
        addView(mHeader);
        addView(mFooter);
    }

    private static TextView makeTip(Context context, String text) {
        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.DKGRAY);
        tip.setBackgroundColor(Color.argb(230, 245, 245, 245));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        tip.setVisibility(GONE);
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Shows or hides the refresh line; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mHeader.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /** Shows or hides the load-more line; it does not call the listener. */
    public void setLoadMore(boolean loadMore) {
        mLoadingMore = loadMore;
        mFooter.setVisibility(loadMore ? VISIBLE : GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                height = content.getMeasuredHeight();
            }
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(exactWidth, anyHeight);
        mFooter.measure(exactWidth, anyHeight);
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
        mFooter.layout(0, height - mFooter.getMeasuredHeight(), width, height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lines go after the inflated content so they are drawn above it.
        removeView(mHeader);
        removeView(mFooter);
        addView(mHeader);
        addView(mFooter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
                    mPull = 1;
                } else if (dy < -mTouchSlop && mLoadMoreListener != null && !content.canScrollVertically(1)) {
                    mPull = -1;
                }
                break;
            default:
                break;
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mPull == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= mTrigger;
                int pull = mPull;
                mPull = 0;
                if (released && pull > 0) {
                    setRefreshing(true);
                    mRefreshListener.onRefresh();
                } else if (released) {
                    setLoadMore(true);
                    mLoadMoreListener.onLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
