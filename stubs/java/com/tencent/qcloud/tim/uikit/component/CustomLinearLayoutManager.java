// Stands in for the Tencent IM UI kit's CustomLinearLayoutManager (the kit is not served): a
// vertical list layout that survives a data change during layout.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the list changed under the layout; the next layout pass shows it
        }
    }
}
