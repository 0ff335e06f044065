/*
 * Binds the detail fragment's four view fields by id and sends clicks on the image layout to
 * onViewClicked. Clicks go through DebouncingOnClickListener, which ignores clicks that arrive in
 * quick succession. liveJiemudanLayoutView keeps the clicked view so that unbind can remove its
 * listener after nulling the fragment's fields. A second unbind throws IllegalStateException.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class SchoolTvDetailFragment_ViewBinding implements Unbinder {
  private SchoolTvDetailFragment target;

  /**
   * Held apart from the fragment field that unbind nulls, so the listener can still be detached
   * afterwards.
   */
  private View liveJiemudanLayoutView;

  public SchoolTvDetailFragment_ViewBinding(final SchoolTvDetailFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first, so the same instance receives both the cast
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.live_jiemudan_layout, "field 'live_jiemudan_layout' and method 'onViewClicked'");
    target.live_jiemudan_layout = Utils.castView(view, R.id.live_jiemudan_layout, "field 'live_jiemudan_layout'", LinearLayout.class);
    liveJiemudanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jiemudan_iv = Utils.findRequiredViewAsType(source, R.id.jiemudan_iv, "field 'jiemudan_iv'", ImageView.class);
    target.videoDetailDescTv = Utils.findRequiredViewAsType(source, R.id.live_desc_tv, "field 'videoDetailDescTv'", ExpandableTextView.class);
    target.live_name_tv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'live_name_tv'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    SchoolTvDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_jiemudan_layout = null;
    target.jiemudan_iv = null;
    target.videoDetailDescTv = null;
    target.live_name_tv = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    liveJiemudanLayoutView.setOnClickListener(null);
    liveJiemudanLayoutView = null;
  }
}
