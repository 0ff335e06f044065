/*
 * Connects CorrectedHomeworkActivity to its layout. The constructor finds each view by id, checks
 * its type and stores it in the matching activity field, and it wires the dashang view's click to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling every field,
 * detaching that click listener and dropping the activity, and it may run only once.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class CorrectedHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private CorrectedHomeworkActivity target;

  @UiThread
  public CorrectedHomeworkActivity_ViewBinding(CorrectedHomeworkActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectedHomeworkActivity_ViewBinding(CorrectedHomeworkActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.correctedHomeworkNameTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_name_tv, "field 'correctedHomeworkNameTv'", TextView.class);
    target.correctedHomeworkTeacherTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_teacher_tv, "field 'correctedHomeworkTeacherTv'", TextView.class);
    target.correctedHomeworkTimeTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_time_tv, "field 'correctedHomeworkTimeTv'", TextView.class);
    target.correctedHomeworkContentTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_content_tv, "field 'correctedHomeworkContentTv'", ExpandableTextView.class);
    target.correctedHomeworkStartRv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_start_rv, "field 'correctedHomeworkStartRv'", RecyclerView.class);
    target.correctedHomeworkFileTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_file_tv, "field 'correctedHomeworkFileTv'", TextView.class);
    target.correctedHomeworkVoiceTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_voice_tv, "field 'correctedHomeworkVoiceTv'", TextView.class);
    target.correctedHomeworkJiazhangTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_jiazhang_tv, "field 'correctedHomeworkJiazhangTv'", TextView.class);
    target.correctedHomeworkJiazhangSubmitTimeTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_jiazhang_submit_time_tv, "field 'correctedHomeworkJiazhangSubmitTimeTv'", TextView.class);
    target.mSubmitRv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_tijiao_rv, "field 'mSubmitRv'", RecyclerView.class);
    target.parentalVideoPlayer = Utils.findRequiredViewAsType(source, R.id.corrected_homework_parental_videoplayer, "field 'parentalVideoPlayer'", XftVideoPlayerNew.class);
    target.parentalVoiceTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_parental_voice_tv, "field 'parentalVoiceTv'", TextView.class);
    // The dashang view is fetched untyped because it serves both the field and the click binding;
    // the raw view is kept in correctedDashangView so unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.corrected_dashang_tv, "field 'correctedDashangTv' and method 'onViewClicked'");
    target.correctedDashangTv = Utils.castView(view, R.id.corrected_dashang_tv, "field 'correctedDashangTv'", TextView.class);
    correctedDashangView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.correctedHomeworkPingyuTv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_pingyu_tv, "field 'correctedHomeworkPingyuTv'", TextView.class);
    target.mCorrectRv = Utils.findRequiredViewAsType(source, R.id.corrected_homework_pigai_rv, "field 'mCorrectRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CorrectedHomeworkActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctedHomeworkNameTv = null;
    target.correctedHomeworkTeacherTv = null;
    target.correctedHomeworkTimeTv = null;
    target.correctedHomeworkContentTv = null;
    target.correctedHomeworkStartRv = null;
    target.correctedHomeworkFileTv = null;
    target.correctedHomeworkVoiceTv = null;
    target.correctedHomeworkJiazhangTv = null;
    target.correctedHomeworkJiazhangSubmitTimeTv = null;
    target.mSubmitRv = null;
    target.parentalVideoPlayer = null;
    target.parentalVoiceTv = null;
    target.correctedDashangTv = null;
    target.correctedHomeworkPingyuTv = null;
    target.mCorrectRv = null;

    // Uses the kept view because the activity's field was nulled just above.
    correctedDashangView.setOnClickListener(null);
    correctedDashangView = null;
  }

  private View correctedDashangView;
}
