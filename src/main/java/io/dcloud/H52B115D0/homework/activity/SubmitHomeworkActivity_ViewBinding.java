/*
 * Wires the submit-homework screen's views to fields of a SubmitHomeworkActivity and later
 * releases them, using ButterKnife's Unbinder contract. The constructor looks up each required
 * view by resource id under a source view and casts it to the field's type. It also attaches
 * debounced click listeners to two of those views, which forward to the activity's
 * onStudentVoiceClick and onViewClicked. Those two views are kept in fields so that unbind can
 * detach their listeners. unbind clears every field and may run only once.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.audiorecord.RecordAudioButton;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class SubmitHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null value here marks the bindings as already released.
   */
  private SubmitHomeworkActivity target;

  /**
   * Voice icon view, kept only so that unbind can remove its click listener.
   */
  private View view2131298360;

  /**
   * Submit view, kept for the same reason as the voice icon.
   */
  private View view2131298356;

  /**
   * Binds against the window's decor view, so the activity's content view must be set first, or
   * the required lookups throw.
   */
  public SubmitHomeworkActivity_ViewBinding(SubmitHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitHomeworkActivity_ViewBinding(final SubmitHomeworkActivity target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.submit_homework_rootview, "field 'mRoot'", LinearLayout.class);
    target.submitHomeworkNameTv = Utils.findRequiredViewAsType(source, R.id.submit_homework_name_tv, "field 'submitHomeworkNameTv'", TextView.class);
    target.submitHomeworkTeacherTv = Utils.findRequiredViewAsType(source, R.id.submit_homework_teacher_tv, "field 'submitHomeworkTeacherTv'", TextView.class);
    target.submitHomeworkTimeTv = Utils.findRequiredViewAsType(source, R.id.submit_homework_time_tv, "field 'submitHomeworkTimeTv'", TextView.class);
    target.submitHomeworkDescTv = Utils.findRequiredViewAsType(source, R.id.submit_homework_desc_tv, "field 'submitHomeworkDescTv'", ExpandableTextView.class);
    target.submitHomeworkListImgRv = Utils.findRequiredViewAsType(source, R.id.submit_homework_list_img_rv, "field 'submitHomeworkListImgRv'", RecyclerView.class);
    target.submitHomeworkFileTv = Utils.findRequiredViewAsType(source, R.id.submit_homework_file_tv, "field 'submitHomeworkFileTv'", TextView.class);
    target.submitHomeworkVoiceTv = Utils.findRequiredViewAsType(source, R.id.submit_homework_voice_tv, "field 'submitHomeworkVoiceTv'", TextView.class);
    target.homeworkListItemBuzhibanjiTv = Utils.findRequiredViewAsType(source, R.id.homework_list_item_buzhibanji_tv, "field 'homeworkListItemBuzhibanjiTv'", TextView.class);
    target.submitHomeworkReplyImgRv = Utils.findRequiredViewAsType(source, R.id.submit_homework_reply_img_rv, "field 'submitHomeworkReplyImgRv'", RecyclerView.class);
    target.submitHomeworkReplyVideoRv = Utils.findRequiredViewAsType(source, R.id.submit_homework_reply_video_rv, "field 'submitHomeworkReplyVideoRv'", RecyclerView.class);
    // The view is found and cast in two steps because it also needs a listener; the description
    // string names both the field and the method for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.submit_homework_voice_icon, "field 'submitHomeworkVoiceIv' and method 'onStudentVoiceClick'");
    target.submitHomeworkVoiceIv = Utils.castView(view, R.id.submit_homework_voice_icon, "field 'submitHomeworkVoiceIv'", ImageView.class);
    view2131298360 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so rapid taps reach onStudentVoiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentVoiceClick();
      }
    });
    target.submitHomeworkStudentVoiceTv = Utils.findRequiredViewAsType(source, R.id.submit_homework_luyin_tv, "field 'submitHomeworkStudentVoiceTv'", RecordAudioButton.class);
    view = Utils.findRequiredView(source, R.id.submit_homework_submit_tv, "field 'submitHomeworkSubmitTv' and method 'onViewClicked'");
    target.submitHomeworkSubmitTv = Utils.castView(view, R.id.submit_homework_submit_tv, "field 'submitHomeworkSubmitTv'", TextView.class);
    view2131298356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitHomeworkActivity target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.submitHomeworkNameTv = null;
    target.submitHomeworkTeacherTv = null;
    target.submitHomeworkTimeTv = null;
    target.submitHomeworkDescTv = null;
    target.submitHomeworkListImgRv = null;
    target.submitHomeworkFileTv = null;
    target.submitHomeworkVoiceTv = null;
    target.homeworkListItemBuzhibanjiTv = null;
    target.submitHomeworkReplyImgRv = null;
    target.submitHomeworkReplyVideoRv = null;
    target.submitHomeworkVoiceIv = null;
    target.submitHomeworkStudentVoiceTv = null;
    target.submitHomeworkSubmitTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131298360.setOnClickListener(null);
    view2131298360 = null;
    view2131298356.setOnClickListener(null);
    view2131298356 = null;
  }
}
