/*
 * Connects ParentalClassEducationAbilityImprovementFragment to its layout by finding the course
 * list and refresh layout in the source view and storing them in the fragment's fields. unbind
 * clears those fields once.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;

public class ParentalClassEducationAbilityImprovementFragment_ViewBinding implements Unbinder {
  private ParentalClassEducationAbilityImprovementFragment target;

  @UiThread
  public ParentalClassEducationAbilityImprovementFragment_ViewBinding(
      ParentalClassEducationAbilityImprovementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.parentalClassVideoCourseRv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_rv, "field 'parentalClassVideoCourseRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DaisyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentalClassEducationAbilityImprovementFragment target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentalClassVideoCourseRv = null;
    target.mRefreshLayout = null;
  }
}
