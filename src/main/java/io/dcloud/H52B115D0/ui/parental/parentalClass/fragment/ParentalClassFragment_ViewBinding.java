/*
 * Connects ParentalClassFragment to its layout by storing the two title labels, the two title bars
 * and the content frame in its fields. Both labels get click listeners that forward to
 * onViewClicked, and the matching view ids there decide between more and back. unbind nulls every
 * field and detaches both listeners, and it may run only once.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class ParentalClassFragment_ViewBinding implements Unbinder {
  private ParentalClassFragment target;

  /**
   * The labels are kept here so unbind can detach their listeners after the target's fields are
   * nulled.
   */
  private View parentalClassFragmengMoreTvView;

  private View parentalClassFragmengBackTvView;

  @UiThread
  public ParentalClassFragment_ViewBinding(final ParentalClassFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The quoted text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.parental_class_fragmeng_more_tv, "field 'parentalClassFragmengMoreTv' and method 'onViewClicked'");
    target.parentalClassFragmengMoreTv = Utils.castView(view, R.id.parental_class_fragmeng_more_tv, "field 'parentalClassFragmengMoreTv'", TextView.class);
    parentalClassFragmengMoreTvView = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession, so a double tap
    // switches pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.parentalClassHomeTitleLayout = Utils.findRequiredViewAsType(source, R.id.parental_class_home_title_layout, "field 'parentalClassHomeTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.parental_class_fragmeng_back_tv, "field 'parentalClassFragmengBackTv' and method 'onViewClicked'");
    target.parentalClassFragmengBackTv = Utils.castView(view, R.id.parental_class_fragmeng_back_tv, "field 'parentalClassFragmengBackTv'", TextView.class);
    parentalClassFragmengBackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.parentalClassMoreTitleLayout = Utils.findRequiredViewAsType(source, R.id.parental_class_more_title_layout, "field 'parentalClassMoreTitleLayout'", LinearLayout.class);
    target.parentalClassContentLayout = Utils.findRequiredViewAsType(source, R.id.parental_class_content_layout, "field 'parentalClassContentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentalClassFragment target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentalClassFragmengMoreTv = null;
    target.parentalClassHomeTitleLayout = null;
    target.parentalClassFragmengBackTv = null;
    target.parentalClassMoreTitleLayout = null;
    target.parentalClassContentLayout = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment through
    // these callbacks.
    parentalClassFragmengMoreTvView.setOnClickListener(null);
    parentalClassFragmengMoreTvView = null;
    parentalClassFragmengBackTvView.setOnClickListener(null);
    parentalClassFragmengBackTvView = null;
  }
}
