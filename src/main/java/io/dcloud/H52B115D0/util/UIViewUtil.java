package io.dcloud.H52B115D0.util;

import android.view.View;

public class UIViewUtil {

    /** Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of a view that may be null. */
    public static void setViewVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
