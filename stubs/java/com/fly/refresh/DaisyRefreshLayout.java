// Stand-in for DaisyRefreshLayout (com.fly.refresh), not served by any registry: the layout the
// app's screens put around their lists. The behaviour is in BaseRefreshLayout.
package com.fly.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class DaisyRefreshLayout extends BaseRefreshLayout {

    public DaisyRefreshLayout(Context context) {
        super(context);
    }

    public DaisyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
