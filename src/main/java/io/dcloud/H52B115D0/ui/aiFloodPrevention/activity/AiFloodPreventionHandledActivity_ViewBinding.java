/*
 * Binds the handled-records screen's single list view into the activity's handledRv field and
 * clears it again on unbind. The lookup throws if the id is missing, and a second unbind throws
 * instead of doing nothing.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class AiFloodPreventionHandledActivity_ViewBinding implements Unbinder {
    private AiFloodPreventionHandledActivity target;

    public AiFloodPreventionHandledActivity_ViewBinding(AiFloodPreventionHandledActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AiFloodPreventionHandledActivity_ViewBinding(AiFloodPreventionHandledActivity target, View source) {
        this.target = target;

        target.handledRv = Utils.findRequiredViewAsType(source, R.id.handled_rv, "field 'handledRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AiFloodPreventionHandledActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first so that the check above catches any repeat call.
        this.target = null;

        target.handledRv = null;
    }
}
