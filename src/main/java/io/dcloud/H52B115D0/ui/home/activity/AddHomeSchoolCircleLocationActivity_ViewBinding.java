/*
 * Binds the RecyclerView with id search_data_rv into the activity's field and clears it again on
 * unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails if the view is missing or has the wrong type.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class AddHomeSchoolCircleLocationActivity_ViewBinding implements Unbinder {
    private AddHomeSchoolCircleLocationActivity target;

    @UiThread
    public AddHomeSchoolCircleLocationActivity_ViewBinding(AddHomeSchoolCircleLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHomeSchoolCircleLocationActivity_ViewBinding(AddHomeSchoolCircleLocationActivity target, View source) {
        this.target = target;

        target.search_data_rv = Utils.findRequiredViewAsType(source, R.id.search_data_rv, "field 'search_data_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHomeSchoolCircleLocationActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind hit the check above.
        this.target = null;

        target.search_data_rv = null;
    }
}
