/*
 * Binds the views of the activity's layout to its fields by resource id and wires a debounced
 * click on the handled_sure TextView to the activity's onViewClicked(). The constructor must run
 * after the activity's content view exists, because every lookup is required and fails if the id
 * is absent. unbind() clears the same fields and the click listener, and may run only once per
 * binding.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class AiFloodPreventionUnHandledActivity_ViewBinding implements Unbinder {
  private AiFloodPreventionUnHandledActivity target;

  private View handledSureView;

  public AiFloodPreventionUnHandledActivity_ViewBinding(
      AiFloodPreventionUnHandledActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AiFloodPreventionUnHandledActivity_ViewBinding(AiFloodPreventionUnHandledActivity target,
      View source) {
    this.target = target;

    target.chooseHandledCb = Utils.findRequiredViewAsType(source, R.id.choose_handled_cb, "field 'chooseHandledCb'", CheckBox.class);
    target.chooseUnhandledRv = Utils.findRequiredViewAsType(source, R.id.choose_unhandled_rv, "field 'chooseUnhandledRv'", RecyclerView.class);
    target.chooseHandledType1 = Utils.findRequiredViewAsType(source, R.id.choose_handled_type1, "field 'chooseHandledType1'", RadioButton.class);
    target.chooseHandledType2 = Utils.findRequiredViewAsType(source, R.id.choose_handled_type2, "field 'chooseHandledType2'", RadioButton.class);
    target.chooseHandledType3 = Utils.findRequiredViewAsType(source, R.id.choose_handled_type3, "field 'chooseHandledType3'", RadioButton.class);
    View view;
    // findRequiredView throws if the id is missing. The description string only names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.handled_sure, "field 'handledSure' and method 'onViewClicked'");
    target.handledSure = Utils.castView(view, R.id.handled_sure, "field 'handledSure'", TextView.class);
    // Kept in the binding rather than read back from target.handledSure, so unbind() can still
    // reach the view after the target fields are nulled.
    handledSureView = view;
    // A debouncing listener drops a second click that arrives before the first one's posted reset,
    // so a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AiFloodPreventionUnHandledActivity target = this.target;
    // A second unbind() lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseHandledCb = null;
    target.chooseUnhandledRv = null;
    target.chooseHandledType1 = null;
    target.chooseHandledType2 = null;
    target.chooseHandledType3 = null;
    target.handledSure = null;

    // Removes the anonymous listener, which holds the activity, so the view no longer reaches the
    // activity through it.
    handledSureView.setOnClickListener(null);
    handledSureView = null;
  }
}
