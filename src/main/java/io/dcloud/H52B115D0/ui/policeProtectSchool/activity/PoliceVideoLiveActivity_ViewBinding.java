/*
 * Connects the live-video screen's views to its activity. Three views are stored as activity
 * fields, and seven get a debounced click listener that forwards to target.onViewClicked, which
 * has to branch on the clicked view. change_camera_tv is both stored and clickable. The clickable
 * views are also kept here so that unbind, which can run once, can detach their listeners along
 * with clearing the fields.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class PoliceVideoLiveActivity_ViewBinding implements Unbinder {
  private PoliceVideoLiveActivity target;

  /**
   * Kept only so unbind can remove the listeners; most of these views have no field on the
   * activity.
   */
  private View change_camera_tvView;
  private View fenxiangxiaoqunTvView;
  private View fenxiangjingqunTvView;
  private View zhuapaiTvView;
  private View hanhuaLayoutView;
  private View quanpingTvView;
  private View chakanlishiTvView;

  @UiThread
  public PoliceVideoLiveActivity_ViewBinding(PoliceVideoLiveActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliceVideoLiveActivity_ViewBinding(final PoliceVideoLiveActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming both the field and onViewClicked; castView below
    // also rejects a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.change_camera_tv, "field 'change_camera_tv' and method 'onViewClicked'");
    target.change_camera_tv = Utils.castView(view, R.id.change_camera_tv, "field 'change_camera_tv'", TextView.class);
    change_camera_tvView = view;
    // Rapid repeat clicks are dropped by the debouncing listener, so onViewClicked runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // camera_name_tv and zhuapai_rv are only stored and have no click handler.
    target.camera_name_tv = Utils.findRequiredViewAsType(source, R.id.camera_name_tv, "field 'camera_name_tv'", TextView.class);
    target.zhuapai_rv = Utils.findRequiredViewAsType(source, R.id.zhuapai_rv, "field 'zhuapai_rv'", RecyclerView.class);
    // This one is clickable only, so this class holds its sole reference.
    view = Utils.findRequiredView(source, R.id.fenxiangxiaoqun_tv, "method 'onViewClicked'");
    fenxiangxiaoqunTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiangjingqun_tv, "method 'onViewClicked'");
    fenxiangjingqunTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuapai_tv, "method 'onViewClicked'");
    zhuapaiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hanhua_layout, "method 'onViewClicked'");
    hanhuaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quanping_tv, "method 'onViewClicked'");
    quanpingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chakanlishi_tv, "method 'onViewClicked'");
    chakanlishiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliceVideoLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before clearing so a second unbind throws at the check above.
    this.target = null;

    target.change_camera_tv = null;
    target.camera_name_tv = null;
    target.zhuapai_rv = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // alive.
    change_camera_tvView.setOnClickListener(null);
    change_camera_tvView = null;
    fenxiangxiaoqunTvView.setOnClickListener(null);
    fenxiangxiaoqunTvView = null;
    fenxiangjingqunTvView.setOnClickListener(null);
    fenxiangjingqunTvView = null;
    zhuapaiTvView.setOnClickListener(null);
    zhuapaiTvView = null;
    hanhuaLayoutView.setOnClickListener(null);
    hanhuaLayoutView = null;
    quanpingTvView.setOnClickListener(null);
    quanpingTvView = null;
    chakanlishiTvView.setOnClickListener(null);
    chakanlishiTvView = null;
  }
}
