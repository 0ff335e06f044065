/*
 * Binds CorrectedListActivity's two view fields by id. By default it looks them up in the
 * activity's decor view, and unbind sets both fields back to null.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CorrectedListActivity_ViewBinding implements Unbinder {
  private CorrectedListActivity target;

  @UiThread
  public CorrectedListActivity_ViewBinding(CorrectedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectedListActivity_ViewBinding(CorrectedListActivity target, View source) {
    this.target = target;

    target.correctedCountTv = Utils.findRequiredViewAsType(source, R.id.corrected_count_tv, "field 'correctedCountTv'", TextView.class);
    target.correctedRv = Utils.findRequiredViewAsType(source, R.id.corrected_rv, "field 'correctedRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CorrectedListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctedCountTv = null;
    target.correctedRv = null;
  }
}
