/*
 * Connects PlayBackAliyunFragment to its layout. The constructor looks up nine views in the source
 * view and stores them in the fragment's fields. Five of those views get a click listener that
 * forwards to onViewClicked. Those five are also kept here so unbind can detach their listeners.
 * unbind clears the fragment's view fields and this object's references, and calling it a second
 * time throws.
 */
package io.dcloud.H52B115D0.ui.classLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class PlayBackAliyunFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private PlayBackAliyunFragment target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners.
   */
  private View view2131297430;

  private View view2131297432;

  private View view2131297433;

  private View view2131297424;

  private View view2131297426;

  public PlayBackAliyunFragment_ViewBinding(final PlayBackAliyunFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent from the
    // layout or the view has another type.
    target.liveBackRv = Utils.findRequiredViewAsType(source, R.id.live_back_rv, "field 'liveBackRv'", RecyclerView.class);
    // Each clickable view is found, cast and stored in the fragment, then kept in a holder field
    // before its listener is attached.
    view = Utils.findRequiredView(source, R.id.live_playback_net_error_refresh_tv, "field 'livePlaybackNetErrorRefreshTv' and method 'onViewClicked'");
    target.livePlaybackNetErrorRefreshTv = Utils.castView(view, R.id.live_playback_net_error_refresh_tv, "field 'livePlaybackNetErrorRefreshTv'", TextView.class);
    view2131297430 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, which limits
    // duplicate requests from the find and refresh labels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_playback_nodata_error_refresh_tv, "field 'livePlaybackNodataErrorRefreshTv' and method 'onViewClicked'");
    target.livePlaybackNodataErrorRefreshTv = Utils.castView(view, R.id.live_playback_nodata_error_refresh_tv, "field 'livePlaybackNodataErrorRefreshTv'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.livePlaybackErrorLayout = Utils.findRequiredViewAsType(source, R.id.live_playback_error_layout, "field 'livePlaybackErrorLayout'", LinearLayout.class);
    target.livePlaybackWebErrorLayout = Utils.findRequiredViewAsType(source, R.id.live_playback_web_error_layout, "field 'livePlaybackWebErrorLayout'", LinearLayout.class);
    target.livePlaybackNoDataLayout = Utils.findRequiredViewAsType(source, R.id.live_playback_no_data_layout, "field 'livePlaybackNoDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_playback_start_time_tv, "field 'livePlaybackStartTimeTv' and method 'onViewClicked'");
    target.livePlaybackStartTimeTv = Utils.castView(view, R.id.live_playback_start_time_tv, "field 'livePlaybackStartTimeTv'", TextView.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_playback_end_time_tv, "field 'livePlaybackEndTimeTv' and method 'onViewClicked'");
    target.livePlaybackEndTimeTv = Utils.castView(view, R.id.live_playback_end_time_tv, "field 'livePlaybackEndTimeTv'", TextView.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_playback_find_tv, "field 'livePlaybackFindTv' and method 'onViewClicked'");
    target.livePlaybackFindTv = Utils.castView(view, R.id.live_playback_find_tv, "field 'livePlaybackFindTv'", TextView.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayBackAliyunFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases its references to the views.
    target.liveBackRv = null;
    target.livePlaybackNetErrorRefreshTv = null;
    target.livePlaybackNodataErrorRefreshTv = null;
    target.livePlaybackErrorLayout = null;
    target.livePlaybackWebErrorLayout = null;
    target.livePlaybackNoDataLayout = null;
    target.livePlaybackStartTimeTv = null;
    target.livePlaybackEndTimeTv = null;
    target.livePlaybackFindTv = null;

    // Listeners are removed so these views no longer call into the fragment after unbinding.
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
  }
}
