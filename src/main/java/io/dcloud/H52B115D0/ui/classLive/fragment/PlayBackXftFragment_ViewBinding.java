/*
 * Looks up the list and the no-card hint by id in the given root view and assigns them to the
 * fragment's fields, failing if either view is missing. unbind nulls those fields and the stored
 * target, so a second unbind throws.
 */
package io.dcloud.H52B115D0.ui.classLive.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class PlayBackXftFragment_ViewBinding implements Unbinder {
  private PlayBackXftFragment target;

  @UiThread
  public PlayBackXftFragment_ViewBinding(PlayBackXftFragment target, View source) {
    this.target = target;

    target.list_video_online = Utils.findRequiredViewAsType(source, R.id.list_video_online, "field 'list_video_online'", ListView.class);
    target.noSdCard = Utils.findRequiredViewAsType(source, R.id.no_sd_card_hint, "field 'noSdCard'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayBackXftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_video_online = null;
    target.noSdCard = null;
  }
}
