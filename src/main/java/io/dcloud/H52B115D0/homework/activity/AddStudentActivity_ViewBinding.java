/*
 * Wires AddStudentActivity's views from a root view. It looks up the two input fields and the
 * confirm button by id, and routes button clicks to onViewClicked. unbind reverses this by
 * clearing the fields and the listener.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class AddStudentActivity_ViewBinding implements Unbinder {
  private AddStudentActivity target;

  private View view2131296325;

  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    target.addStudentNameEt = Utils.findRequiredViewAsType(source, R.id.add_student_name_et, "field 'addStudentNameEt'", EditText.class);
    target.addStudentTelEt = Utils.findRequiredViewAsType(source, R.id.add_student_tel_et, "field 'addStudentTelEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_student_sure_tv, "field 'addStudentSureTv' and method 'onViewClicked'");
    target.addStudentSureTv = Utils.castView(view, R.id.add_student_sure_tv, "field 'addStudentSureTv'", TextView.class);
    // Kept so unbind can detach the listener later.
    view2131296325 = view;
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddStudentActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addStudentNameEt = null;
    target.addStudentTelEt = null;
    target.addStudentSureTv = null;

    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
