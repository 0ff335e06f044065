/*
 * Wires the detail activity's layout views into its fields and hooks two text views to the
 * activity's click handler, then undoes all of it on unbind. The constructor looks up each id
 * under the given root view, casts the view to the field's type and stores it straight into the
 * activity's field. The one-argument form uses the window's decor view as the root, so it needs
 * the content view to be set already. The two clickable views are also kept in this object so that
 * unbind can remove their listeners after it nulls every field.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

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

public class AiFloodPreventionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
     */
    private AiFloodPreventionDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener set on the processed text view.
     */
    private View view7f090051;
    /**
     * Kept only so unbind can detach the click listener set on the process text view.
     */
    private View view7f090050;

    public AiFloodPreventionDetailActivity_ViewBinding(AiFloodPreventionDetailActivity target) {
        // Searches the whole window, so every id below must already be in the activity's content
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the two anonymous click listeners capture it.
     */
    public AiFloodPreventionDetailActivity_ViewBinding(final AiFloodPreventionDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent or the view has another type. A layout change that drops or retypes one of these
        // views therefore fails here at bind time, not later with a null field.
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
        target.btn_microphone = Utils.findRequiredViewAsType(source, R.id.btn_microphone, "field 'btn_microphone'", ImageView.class);
        target.iv_alarm_mark = Utils.findRequiredViewAsType(source, R.id.iv_alarm_mark, "field 'iv_alarm_mark'", ImageView.class);
        target.txt_recording = Utils.findRequiredViewAsType(source, R.id.txt_recording, "field 'txt_recording'", TextView.class);
        target.mIvRecording = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'mIvRecording'", ImageView.class);
        // The only optional lookup. When the layout has no such view the field is left null, so
        // code that uses live_view_screen must check for null.
        target.live_view_screen = Utils.findOptionalViewAsType(source, R.id.live_view_screen, "field 'live_view_screen'", FrameLayout.class);
        target.detailMonitorTagIv = Utils.findRequiredViewAsType(source, R.id.detail_monitor_tag_iv, "field 'detailMonitorTagIv'", ImageView.class);
        target.armingTv = Utils.findRequiredViewAsType(source, R.id.arming_tv, "field 'armingTv'", TextView.class);
        target.armingPositionTv = Utils.findRequiredViewAsType(source, R.id.arming_position_tv, "field 'armingPositionTv'", TextView.class);
        target.watchNameTv = Utils.findRequiredViewAsType(source, R.id.watch_name_tv, "field 'watchNameTv'", TextView.class);
        target.aiFloodPreventionDetailRenxingzhuapaiRv = Utils.findRequiredViewAsType(source, R.id.ai_flood_prevention_detail_renxingzhuapai_rv, "field 'aiFloodPreventionDetailRenxingzhuapaiRv'", RecyclerView.class);
        target.aiFloodPreventionDetailRenlianshibieRv = Utils.findRequiredViewAsType(source, R.id.ai_flood_prevention_detail_renlianshibie_rv, "field 'aiFloodPreventionDetailRenlianshibieRv'", RecyclerView.class);
        // One local is reused for both clickable views. Each is found untyped first, so the same
        // reference can be cast into its field and also remembered for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.ai_flood_prevention_detail_processed_tv, "field 'aiFloodPreventionDetailProcessedTv' and method 'onViewClicked'");
        target.aiFloodPreventionDetailProcessedTv = Utils.castView(view, R.id.ai_flood_prevention_detail_processed_tv, "field 'aiFloodPreventionDetailProcessedTv'", TextView.class);
        view7f090051 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This listener and the one below call the same handler with the tapped view, so
                // onViewClicked has to tell the two apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_flood_prevention_detail_process_tv, "field 'aiFloodPreventionDetailProcessTv' and method 'onViewClicked'");
        target.aiFloodPreventionDetailProcessTv = Utils.castView(view, R.id.ai_flood_prevention_detail_process_tv, "field 'aiFloodPreventionDetailProcessTv'", TextView.class);
        view7f090050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.notdata_renxingzhuapai = Utils.findRequiredViewAsType(source, R.id.notdata_renxingzhuapai, "field 'notdata_renxingzhuapai'", TextView.class);
        target.notdata_renlianshibie = Utils.findRequiredViewAsType(source, R.id.notdata_renlianshibie, "field 'notdata_renlianshibie'", TextView.class);
        target.mShoutBtn = Utils.findRequiredViewAsType(source, R.id.ai_prevention_floating_btn, "field 'mShoutBtn'", DragFloatActionButton.class);
    }

    @Override
    public void unbind() {
        AiFloodPreventionDetailActivity target = this.target;
        // A second call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views it was bound to.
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

        // The listeners capture the activity, so they are removed here to keep the views from
        // holding on to it. These fields need no null check, because the constructor either sets
        // both or throws.
        view7f090051.setOnClickListener(null);
        view7f090051 = null;
        view7f090050.setOnClickListener(null);
        view7f090050 = null;
    }
}
