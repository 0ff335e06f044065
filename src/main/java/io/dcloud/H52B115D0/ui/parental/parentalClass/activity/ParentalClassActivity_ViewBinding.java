/*
 * Connects ParentalClassActivity's six annotated view fields and its two click handlers to views
 * found under a root view, and undoes that in unbind. The one-argument constructor uses the
 * window's decor view as root, so it must run after the content view is set. Each required lookup
 * fails with an exception naming the field if the id is missing or the view has the wrong type.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.widget.NoScrollViewPager;

public class ParentalClassActivity_ViewBinding implements Unbinder {
  private ParentalClassActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed on this view.
   */
  private View view7f0905dc;

  private View view7f0905d9;

  @UiThread
  public ParentalClassActivity_ViewBinding(ParentalClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentalClassActivity_ViewBinding(final ParentalClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parental_class_titlebar_left_tv, "field 'parentalClassTitlebarLeftTv' and method 'onViewClicked'");
    target.parentalClassTitlebarLeftTv = Utils.castView(view, R.id.parental_class_titlebar_left_tv, "field 'parentalClassTitlebarLeftTv'", TextView.class);
    view7f0905dc = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentalClassTitlebarRightTv = Utils.findRequiredViewAsType(source, R.id.parental_class_titlebar_right_tv, "field 'parentalClassTitlebarRightTv'", TextView.class);
    target.parentalClassTitleLayout = Utils.findRequiredViewAsType(source, R.id.parental_class_title_layout, "field 'parentalClassTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.parental_class_notify_layout, "field 'parentalClassNotifyLayout' and method 'onViewClicked'");
    target.parentalClassNotifyLayout = Utils.castView(view, R.id.parental_class_notify_layout, "field 'parentalClassNotifyLayout'", LinearLayout.class);
    view7f0905d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentalClassTabLayout = Utils.findRequiredViewAsType(source, R.id.parental_class_tab_layout, "field 'parentalClassTabLayout'", TabLayout.class);
    target.parentalClassContentViewpager = Utils.findRequiredViewAsType(source, R.id.parental_class_content_viewpager, "field 'parentalClassContentViewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentalClassActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind attempt is
    // rejected by the check above.
    this.target = null;

    target.parentalClassTitlebarLeftTv = null;
    target.parentalClassTitlebarRightTv = null;
    target.parentalClassTitleLayout = null;
    target.parentalClassNotifyLayout = null;
    target.parentalClassTabLayout = null;
    target.parentalClassContentViewpager = null;

    // The listeners capture the activity, so removing them stops the views from keeping the
    // unbound activity reachable.
    view7f0905dc.setOnClickListener(null);
    view7f0905dc = null;
    view7f0905d9.setOnClickListener(null);
    view7f0905d9 = null;
  }
}
