/*
 * Connects the four views of the police-station search screen to its activity's fields, with no
 * click handlers. unbind nulls those fields and works only once.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class PoliceSearchListActivity_ViewBinding implements Unbinder {
  private PoliceSearchListActivity target;

  @UiThread
  public PoliceSearchListActivity_ViewBinding(PoliceSearchListActivity target) {
    // The decor view root makes the lookups search the whole activity layout, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliceSearchListActivity_ViewBinding(PoliceSearchListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the requested class, so
    // layout errors surface at bind time.
    target.search_police_et = Utils.findRequiredViewAsType(source, R.id.search_police_et, "field 'search_police_et'", EditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.empty_data_tv = Utils.findRequiredViewAsType(source, R.id.empty_data_tv, "field 'empty_data_tv'", TextView.class);
    target.data_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'data_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliceSearchListActivity target = this.target;
    // A second unbind finds the target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_police_et = null;
    target.search_tv = null;
    target.empty_data_tv = null;
    target.data_rv = null;
  }
}
