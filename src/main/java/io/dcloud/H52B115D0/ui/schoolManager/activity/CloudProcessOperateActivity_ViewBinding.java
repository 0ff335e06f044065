/*
 * Connects a screen's view fields to the views of its layout and sends clicks on eight of those
 * views to the screen's single click handler. The two-argument constructor does every lookup and
 * listener assignment in one pass. The views it finds fall into a header block, a single-button
 * block and three form sections, each with its own submit view. The eight clickable views are also
 * kept in the viewSource fields, so that unbind can later detach their listeners. unbind reverses
 * the binding, and the target field records whether that has happened yet.
 */
package io.dcloud.H52B115D0.ui.schoolManager.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.CircleImageView;

/**
 * Implements the ButterKnife Unbinder, so whoever creates this object keeps it and calls unbind
 * when the screen's views should no longer be reachable through the target.
 */
public class CloudProcessOperateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here is how unbind detects that it
   * was already called.
   */
  private CloudProcessOperateActivity target;

  /**
   * The viewSource fields hold the clicked views in binding order: the one-button view, the name
   * or phone submit, the grade and class pickers, the class submit, the two choice views and the
   * last submit.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity before this runs; otherwise the required lookups find nothing.
   */
  public CloudProcessOperateActivity_ViewBinding(CloudProcessOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception whose message includes the quoted field
   * description if the id is absent from source, and castView fails if the view is not of the
   * requested class.
   */
  public CloudProcessOperateActivity_ViewBinding(final CloudProcessOperateActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because such a view needs the plain View for its listener as
    // well as the cast result for the field.
    View view;
    // Non-clickable views are found and cast in a single call and only stored on the target.
    target.myLogoIv = Utils.findRequiredViewAsType(source, R.id.my_logo_iv, "field 'myLogoIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
    target.userSchoolGradeClassTv = Utils.findRequiredViewAsType(source, R.id.user_school_grade_class_tv, "field 'userSchoolGradeClassTv'", TextView.class);
    target.liveSchoolTv = Utils.findRequiredViewAsType(source, R.id.live_school_tv, "field 'liveSchoolTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.feedbackImgRv = Utils.findRequiredViewAsType(source, R.id.feedback_img_rv, "field 'feedbackImgRv'", RecyclerView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.oneButtonLayout = Utils.findRequiredViewAsType(source, R.id.cloud_process_operate_one_button_layout, "field 'oneButtonLayout'", LinearLayout.class);
    // The description names both the field and onViewClicked, so a missing id is reported against
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.cloud_process_one_button_tv, "field 'oneButtonTv' and method 'onViewClicked'");
    target.oneButtonTv = Utils.castView(view, R.id.cloud_process_one_button_tv, "field 'oneButtonTv'", TextView.class);
    // Kept here because unbind needs this view to remove its listener after the target's field has
    // been nulled.
    viewSource = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call the same method with the clicked view, so the target tells them
        // apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // Start of the name or phone change section: the old value is shown in text views and the new
    // value is typed into an EditText.
    target.changeStudentNameOrPhoneLayout = Utils.findRequiredViewAsType(source, R.id.cloud_process_operate_change_student_info_layout, "field 'changeStudentNameOrPhoneLayout'", LinearLayout.class);
    target.old_info_title_tv = Utils.findRequiredViewAsType(source, R.id.old_info_title_tv, "field 'old_info_title_tv'", TextView.class);
    target.old_info_value_tv = Utils.findRequiredViewAsType(source, R.id.old_info_value_tv, "field 'old_info_value_tv'", TextView.class);
    target.new_info_title_tv = Utils.findRequiredViewAsType(source, R.id.new_info_title_tv, "field 'new_info_title_tv'", TextView.class);
    target.new_info_value_et = Utils.findRequiredViewAsType(source, R.id.new_info_value_et, "field 'new_info_value_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cloud_process_change_student_info_submit_tv, "field 'cloud_process_change_student_info_submit_tv' and method 'onViewClicked'");
    target.cloud_process_change_student_info_submit_tv = Utils.castView(view, R.id.cloud_process_change_student_info_submit_tv, "field 'cloud_process_change_student_info_submit_tv'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.changeStudentClassLayout = Utils.findRequiredViewAsType(source, R.id.cloud_process_operate_change_student_class_layout, "field 'changeStudentClassLayout'", LinearLayout.class);
    target.old_class_title_tv = Utils.findRequiredViewAsType(source, R.id.old_class_title_tv, "field 'old_class_title_tv'", TextView.class);
    target.old_class_value_tv = Utils.findRequiredViewAsType(source, R.id.old_class_value_tv, "field 'old_class_value_tv'", TextView.class);
    // The grade and class values are clickable text views rather than inputs, and each routes its
    // click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.new_grade_value_tv, "field 'new_grade_value_tv' and method 'onViewClicked'");
    target.new_grade_value_tv = Utils.castView(view, R.id.new_grade_value_tv, "field 'new_grade_value_tv'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_class_value_tv, "field 'new_class_value_tv' and method 'onViewClicked'");
    target.new_class_value_tv = Utils.castView(view, R.id.new_class_value_tv, "field 'new_class_value_tv'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Here the field name differs from the id: the submit id is bound to the field
    // cloud_process_operate_change_student_class_tv.
    view = Utils.findRequiredView(source, R.id.cloud_process_operate_change_student_class_submit_tv, "field 'cloud_process_operate_change_student_class_tv' and method 'onViewClicked'");
    target.cloud_process_operate_change_student_class_tv = Utils.castView(view, R.id.cloud_process_operate_change_student_class_submit_tv, "field 'cloud_process_operate_change_student_class_tv'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Start of the section with two radio buttons and a nested choice layout holding two clickable
    // text views.
    target.changeStudentSchoolLiveLayout = Utils.findRequiredViewAsType(source, R.id.cloud_process_operate_change_student_school_live_layout, "field 'changeStudentSchoolLiveLayout'", LinearLayout.class);
    target.cloud_operate_zoudu_rb = Utils.findRequiredViewAsType(source, R.id.cloud_operate_zoudu_rb, "field 'cloud_operate_zoudu_rb'", RadioButton.class);
    target.cloud_operate_zhuxiao_rb = Utils.findRequiredViewAsType(source, R.id.cloud_operate_zhuxiao_rb, "field 'cloud_operate_zhuxiao_rb'", RadioButton.class);
    target.choose_school_live_layout = Utils.findRequiredViewAsType(source, R.id.choose_school_live_layout, "field 'choose_school_live_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_sushelou_tv, "field 'choose_sushelou_tv' and method 'onViewClicked'");
    target.choose_sushelou_tv = Utils.castView(view, R.id.choose_sushelou_tv, "field 'choose_sushelou_tv'", TextView.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_qinshihao_tv, "field 'choose_qinshihao_tv' and method 'onViewClicked'");
    target.choose_qinshihao_tv = Utils.castView(view, R.id.choose_qinshihao_tv, "field 'choose_qinshihao_tv'", TextView.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last of the eight clickable views; it is stored in viewSource8.
    view = Utils.findRequiredView(source, R.id.cloud_process_operate_change_student_school_live_submit_tv, "field 'cloud_process_operate_change_student_school_live_submit_tv' and method 'onViewClicked'");
    target.cloud_process_operate_change_student_school_live_submit_tv = Utils.castView(view, R.id.cloud_process_operate_change_student_school_live_submit_tv, "field 'cloud_process_operate_change_student_school_live_submit_tv'", TextView.class);
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CloudProcessOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no view references after
    // unbinding.
    target.myLogoIv = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.userSchoolGradeClassTv = null;
    target.liveSchoolTv = null;
    target.titleTv = null;
    target.feedbackImgRv = null;
    target.contentTv = null;
    target.contentLayout = null;
    target.oneButtonLayout = null;
    target.oneButtonTv = null;
    target.changeStudentNameOrPhoneLayout = null;
    target.old_info_title_tv = null;
    target.old_info_value_tv = null;
    target.new_info_title_tv = null;
    target.new_info_value_et = null;
    target.cloud_process_change_student_info_submit_tv = null;
    target.changeStudentClassLayout = null;
    target.old_class_title_tv = null;
    target.old_class_value_tv = null;
    target.new_grade_value_tv = null;
    target.new_class_value_tv = null;
    target.cloud_process_operate_change_student_class_tv = null;
    target.changeStudentSchoolLiveLayout = null;
    target.cloud_operate_zoudu_rb = null;
    target.cloud_operate_zhuxiao_rb = null;
    target.choose_school_live_layout = null;
    target.choose_sushelou_tv = null;
    target.choose_qinshihao_tv = null;
    target.cloud_process_operate_change_student_school_live_submit_tv = null;

    // Removes each listener before dropping the reference, so a retained view can no longer call
    // back into the old target.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
  }
}
