/*
 * Binds the seven view fields of a ClassListAdapter row holder from its inflated row view by id
 * and clears them again on unbind. findRequiredViewAsType fails when a view is missing or of
 * another type, and the quoted field name is only used in that error message. unbind can run once
 * per binding, because it nulls its target reference first.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class ClassListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  private ClassListAdapter.CorrectedViewHolder target;

  @UiThread
  public ClassListAdapter$CorrectedViewHolder_ViewBinding(ClassListAdapter.CorrectedViewHolder target, View source) {
    this.target = target;

    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_class_layout, "field 'chooseLayout'", RelativeLayout.class);
    target.chooseCb = Utils.findRequiredViewAsType(source, R.id.choose_class_cb, "field 'chooseCb'", CheckBox.class);
    target.classItemNameTv = Utils.findRequiredViewAsType(source, R.id.class_item_name_tv, "field 'classItemNameTv'", TextView.class);
    target.classItemCountTv = Utils.findRequiredViewAsType(source, R.id.class_item_count_tv, "field 'classItemCountTv'", TextView.class);
    target.classItemEditTv = Utils.findRequiredViewAsType(source, R.id.class_item_edit_tv, "field 'classItemEditTv'", TextView.class);
    target.classItemDeleteTv = Utils.findRequiredViewAsType(source, R.id.class_item_delete_tv, "field 'classItemDeleteTv'", TextView.class);
    target.classItemRootview = Utils.findRequiredViewAsType(source, R.id.class_item_rootview, "field 'classItemRootview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListAdapter.CorrectedViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseLayout = null;
    target.chooseCb = null;
    target.classItemNameTv = null;
    target.classItemCountTv = null;
    target.classItemEditTv = null;
    target.classItemDeleteTv = null;
    target.classItemRootview = null;
  }
}
