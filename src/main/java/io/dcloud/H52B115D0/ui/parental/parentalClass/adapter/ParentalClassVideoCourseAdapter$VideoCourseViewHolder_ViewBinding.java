/*
 * Binds the seven views of the multi-video course row into VideoCourseViewHolder: the player,
 * title, time, description, teacher name, play count and root layout. unbind clears them again.
 * Each view is looked up by id in source and checked against the field's type, and the lookup
 * fails with the field's name when the view is missing or has another type. This row has time and
 * description text instead of the one-video row's teacher logo.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;

public class ParentalClassVideoCourseAdapter$VideoCourseViewHolder_ViewBinding implements Unbinder {
  private ParentalClassVideoCourseAdapter.VideoCourseViewHolder target;

  public ParentalClassVideoCourseAdapter$VideoCourseViewHolder_ViewBinding(
      ParentalClassVideoCourseAdapter.VideoCourseViewHolder target, View source) {
    this.target = target;

    // The ids for the player, title, teacher name, play count and root match the one-video
    // binding, so the adapter's two layouts share these ids.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_video_player, "field 'mPlayerView'", XftVideoPlayerNew.class);
    target.parentalClassVideoCourseItemTitleTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_title_tv, "field 'parentalClassVideoCourseItemTitleTv'", TextView.class);
    // Time and description are bound only here, because only the multi-video row shows them.
    target.parentalClassVideoCourseItemTimeTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_time_tv, "field 'parentalClassVideoCourseItemTimeTv'", TextView.class);
    target.parentalClassVideoCourseItemContentTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_content_tv, "field 'parentalClassVideoCourseItemContentTv'", TextView.class);
    target.parentalClassVideoCourseItemTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_teacher_name_tv, "field 'parentalClassVideoCourseItemTeacherNameTv'", TextView.class);
    target.parentalClassVideoCourseItemPlayCountTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_play_count_tv, "field 'parentalClassVideoCourseItemPlayCountTv'", TextView.class);
    target.parentalClassVideoCourseItemRootView = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_root_view, "field 'parentalClassVideoCourseItemRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParentalClassVideoCourseAdapter.VideoCourseViewHolder target = this.target;
    // The target is taken and set to null before any field is cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any bind through this holder would fail on these null fields.
    target.mPlayerView = null;
    target.parentalClassVideoCourseItemTitleTv = null;
    target.parentalClassVideoCourseItemTimeTv = null;
    target.parentalClassVideoCourseItemContentTv = null;
    target.parentalClassVideoCourseItemTeacherNameTv = null;
    target.parentalClassVideoCourseItemPlayCountTv = null;
    target.parentalClassVideoCourseItemRootView = null;
  }
}
