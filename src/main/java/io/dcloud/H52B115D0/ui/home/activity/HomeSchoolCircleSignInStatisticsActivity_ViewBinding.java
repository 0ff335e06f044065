/*
 * Binds the three count TextViews and the two RecyclerViews of the older sign-in statistics screen
 * by id into the activity's fields; unbind clears them, and a second unbind throws.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class HomeSchoolCircleSignInStatisticsActivity_ViewBinding implements Unbinder {
  private HomeSchoolCircleSignInStatisticsActivity target;

  public HomeSchoolCircleSignInStatisticsActivity_ViewBinding(HomeSchoolCircleSignInStatisticsActivity target) {
    // Only the activity is given, so its window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSchoolCircleSignInStatisticsActivity_ViewBinding(
      HomeSchoolCircleSignInStatisticsActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, naming the field.
    target.signin_total_tv = Utils.findRequiredViewAsType(source, R.id.signin_total_tv, "field 'signin_total_tv'", TextView.class);
    target.signin_yes_tv = Utils.findRequiredViewAsType(source, R.id.signin_yes_tv, "field 'signin_yes_tv'", TextView.class);
    target.signin_no_tv = Utils.findRequiredViewAsType(source, R.id.signin_no_tv, "field 'signin_no_tv'", TextView.class);
    target.signin_not_rv = Utils.findRequiredViewAsType(source, R.id.signin_not_rv, "field 'signin_not_rv'", RecyclerView.class);
    target.signin_yes_rv = Utils.findRequiredViewAsType(source, R.id.signin_yes_rv, "field 'signin_yes_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSchoolCircleSignInStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signin_total_tv = null;
    target.signin_yes_tv = null;
    target.signin_no_tv = null;
    target.signin_not_rv = null;
    target.signin_yes_rv = null;
  }
}
