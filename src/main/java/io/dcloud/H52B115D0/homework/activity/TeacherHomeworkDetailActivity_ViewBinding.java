/*
 * Connects a TeacherHomeworkDetailActivity to its layout through ButterKnife's Unbinder contract.
 * The constructor finds seven required views by id under a source view and assigns them to the
 * activity's fields. It then gives two layouts debounced click listeners that pass the clicked
 * view to onViewClicked, which tells them apart by id. unbind clears the fields and the listeners,
 * and it may run only once.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class TeacherHomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private TeacherHomeworkDetailActivity target;

  /**
   * Kept only so that unbind can remove this layout's listener; the next field serves the same
   * purpose for the other layout.
   */
  private View view2131298828;

  private View view2131298776;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set first.
   */
  public TeacherHomeworkDetailActivity_ViewBinding(TeacherHomeworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherHomeworkDetailActivity_ViewBinding(final TeacherHomeworkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.correctedHomeworkNameTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_name_tv, "field 'correctedHomeworkNameTv'", TextView.class);
    target.correctedHomeworkTeacherTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_teacher_tv, "field 'correctedHomeworkTeacherTv'", TextView.class);
    target.correctedHomeworkTimeTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_time_tv, "field 'correctedHomeworkTimeTv'", TextView.class);
    target.correctedHomeworkContentTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_content_tv, "field 'correctedHomeworkContentTv'", ExpandableTextView.class);
    target.correctedHomeworkStartRv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_start_rv, "field 'correctedHomeworkStartRv'", RecyclerView.class);
    target.correctedHomeworkFileTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_file_tv, "field 'correctedHomeworkFileTv'", TextView.class);
    target.correctedHomeworkVoiceTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_voice_tv, "field 'correctedHomeworkVoiceTv'", TextView.class);
    // Only a method is bound here, so the view is found without casting and no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.yitijiao_layout, "method 'onViewClicked'");
    view2131298828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onViewClicked switches on to choose the activity to
        // open.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weitijiao_layout, "method 'onViewClicked'");
    view2131298776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherHomeworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctedHomeworkNameTv = null;
    target.correctedHomeworkTeacherTv = null;
    target.correctedHomeworkTimeTv = null;
    target.correctedHomeworkContentTv = null;
    target.correctedHomeworkStartRv = null;
    target.correctedHomeworkFileTv = null;
    target.correctedHomeworkVoiceTv = null;

    // Detaching the listeners drops their references to the activity.
    view2131298828.setOnClickListener(null);
    view2131298828 = null;
    view2131298776.setOnClickListener(null);
    view2131298776 = null;
  }
}
