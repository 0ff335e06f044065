/*
 * Assigns the activity's tab layout and view pager fields from the layout and clears them on
 * unbind. The one-argument constructor looks the views up under the window's decor view. A missing
 * view or a view of the wrong type makes findRequiredViewAsType fail during binding.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class LivePlayBackActivity_ViewBinding implements Unbinder {
  private LivePlayBackActivity target;

  public LivePlayBackActivity_ViewBinding(LivePlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePlayBackActivity_ViewBinding(LivePlayBackActivity target, View source) {
    this.target = target;

    target.playbackTablayout = Utils.findRequiredViewAsType(source, R.id.play_back_tablayout, "field 'playbackTablayout'", TabLayout.class);
    target.playbackViewpager = Utils.findRequiredViewAsType(source, R.id.play_back_viewpager, "field 'playbackViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LivePlayBackActivity target = this.target;
    // Unbinding a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playbackTablayout = null;
    target.playbackViewpager = null;
  }
}
