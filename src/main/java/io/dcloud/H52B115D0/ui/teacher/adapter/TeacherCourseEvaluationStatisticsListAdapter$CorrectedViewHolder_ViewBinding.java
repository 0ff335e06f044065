/*
 * ButterKnife binding for CorrectedViewHolder that finds its five views by id in the row view and
 * stores them in the holder's fields. unbind later sets those fields to null. The constructor must
 * run before unbind, and calling unbind a second time throws.
 */
package io.dcloud.H52B115D0.ui.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.CircleImageView;

public class TeacherCourseEvaluationStatisticsListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private TeacherCourseEvaluationStatisticsListAdapter.CorrectedViewHolder target;

  @UiThread
  public TeacherCourseEvaluationStatisticsListAdapter$CorrectedViewHolder_ViewBinding(
      TeacherCourseEvaluationStatisticsListAdapter.CorrectedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.user_logo_iv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'user_logo_iv'", CircleImageView.class);
    target.student_name_tv = Utils.findRequiredViewAsType(source, R.id.student_name_tv, "field 'student_name_tv'", TextView.class);
    target.student_send_flower_count_tv = Utils.findRequiredViewAsType(source, R.id.student_send_flower_count_tv, "field 'student_send_flower_count_tv'", TextView.class);
    target.get_evaluation_count_tv = Utils.findRequiredViewAsType(source, R.id.get_evaluation_count_tv, "field 'get_evaluation_count_tv'", TextView.class);
    target.teacher_evaluation_tv = Utils.findRequiredViewAsType(source, R.id.teacher_evaluation_tv, "field 'teacher_evaluation_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCourseEvaluationStatisticsListAdapter.CorrectedViewHolder target = this.target;
    // The field is copied to a local first, so it can be cleared before the holder's views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_logo_iv = null;
    target.student_name_tv = null;
    target.student_send_flower_count_tv = null;
    target.get_evaluation_count_tv = null;
    target.teacher_evaluation_tv = null;
  }
}
