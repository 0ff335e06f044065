/*
 * Connects ParentalClassHomeFragment's view fields to views found by id under the given root view,
 * and fails if a required view is missing or has the wrong type. The more and back text views get
 * debounced click listeners that forward to onViewClicked. Both views are also kept here so that
 * unbind can detach those listeners. unbind clears every bound field and both listeners, and a
 * second call throws.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;

public class ParentalClassHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ParentalClassHomeFragment target;

  private View moreTvView;
  private View backTvView;

  public ParentalClassHomeFragment_ViewBinding(final ParentalClassHomeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The string only names the field in that error message.
    target.parentalClassVideoCourseRv = Utils.findRequiredViewAsType(source, R.id.parental_class_video_course_rv, "field 'parentalClassVideoCourseRv'", RecyclerView.class);
    target.parentalClassFragmengTitleTv = Utils.findRequiredViewAsType(source, R.id.parental_class_fragmeng_title_tv, "field 'parentalClassFragmengTitleTv'", TextView.class);
    View view;
    // The same view serves as a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.parental_class_fragmeng_more_tv, "field 'parentalClassFragmengMoreTv' and method 'onViewClicked'");
    target.parentalClassFragmengMoreTv = Utils.castView(view, R.id.parental_class_fragmeng_more_tv, "field 'parentalClassFragmengMoreTv'", TextView.class);
    moreTvView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentalClassHomeTitleLayout = Utils.findRequiredViewAsType(source, R.id.parental_class_home_title_layout, "field 'parentalClassHomeTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.parental_class_fragmeng_back_tv, "field 'parentalClassFragmengBackTv' and method 'onViewClicked'");
    target.parentalClassFragmengBackTv = Utils.castView(view, R.id.parental_class_fragmeng_back_tv, "field 'parentalClassFragmengBackTv'", TextView.class);
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentalClassMoreTitleLayout = Utils.findRequiredViewAsType(source, R.id.parental_class_more_title_layout, "field 'parentalClassMoreTitleLayout'", LinearLayout.class);
    target.parentalClassCourseAskAnswerRv = Utils.findRequiredViewAsType(source, R.id.parental_class_course_ask_answer_rv, "field 'parentalClassCourseAskAnswerRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DaisyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ParentalClassHomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise act on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentalClassVideoCourseRv = null;
    target.parentalClassFragmengTitleTv = null;
    target.parentalClassFragmengMoreTv = null;
    target.parentalClassHomeTitleLayout = null;
    target.parentalClassFragmengBackTv = null;
    target.parentalClassMoreTitleLayout = null;
    target.parentalClassCourseAskAnswerRv = null;
    target.mRefreshLayout = null;

    // Listeners are removed through the kept view references, because the fragment's own fields
    // were just set to null.
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
