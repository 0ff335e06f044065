/*
 * Connects ClassLiveActivity's view fields to views in its layout through ButterKnife, and sends
 * clicks on nine of those views to the activity's single onViewClicked method. The constructor
 * looks up each id under a root view, casts the result to the field's type, and installs a
 * debouncing click listener where a handler is needed, keeping each such view in a field of its
 * own. unbind later nulls every field the constructor set and removes every listener it installed.
 * The binding must be created after the activity's layout is in place, and unbind may run only
 * once per binding.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.home.widget.CustomizedProgressBar;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.DragFloatActionButton;
import io.dcloud.H52B115D0.views.PileAvertView;

/**
 * Holds the bound activity and the nine clickable views, so that unbind can undo exactly what the
 * constructor did.
 */
public class ClassLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here is how unbind
   * detects that the bindings were already released.
   */
  private ClassLiveActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for each of the
   * other view fields below.
   */
  private View view2131296677;

  private View view2131296678;

  private View view2131296671;

  private View view2131296675;

  private View view2131296395;

  private View view2131296391;

  private View view2131296393;

  private View view2131296390;

  private View view2131296679;

  public ClassLiveActivity_ViewBinding(ClassLiveActivity target) {
    // Searches the whole window's decor view, so each required id must already be inflated (for
    // example after setContentView), or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ClassLiveActivity_ViewBinding(final ClassLiveActivity target, View source) {
    this.target = target;

    // Reused for every view that gets both a field and a click handler: it holds the raw lookup
    // result until it has been cast, stored and given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class; the quoted description is what appears in that error.
    target.classLiveClassTeacherLogo = Utils.findRequiredViewAsType(source, R.id.class_live_class_teacher_logo, "field 'classLiveClassTeacherLogo'", CircleImageView.class);
    target.classLiveClassTeacherLayout = Utils.findRequiredViewAsType(source, R.id.teacher_layout, "field 'classLiveClassTeacherLayout'", LinearLayout.class);
    target.cameraShoutUsersLayout = Utils.findRequiredViewAsType(source, R.id.camera_shout_users_layout, "field 'cameraShoutUsersLayout'", LinearLayout.class);
    target.cameraShoutUsersRv = Utils.findRequiredViewAsType(source, R.id.camera_shout_users_rv, "field 'cameraShoutUsersRv'", RecyclerView.class);
    // The description names both the field and the method, because a missing view breaks both the
    // field assignment and the click wiring.
    view = Utils.findRequiredView(source, R.id.class_live_faile_reload_tv, "field 'classLiveReloadTv' and method 'onViewClicked'");
    // castView checks the found view against TextView before assigning, so the activity field's
    // declared type has to accept a TextView.
    target.classLiveReloadTv = Utils.castView(view, R.id.class_live_faile_reload_tv, "field 'classLiveReloadTv'", TextView.class);
    // Stored before the listener is set, so that unbind can later reach the exact view that holds
    // this listener.
    view2131296677 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one method with the clicked view as its argument,
        // so the activity has to tell the views apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    // The same lookup, cast, remember and listen sequence is repeated for each clickable view
    // below; only the id and the target field change.
    view = Utils.findRequiredView(source, R.id.class_live_faile_setting_tv, "field 'classLiveSettingTv' and method 'onViewClicked'");
    target.classLiveSettingTv = Utils.castView(view, R.id.class_live_faile_setting_tv, "field 'classLiveSettingTv'", TextView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler skip the shared local variable and are bound directly with a single
    // typed lookup.
    target.classLiveStateTv = Utils.findRequiredViewAsType(source, R.id.class_live_disconnect_tv, "field 'classLiveStateTv'", TextView.class);
    target.classLiveClassTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.class_live_class_teacher_name_tv, "field 'classLiveClassTeacherNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_live_capture_tv, "field 'classLiveCaptureTv' and method 'onViewClicked'");
    target.classLiveCaptureTv = Utils.castView(view, R.id.class_live_capture_tv, "field 'classLiveCaptureTv'", TextView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classLiveClassTeacherGetPraiseTv = Utils.findRequiredViewAsType(source, R.id.class_live_class_teacher_get_praise_tv, "field 'classLiveClassTeacherGetPraiseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_live_class_teacher_send_flower_tv, "field 'classLiveClassTeacherSendFlowerTv' and method 'onViewClicked'");
    target.classLiveClassTeacherSendFlowerTv = Utils.castView(view, R.id.class_live_class_teacher_send_flower_tv, "field 'classLiveClassTeacherSendFlowerTv'", TextView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeRecommendItemLastLookerPv = Utils.findRequiredViewAsType(source, R.id.home_recommend_item_last_looker_pv, "field 'homeRecommendItemLastLookerPv'", PileAvertView.class);
    target.homeRecommendItemAnswerTv = Utils.findRequiredViewAsType(source, R.id.home_recommend_item_answer_tv, "field 'homeRecommendItemAnswerTv'", TextView.class);
    target.homeRecommendItemReadTv = Utils.findRequiredViewAsType(source, R.id.home_recommend_item_read_tv, "field 'homeRecommendItemReadTv'", TextView.class);
    target.noAttendanceTipTv = Utils.findRequiredViewAsType(source, R.id.class_live_no_attendance_tip_tv, "field 'noAttendanceTipTv'", TextView.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.belowDividerLine = Utils.findRequiredView(source, R.id.below_divider_line, "field 'belowDividerLine'");
    target.attendanceLayout = Utils.findRequiredViewAsType(source, R.id.attendance_layout, "field 'attendanceLayout'", LinearLayout.class);
    target.attendanceTotalCountTv = Utils.findRequiredViewAsType(source, R.id.attendance_total_count_tv, "field 'attendanceTotalCountTv'", TextView.class);
    target.classLiveStageTv = Utils.findRequiredViewAsType(source, R.id.class_live_stage_tv, "field 'classLiveStageTv'", TextView.class);
    target.classLiveTimeInterval = Utils.findRequiredViewAsType(source, R.id.class_live_time_interval, "field 'classLiveTimeInterval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attendance_normal_tv, "field 'attendanceNormalTv' and method 'onViewClicked'");
    target.attendanceNormalTv = Utils.castView(view, R.id.attendance_normal_tv, "field 'attendanceNormalTv'", TextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_cannt_tv, "field 'attendanceCanntTv' and method 'onViewClicked'");
    target.attendanceCanntTv = Utils.castView(view, R.id.attendance_cannt_tv, "field 'attendanceCanntTv'", TextView.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cameraUidTv = Utils.findRequiredViewAsType(source, R.id.class_live_camera_uid_tv, "field 'cameraUidTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attendance_late_tv, "field 'attendanceLateTv' and method 'onViewClicked'");
    target.attendanceLateTv = Utils.castView(view, R.id.attendance_late_tv, "field 'attendanceLateTv'", TextView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_ask_for_live_tv, "field 'attendanceAskForLiveTv' and method 'onViewClicked'");
    target.attendanceAskForLiveTv = Utils.castView(view, R.id.attendance_ask_for_live_tv, "field 'attendanceAskForLiveTv'", TextView.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The floating button is cast to DragFloatActionButton; its drag handling is outside this
    // class, and only its click is routed to onViewClicked here.
    view = Utils.findRequiredView(source, R.id.class_live_floating_btn, "field 'mShoutBtn' and method 'onViewClicked'");
    target.mShoutBtn = Utils.castView(view, R.id.class_live_floating_btn, "field 'mShoutBtn'", DragFloatActionButton.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageAndVideoLayout = Utils.findRequiredViewAsType(source, R.id.camera_picture_video_layout, "field 'mImageAndVideoLayout'", LinearLayout.class);
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.class_live_image_rv, "field 'mImageRv'", RecyclerView.class);
    target.mVideoRv = Utils.findRequiredViewAsType(source, R.id.class_live_video_rv, "field 'mVideoRv'", RecyclerView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    // The three progress bars are bound as CustomizedProgressBar, so the layout must use that
    // class at these ids, or castView throws during construction.
    target.progress_bar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progress_bar1'", CustomizedProgressBar.class);
    target.progress_bar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress_bar2'", CustomizedProgressBar.class);
    target.progress_bar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progress_bar3'", CustomizedProgressBar.class);
    // Bound with TextView as the expected class, which differs from ll_2 and ll_3; the field and
    // the layout element must both agree with TextView for the cast to pass.
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", TextView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    target.tv_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassLiveActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that a repeated call fails fast, while the local copy keeps
    // the activity usable for the rest of this method.
    this.target = null;

    // Every field the constructor assigned is nulled here, so any use of these fields after unbind
    // sees null rather than a detached view.
    target.classLiveClassTeacherLogo = null;
    target.classLiveClassTeacherLayout = null;
    target.cameraShoutUsersLayout = null;
    target.cameraShoutUsersRv = null;
    target.classLiveReloadTv = null;
    target.classLiveSettingTv = null;
    target.classLiveStateTv = null;
    target.classLiveClassTeacherNameTv = null;
    target.classLiveCaptureTv = null;
    target.classLiveClassTeacherGetPraiseTv = null;
    target.classLiveClassTeacherSendFlowerTv = null;
    target.homeRecommendItemLastLookerPv = null;
    target.homeRecommendItemAnswerTv = null;
    target.homeRecommendItemReadTv = null;
    target.noAttendanceTipTv = null;
    target.belowDividerLine = null;
    target.attendanceLayout = null;
    target.attendanceTotalCountTv = null;
    target.classLiveStageTv = null;
    target.classLiveTimeInterval = null;
    target.attendanceNormalTv = null;
    target.attendanceCanntTv = null;
    target.cameraUidTv = null;
    target.attendanceLateTv = null;
    target.attendanceAskForLiveTv = null;
    target.mShoutBtn = null;
    target.mImageAndVideoLayout = null;
    target.mImageRv = null;
    target.mVideoRv = null;
    target.rlProgress = null;
    target.progress_bar1 = null;
    target.progress_bar2 = null;
    target.progress_bar3 = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_tip3 = null;

    // Each anonymous listener captured the final target parameter, so a view that outlived the
    // activity would keep it reachable until the listener is removed here.
    view2131296677.setOnClickListener(null);
    // The view itself is dropped as well, so this binding no longer holds any part of the layout.
    view2131296677 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    // The last clickable view, the floating button, is released in the same way, which completes
    // the cleanup of all nine views.
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
