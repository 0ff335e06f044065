/*
 * Binds the four views of a nearby-person row to the holder's fields by id and clears them again
 * on unbind.
 */
package com.tencent.qcloud.tim.demo.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class NearbyPersonListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder
{
    private NearbyPersonListAdapter.CorrectedViewHolder target;

    public NearbyPersonListAdapter$CorrectedViewHolder_ViewBinding(
    NearbyPersonListAdapter.CorrectedViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has another
        // type, so a layout change fails at once.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.nearby_person_layout, "field 'rootLayout'", LinearLayout.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.nearby_person_iv, "field 'iconIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nearby_person_name, "field 'nameTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.nearby_person_distance, "field 'distanceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        NearbyPersonListAdapter.CorrectedViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.iconIv = null;
        target.nameTv = null;
        target.distanceTv = null;
    }
}
