/*
 * Fills the four view fields of a course evaluation row holder from the row's view tree, and
 * clears them again on unbind. The constructor must run before unbind. Unbind can run only once
 * per instance, because a second call finds the target already null and throws.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CourseEvaluationListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  private CourseEvaluationListAdapter.CorrectedViewHolder target;

  @UiThread
  public CourseEvaluationListAdapter$CorrectedViewHolder_ViewBinding(CourseEvaluationListAdapter.CorrectedViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.courseEvaluationContentTv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_content_tv, "field 'courseEvaluationContentTv'", TextView.class);
    target.courseEvaluationTimeTv = Utils.findRequiredViewAsType(source, R.id.course_evaluation_time_tv, "field 'courseEvaluationTimeTv'", TextView.class);
    target.courseEvaluationItemLayout = Utils.findRequiredViewAsType(source, R.id.course_evaluation_item_layout, "field 'courseEvaluationItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseEvaluationListAdapter.CorrectedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above instead
    // of clearing the fields again.
    this.target = null;

    target.teacherNameTv = null;
    target.courseEvaluationContentTv = null;
    target.courseEvaluationTimeTv = null;
    target.courseEvaluationItemLayout = null;
  }
}
