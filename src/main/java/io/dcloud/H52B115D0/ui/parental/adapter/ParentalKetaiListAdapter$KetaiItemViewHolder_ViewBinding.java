/*
 * Binds the fourteen view fields of a KetaiItemViewHolder to views found by id inside one item
 * layout, and clears them again on unbind. The constructor looks up every view with ButterKnife's
 * required-view helpers, so a missing id or a wrong widget type fails at once instead of leaving a
 * null field. unbind may run only once per binding.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class ParentalKetaiListAdapter$KetaiItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ParentalKetaiListAdapter.KetaiItemViewHolder target;

  /**
   * Each lookup searches within source, the inflated item view. The quoted text names the field in
   * the error ButterKnife raises when the id is absent or the view is not of the requested class.
   * ketaiVerticalLine uses findRequiredView without a type because the holder declares it as a
   * plain View.
   */
  public ParentalKetaiListAdapter$KetaiItemViewHolder_ViewBinding(ParentalKetaiListAdapter.KetaiItemViewHolder target,
      View source) {
    this.target = target;

    target.courseStateTv = Utils.findRequiredViewAsType(source, R.id.course_state_tv, "field 'courseStateTv'", TextView.class);
    target.emptyCourseStateTv = Utils.findRequiredViewAsType(source, R.id.empty_course_state_tv, "field 'emptyCourseStateTv'", TextView.class);
    target.shangyikeTv = Utils.findRequiredViewAsType(source, R.id.shangyike_tv, "field 'shangyikeTv'", TextView.class);
    target.ketaiDoingHourTv = Utils.findRequiredViewAsType(source, R.id.ketai_doing_hour_tv, "field 'ketaiDoingHourTv'", TextView.class);
    target.ketaiDoingMinuteTv = Utils.findRequiredViewAsType(source, R.id.ketai_doing_minute_tv, "field 'ketaiDoingMinuteTv'", TextView.class);
    target.doingTimeLayout = Utils.findRequiredViewAsType(source, R.id.doing_time_layout, "field 'doingTimeLayout'", LinearLayout.class);
    target.ketaiWillTimeTv = Utils.findRequiredViewAsType(source, R.id.ketai_will_time_tv, "field 'ketaiWillTimeTv'", TextView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'courseNameTv'", TextView.class);
    target.courseLiveStateTv = Utils.findRequiredViewAsType(source, R.id.course_live_state_tv, "field 'courseLiveStateTv'", TextView.class);
    target.ketaiVerticalLine = Utils.findRequiredView(source, R.id.ketai_vertical_line, "field 'ketaiVerticalLine'");
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.ketaiShanghuaIv = Utils.findRequiredViewAsType(source, R.id.ketai_shanghua_iv, "field 'ketaiShanghuaIv'", ImageView.class);
    target.ketaiPingjiaTv = Utils.findRequiredViewAsType(source, R.id.ketai_pingjia_tv, "field 'ketaiPingjiaTv'", TextView.class);
    target.ketaiEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.ketai_evaluation_layout, "field 'ketaiEvaluationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParentalKetaiListAdapter.KetaiItemViewHolder target = this.target;
    // this.target is cleared before the fields are nulled, so any later unbind throws here instead
    // of touching the holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference means the holder no longer keeps the item's views reachable.
    target.courseStateTv = null;
    target.emptyCourseStateTv = null;
    target.shangyikeTv = null;
    target.ketaiDoingHourTv = null;
    target.ketaiDoingMinuteTv = null;
    target.doingTimeLayout = null;
    target.ketaiWillTimeTv = null;
    target.courseNameTv = null;
    target.courseLiveStateTv = null;
    target.ketaiVerticalLine = null;
    target.teacherNameTv = null;
    target.ketaiShanghuaIv = null;
    target.ketaiPingjiaTv = null;
    target.ketaiEvaluationLayout = null;
  }
}
