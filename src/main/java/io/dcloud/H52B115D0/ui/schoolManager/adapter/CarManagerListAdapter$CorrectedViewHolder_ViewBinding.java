/*
 * Connects the seven row views of a car record holder to its fields and later releases them. The
 * constructor looks each view up by id in the row view and casts it to the field's type. unbind
 * clears every field and forgets the holder, so the bindings can be dropped only once.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CarManagerListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  private CarManagerListAdapter.CorrectedViewHolder target;

  public CarManagerListAdapter$CorrectedViewHolder_ViewBinding(
      CarManagerListAdapter.CorrectedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.carLogoIv = Utils.findRequiredViewAsType(source, R.id.car_logo_iv, "field 'carLogoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.inOrOutTv = Utils.findRequiredViewAsType(source, R.id.in_or_out_tv, "field 'inOrOutTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.totalInCountTv = Utils.findRequiredViewAsType(source, R.id.total_in_count_tv, "field 'totalInCountTv'", TextView.class);
    target.totalOutCountTv = Utils.findRequiredViewAsType(source, R.id.total_out_count_tv, "field 'totalOutCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CarManagerListAdapter.CorrectedViewHolder target = this.target;
    // A second unbind finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carLogoIv = null;
    target.nameTv = null;
    target.carNoTv = null;
    target.inOrOutTv = null;
    target.timeTv = null;
    target.totalInCountTv = null;
    target.totalOutCountTv = null;
  }
}
