/*
 * Binds the four row views of `PlaybackListAdapter.CorrectedViewHolder` by id into the holder's
 * fields, and clears those fields again in `unbind`. The holder calls this through
 * `ButterKnife.bind`.
 */
package io.dcloud.H52B115D0.ui.classLive.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class PlaybackListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  private PlaybackListAdapter.CorrectedViewHolder target;

  public PlaybackListAdapter$CorrectedViewHolder_ViewBinding(PlaybackListAdapter.CorrectedViewHolder target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.playbackItemRootview = Utils.findRequiredViewAsType(source, R.id.playback_item_rootview, "field 'playbackItemRootview'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.live_playback_item_starttime_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.live_playback_item_endtime_tv, "field 'endTimeTv'", TextView.class);
    target.playTv = Utils.findRequiredViewAsType(source, R.id.live_playback_item_play_tv, "field 'playTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaybackListAdapter.CorrectedViewHolder target = this.target;
    // Since `target` is set to null first, a second `unbind` call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playbackItemRootview = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.playTv = null;
  }
}
