/*
 * Reserves a one-pixel gap after items in getItemOffsets and paints it in onDraw. The two methods
 * must branch on orientation the same way, or the line and the gap will not line up.
 */
package io.dcloud.H52B115D0.ui.parental.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A one-pixel grey line between the items of a list: below each item but the last for a
 * vertical list, right of each item but the last for a horizontal one.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared only with LinearLayout.VERTICAL; any other value is drawn as horizontal.
     */
    private final int orientation;
    private final Paint paint = new Paint();

    public LineItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the adapter's item count. With 5 items, positions 0 to 3 get the gap and position 4
        // gets none.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the attached children, so the last child on screen gets no line.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayout.VERTICAL) {
                // The rectangle is one pixel tall at the child's bottom and spans the padded
                // width, which fills the gap reserved in getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
