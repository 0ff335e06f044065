/*
 * Connects the eighteen views of a feedback row to the fields of CloudProcessRvAdapter.ViewHolder
 * and releases them again. The constructor finds each view by id in the row and casts it to the
 * field's type, failing at once if any is missing. unbind nulls every field and drops the holder,
 * so the row views are no longer referenced through it. unbind may run only once.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CloudProcessRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether the bindings are still live.
   */
  private CloudProcessRvAdapter.ViewHolder target;

  public CloudProcessRvAdapter$ViewHolder_ViewBinding(CloudProcessRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is not in the row or the view has
    // a different type. A layout mismatch therefore shows up at holder creation rather than at
    // bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.feedbackTimeTv = Utils.findRequiredViewAsType(source, R.id.feedback_time_tv, "field 'feedbackTimeTv'", TextView.class);
    // Both nested lists are bound as plain RecyclerView; CloudProcessRvAdapter gives them their
    // layout managers and adapters on each bind.
    target.feedbackImgRv = Utils.findRequiredViewAsType(source, R.id.feedback_img_rv, "field 'feedbackImgRv'", RecyclerView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.processModeTv = Utils.findRequiredViewAsType(source, R.id.process_mode_tv, "field 'processModeTv'", TextView.class);
    target.makeSureProcessTv = Utils.findRequiredViewAsType(source, R.id.make_sure_process_tv, "field 'makeSureProcessTv'", TextView.class);
    target.processModeRv = Utils.findRequiredViewAsType(source, R.id.process_mode_rv, "field 'processModeRv'", RecyclerView.class);
    // The pending and done sections are bound as layouts so the adapter can switch each one's
    // visibility as a whole.
    target.processModeLayout = Utils.findRequiredViewAsType(source, R.id.process_mode_layout, "field 'processModeLayout'", LinearLayout.class);
    target.processedModeTv = Utils.findRequiredViewAsType(source, R.id.processed_mode_tv, "field 'processedModeTv'", TextView.class);
    target.processedRemarkTv = Utils.findRequiredViewAsType(source, R.id.processed_remark_tv, "field 'processedRemarkTv'", TextView.class);
    target.processedRemarkLayout = Utils.findRequiredViewAsType(source, R.id.processed_remark_layout, "field 'processedRemarkLayout'", LinearLayout.class);
    target.processedTimeTv = Utils.findRequiredViewAsType(source, R.id.processed_time_tv, "field 'processedTimeTv'", TextView.class);
    target.processedModeLayout = Utils.findRequiredViewAsType(source, R.id.processed_mode_layout, "field 'processedModeLayout'", LinearLayout.class);
    target.downAppStudentRootLayout = Utils.findRequiredViewAsType(source, R.id.down_app_student_root_layout, "field 'downAppStudentRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CloudProcessRvAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.stateTv = null;
    target.nameTv = null;
    target.classTv = null;
    target.feedbackTimeTv = null;
    target.feedbackImgRv = null;
    target.contentTv = null;
    target.contentLayout = null;
    target.processModeTv = null;
    target.makeSureProcessTv = null;
    target.processModeRv = null;
    target.processModeLayout = null;
    target.processedModeTv = null;
    target.processedRemarkTv = null;
    target.processedRemarkLayout = null;
    target.processedTimeTv = null;
    target.processedModeLayout = null;
    target.downAppStudentRootLayout = null;
  }
}
