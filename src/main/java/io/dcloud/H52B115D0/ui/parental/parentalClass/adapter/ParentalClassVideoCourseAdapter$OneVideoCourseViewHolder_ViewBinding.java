/*
 * Binds the six views of the single-video course row into OneVideoCourseViewHolder: the player,
 * title, teacher logo, teacher name, play count and root layout. unbind clears them again. Each
 * lookup is by id in source and is checked against the field's type, and it fails with the field
 * named when a view is absent or of another type.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.views.CircleImageView;

public class ParentalClassVideoCourseAdapter$OneVideoCourseViewHolder_ViewBinding implements Unbinder {
  private ParentalClassVideoCourseAdapter.OneVideoCourseViewHolder target;

  public ParentalClassVideoCourseAdapter$OneVideoCourseViewHolder_ViewBinding(
      ParentalClassVideoCourseAdapter.OneVideoCourseViewHolder target, View source) {
    this.target = target;

    // The player id is the same one the multi-video binding uses, so both row layouts must define
    // it with a matching view type.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_video_player, "field 'mPlayerView'", XftVideoPlayerNew.class);
    target.parentalClassVideoCourseItemTitleTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_title_tv, "field 'parentalClassVideoCourseItemTitleTv'", TextView.class);
    // This lookup is the one the multi-video binding does not have; the one-video layout must
    // contain a CircleImageView with this id.
    target.videoCourseTeacherLogo = Utils.findRequiredViewAsType(source, R.id.video_course_teacher_logo, "field 'videoCourseTeacherLogo'", CircleImageView.class);
    target.parentalClassVideoCourseItemTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_teacher_name_tv, "field 'parentalClassVideoCourseItemTeacherNameTv'", TextView.class);
    target.parentalClassVideoCourseItemPlayCountTv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_play_count_tv, "field 'parentalClassVideoCourseItemPlayCountTv'", TextView.class);
    target.parentalClassVideoCourseItemRootView = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_item_root_view, "field 'parentalClassVideoCourseItemRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParentalClassVideoCourseAdapter.OneVideoCourseViewHolder target = this.target;
    // A second unbind throws, because the target reference was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound; afterwards the holder has no views
    // left to use.
    target.mPlayerView = null;
    target.parentalClassVideoCourseItemTitleTv = null;
    target.videoCourseTeacherLogo = null;
    target.parentalClassVideoCourseItemTeacherNameTv = null;
    target.parentalClassVideoCourseItemPlayCountTv = null;
    target.parentalClassVideoCourseItemRootView = null;
  }
}
