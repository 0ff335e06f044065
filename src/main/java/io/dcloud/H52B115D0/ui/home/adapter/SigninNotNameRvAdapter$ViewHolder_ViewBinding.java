/*
 * Connects the name text view of SigninNotNameRvAdapter.ViewHolder to its layout and later lets it
 * go. The constructor finds name_tv and stores it in the holder. unbind clears it once, and a
 * second call throws IllegalStateException because target is already null.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class SigninNotNameRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SigninNotNameRvAdapter.ViewHolder target;

  public SigninNotNameRvAdapter$ViewHolder_ViewBinding(SigninNotNameRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninNotNameRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
  }
}
