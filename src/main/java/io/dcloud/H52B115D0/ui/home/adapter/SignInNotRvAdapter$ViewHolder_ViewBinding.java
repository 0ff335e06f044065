/*
 * Connects the three views of SignInNotRvAdapter.ViewHolder to its layout and later lets them go.
 * The constructor finds the title container, the title text and the nested list by id and stores
 * each one in the holder. unbind nulls all three. It works once: a second call throws
 * IllegalStateException because target is already null.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class SignInNotRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignInNotRvAdapter.ViewHolder target;

  public SignInNotRvAdapter$ViewHolder_ViewBinding(SignInNotRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or the view has another
    // type.
    target.base_title_layout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'base_title_layout'", LinearLayout.class);
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.room_overview_item_rv = Utils.findRequiredViewAsType(source, R.id.room_overview_item_rv, "field 'room_overview_item_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInNotRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_title_layout = null;
    target.base_title_tv = null;
    target.room_overview_item_rv = null;
  }
}
