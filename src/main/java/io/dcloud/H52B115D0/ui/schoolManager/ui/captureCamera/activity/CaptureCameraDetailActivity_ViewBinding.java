/*
 * Binds the capture camera detail screen's views into CaptureCameraDetailActivity's fields and
 * wires two of them to the activity's onViewClicked handler. The constructor looks up every view
 * by id under a root view, checks its type and assigns it to the matching field. It also keeps the
 * two clickable views in its own fields. unbind reverses this. It nulls every field, detaches both
 * click listeners and marks the binding as cleared, so it may run only once per instance.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrevia.velrevia.widget.HumanRectView;
import com.velrevia.thecamhi.base.MyLiveViewGLMonitor;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.DragFloatActionButton;

public class CaptureCameraDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses null here as its sign that the
   * bindings were already cleared.
   */
  private CaptureCameraDetailActivity target;

  /**
   * Holds the processed text view only so that unbind can remove the click listener attached to
   * it.
   */
  private View view2131296337;

  /**
   * Holds the process text view for the same reason: unbind removes its click listener.
   */
  private View view2131296336;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set.
   * Otherwise the required lookups below find nothing and throw.
   */
  public CaptureCameraDetailActivity_ViewBinding(CaptureCameraDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are filled from the views under the given root, which lets a caller bind against a
   * view other than the window.
   */
  public CaptureCameraDetailActivity_ViewBinding(final CaptureCameraDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under the root or the view has a different
    // type. The quoted text names the field in that error message.
    target.mMonitor = Utils.findRequiredViewAsType(source, R.id.monitor_live_view, "field 'mMonitor'", MyLiveViewGLMonitor.class);
    target.humanRectView = Utils.findRequiredViewAsType(source, R.id.humanRectView, "field 'humanRectView'", HumanRectView.class);
    target.mIvLoading2 = Utils.findRequiredViewAsType(source, R.id.iv_loading2, "field 'mIvLoading2'", ImageView.class);
    target.img_shade = Utils.findRequiredViewAsType(source, R.id.img_shade, "field 'img_shade'", ImageView.class);
    target.prs_loading = Utils.findRequiredViewAsType(source, R.id.prs_loading, "field 'prs_loading'", ProgressBar.class);
    target.btn_live_mirror_flip = Utils.findRequiredViewAsType(source, R.id.btn_live_mirror_flip, "field 'btn_live_mirror_flip'", ImageView.class);
    target.btn_live_zoom_focus = Utils.findRequiredViewAsType(source, R.id.btn_live_zoom_focus, "field 'btn_live_zoom_focus'", ImageView.class);
    target.btn_live_preset = Utils.findRequiredViewAsType(source, R.id.btn_live_preset, "field 'btn_live_preset'", ImageView.class);
    target.btn_live_light = Utils.findRequiredViewAsType(source, R.id.btn_live_light, "field 'btn_live_light'", ImageView.class);
    target.btn_live_light_layout = Utils.findRequiredViewAsType(source, R.id.btn_live_light_layout, "field 'btn_live_light_layout'", LinearLayout.class);
    target.btn_live_fullscreen = Utils.findRequiredViewAsType(source, R.id.btn_live_fullscreen, "field 'btn_live_fullscreen'", ImageView.class);
    target.btn_live_exit = Utils.findRequiredViewAsType(source, R.id.btn_live_exit, "field 'btn_live_exit'", ImageView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.btn_live_listen = Utils.findRequiredViewAsType(source, R.id.btn_live_listen, "field 'btn_live_listen'", ImageView.class);
    target.btn_live_snapshot = Utils.findRequiredViewAsType(source, R.id.btn_live_snapshot, "field 'btn_live_snapshot'", ImageView.class);
    target.btn_live_record = Utils.findRequiredViewAsType(source, R.id.btn_live_record, "field 'btn_live_record'", ImageView.class);
    target.iv_alarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'iv_alarm'", ImageView.class);
    target.ll_alarm = Utils.findRequiredViewAsType(source, R.id.ll_alarm, "field 'll_alarm'", LinearLayout.class);
    target.resolution_ratio = Utils.findRequiredViewAsType(source, R.id.resolution_ratio, "field 'resolution_ratio'", ImageView.class);
    target.lay_live_tools_bottom = Utils.findRequiredViewAsType(source, R.id.lay_live_tools_bottom, "field 'lay_live_tools_bottom'", LinearLayout.class);
    target.zhiban_layout = Utils.findRequiredViewAsType(source, R.id.zhiban_layout, "field 'zhiban_layout'", LinearLayout.class);
    target.btn_microphone = Utils.findRequiredViewAsType(source, R.id.btn_microphone, "field 'btn_microphone'", ImageView.class);
    target.iv_alarm_mark = Utils.findRequiredViewAsType(source, R.id.iv_alarm_mark, "field 'iv_alarm_mark'", ImageView.class);
    target.txt_recording = Utils.findRequiredViewAsType(source, R.id.txt_recording, "field 'txt_recording'", TextView.class);
    target.mIvRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'mIvRecording'", ImageView.class);
    // The only optional lookup here: if the layout has no live_view_screen, the field is set to
    // null instead of throwing, so code that uses it must check for null.
    target.live_view_screen = Utils.findOptionalViewAsType(source, R.id.live_view_screen, "field 'live_view_screen'", FrameLayout.class);
    target.detailMonitorTagIv = Utils.findRequiredViewAsType(source, R.id.detail_monitor_tag_iv, "field 'detailMonitorTagIv'", ImageView.class);
    target.armingTv = Utils.findRequiredViewAsType(source, R.id.arming_tv, "field 'armingTv'", TextView.class);
    target.armingPositionTv = Utils.findRequiredViewAsType(source, R.id.arming_position_tv, "field 'armingPositionTv'", TextView.class);
    target.watchNameTv = Utils.findRequiredViewAsType(source, R.id.watch_name_tv, "field 'watchNameTv'", TextView.class);
    target.aiFloodPreventionDetailRenxingzhuapaiRv = Utils.findRequiredViewAsType(source, R.id.ai_flood_prevention_detail_renxingzhuapai_rv, "field 'aiFloodPreventionDetailRenxingzhuapaiRv'", RecyclerView.class);
    target.aiFloodPreventionDetailRenlianshibieRv = Utils.findRequiredViewAsType(source, R.id.ai_flood_prevention_detail_renlianshibie_rv, "field 'aiFloodPreventionDetailRenlianshibieRv'", RecyclerView.class);
    // Looked up as a plain View first because the same object gets the click listener below.
    // castView then checks that it is a TextView before storing it in the field.
    view = Utils.findRequiredView(source, R.id.ai_flood_prevention_detail_processed_tv, "field 'aiFloodPreventionDetailProcessedTv' and method 'onViewClicked'");
    target.aiFloodPreventionDetailProcessedTv = Utils.castView(view, R.id.ai_flood_prevention_detail_processed_tv, "field 'aiFloodPreventionDetailProcessedTv'", TextView.class);
    view2131296337 = view;
    // The listener holds a reference to the final target activity, which is why unbind must remove
    // it. Clicks are delivered to onViewClicked with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the processed view: both text views share the single onViewClicked handler,
    // and the passed view is what tells them apart.
    view = Utils.findRequiredView(source, R.id.ai_flood_prevention_detail_process_tv, "field 'aiFloodPreventionDetailProcessTv' and method 'onViewClicked'");
    target.aiFloodPreventionDetailProcessTv = Utils.castView(view, R.id.ai_flood_prevention_detail_process_tv, "field 'aiFloodPreventionDetailProcessTv'", TextView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notdata_renxingzhuapai = Utils.findRequiredViewAsType(source, R.id.notdata_renxingzhuapai, "field 'notdata_renxingzhuapai'", TextView.class);
    target.notdata_renlianshibie = Utils.findRequiredViewAsType(source, R.id.notdata_renlianshibie, "field 'notdata_renlianshibie'", TextView.class);
    target.mShoutBtn = Utils.findRequiredViewAsType(source, R.id.ai_prevention_floating_btn, "field 'mShoutBtn'", DragFloatActionButton.class);
  }

  @Override
  public void unbind() {
    // Reads into a local and nulls the field before clearing, so a second unbind call fails fast
    // with IllegalStateException instead of clearing twice.
    CaptureCameraDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once bindings are cleared.
    target.mMonitor = null;
    target.humanRectView = null;
    target.mIvLoading2 = null;
    target.img_shade = null;
    target.prs_loading = null;
    target.btn_live_mirror_flip = null;
    target.btn_live_zoom_focus = null;
    target.btn_live_preset = null;
    target.btn_live_light = null;
    target.btn_live_light_layout = null;
    target.btn_live_fullscreen = null;
    target.btn_live_exit = null;
    target.linearLayout1 = null;
    target.btn_live_listen = null;
    target.btn_live_snapshot = null;
    target.btn_live_record = null;
    target.iv_alarm = null;
    target.ll_alarm = null;
    target.resolution_ratio = null;
    target.lay_live_tools_bottom = null;
    target.zhiban_layout = null;
    target.btn_microphone = null;
    target.iv_alarm_mark = null;
    target.txt_recording = null;
    target.mIvRecording = null;
    target.live_view_screen = null;
    target.detailMonitorTagIv = null;
    target.armingTv = null;
    target.armingPositionTv = null;
    target.watchNameTv = null;
    target.aiFloodPreventionDetailRenxingzhuapaiRv = null;
    target.aiFloodPreventionDetailRenlianshibieRv = null;
    target.aiFloodPreventionDetailProcessedTv = null;
    target.aiFloodPreventionDetailProcessTv = null;
    target.notdata_renxingzhuapai = null;
    target.notdata_renlianshibie = null;
    target.mShoutBtn = null;

    // Removes the listeners so the views no longer point back to the activity through them, then
    // drops the saved views.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
