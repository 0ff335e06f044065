/*
 * Binds six views of the sign-in statistics screen by id into the activity's fields: the
 * constructor looks up each required view under the given root, and unbind clears those fields
 * exactly once.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class HomeSchoolCircleSignInStatisticsActivityNew_ViewBinding implements Unbinder {
  private HomeSchoolCircleSignInStatisticsActivityNew target;

  public HomeSchoolCircleSignInStatisticsActivityNew_ViewBinding(HomeSchoolCircleSignInStatisticsActivityNew target) {
    // With only the activity given, its window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSchoolCircleSignInStatisticsActivityNew_ViewBinding(
      HomeSchoolCircleSignInStatisticsActivityNew target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.total_count_tv = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'total_count_tv'", TextView.class);
    target.signin_yes_count_tv = Utils.findRequiredViewAsType(source, R.id.signin_yes_count_tv, "field 'signin_yes_count_tv'", TextView.class);
    target.signin_not_count_tv = Utils.findRequiredViewAsType(source, R.id.signin_not_count_tv, "field 'signin_not_count_tv'", TextView.class);
    target.sign_in_left_rv = Utils.findRequiredViewAsType(source, R.id.sign_in_left_rv, "field 'sign_in_left_rv'", RecyclerView.class);
    target.sign_in_right_info_layout = Utils.findRequiredViewAsType(source, R.id.sign_in_right_info_layout, "field 'sign_in_right_info_layout'", LinearLayout.class);
    // actionbar_view is kept as a plain View, so no cast is needed.
    target.actionbar_view = Utils.findRequiredView(source, R.id.actionbar_view, "field 'actionbar_view'");
  }

  @Override
  public void unbind() {
    HomeSchoolCircleSignInStatisticsActivityNew target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_count_tv = null;
    target.signin_yes_count_tv = null;
    target.signin_not_count_tv = null;
    target.sign_in_left_rv = null;
    target.sign_in_right_info_layout = null;
    target.actionbar_view = null;
  }
}
