/*
 * Binds the four view fields of a CorrectedListAdapter row holder from its row view by id and
 * clears them on unbind. A missing view, or one of the wrong type, fails binding; the quoted field
 * name appears only in that error. unbind nulls its own target first, so it works once.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CorrectedListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  private CorrectedListAdapter.CorrectedViewHolder target;

  @UiThread
  public CorrectedListAdapter$CorrectedViewHolder_ViewBinding(CorrectedListAdapter.CorrectedViewHolder target,
      View source) {
    this.target = target;

    target.correctedItemRootview = Utils.findRequiredViewAsType(source, R.id.corrected_item_rootview, "field 'correctedItemRootview'", LinearLayout.class);
    target.correctedItemStudentNameTv = Utils.findRequiredViewAsType(source, R.id.corrected_item_student_name_tv, "field 'correctedItemStudentNameTv'", TextView.class);
    target.correctedItemSubmitTimeTv = Utils.findRequiredViewAsType(source, R.id.corrected_item_submit_time_tv, "field 'correctedItemSubmitTimeTv'", TextView.class);
    target.correctedItemCorrectedTimeTv = Utils.findRequiredViewAsType(source, R.id.corrected_item_corrected_time_tv, "field 'correctedItemCorrectedTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectedListAdapter.CorrectedViewHolder target = this.target;
    // Calling unbind again after the references are cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctedItemRootview = null;
    target.correctedItemStudentNameTv = null;
    target.correctedItemSubmitTimeTv = null;
    target.correctedItemCorrectedTimeTv = null;
  }
}
