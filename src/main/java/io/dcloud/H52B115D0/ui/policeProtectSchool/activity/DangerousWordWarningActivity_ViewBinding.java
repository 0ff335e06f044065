/*
 * Binds the data_rv field of DangerousWordWarningActivity to the R.id.data_rv RecyclerView found
 * under the given view. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when that view is missing. unbind clears the field and throws if
 * called a second time.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class DangerousWordWarningActivity_ViewBinding implements Unbinder {
    private DangerousWordWarningActivity target;

    public DangerousWordWarningActivity_ViewBinding(DangerousWordWarningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DangerousWordWarningActivity_ViewBinding(DangerousWordWarningActivity target, View source) {
        this.target = target;

        target.data_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'data_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DangerousWordWarningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.data_rv = null;
    }
}
