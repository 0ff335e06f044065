/*
 * Connects the ask-list fragment's three view fields to views found by id in the inflated layout,
 * and clears them on unbind. The constructor assigns each field and fails if a required view is
 * missing or has the wrong type. unbind nulls the fields and drops the fragment reference, and a
 * second call throws IllegalStateException.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;

public class SchoolTvAskListFragment_ViewBinding implements Unbinder {
  private SchoolTvAskListFragment target;

  public SchoolTvAskListFragment_ViewBinding(SchoolTvAskListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DaisyRefreshLayout.class);
    target.school_tv_ask_list_rv = Utils.findRequiredViewAsType(source, R.id.school_tv_ask_list_rv, "field 'school_tv_ask_list_rv'", RecyclerView.class);
    target.school_tv_ask_list_empty_tv = Utils.findRequiredViewAsType(source, R.id.school_tv_ask_list_empty_tv, "field 'school_tv_ask_list_empty_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolTvAskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.school_tv_ask_list_rv = null;
    target.school_tv_ask_list_empty_tv = null;
  }
}
