/*
 * Connects the unhandled-records activity to its layout. Five view fields are looked up by id with
 * a type check, and the confirm view gets a debouncing click listener that calls onViewClicked.
 * The confirm view is kept in handledSureView so that unbind can detach its listener. unbind nulls
 * every bound field and may run only once.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CaptureCameraUnHandledActivity_ViewBinding implements Unbinder {
  private CaptureCameraUnHandledActivity target;

  private View handledSureView;

  @UiThread
  public CaptureCameraUnHandledActivity_ViewBinding(CaptureCameraUnHandledActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureCameraUnHandledActivity_ViewBinding(final CaptureCameraUnHandledActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.chooseHandledCb = Utils.findRequiredViewAsType(source, R.id.choose_handled_cb, "field 'chooseHandledCb'", CheckBox.class);
    target.chooseUnhandledRv = Utils.findRequiredViewAsType(source, R.id.choose_unhandled_rv, "field 'chooseUnhandledRv'", RecyclerView.class);
    target.chooseHandledType1 = Utils.findRequiredViewAsType(source, R.id.choose_handled_type1, "field 'chooseHandledType1'", RadioButton.class);
    target.chooseHandledType2 = Utils.findRequiredViewAsType(source, R.id.choose_handled_type2, "field 'chooseHandledType2'", RadioButton.class);
    target.chooseHandledType3 = Utils.findRequiredViewAsType(source, R.id.choose_handled_type3, "field 'chooseHandledType3'", RadioButton.class);
    // Fetched as a plain View first because the same view serves both the handledSure field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.handled_sure, "field 'handledSure' and method 'onViewClicked'");
    target.handledSure = Utils.castView(view, R.id.handled_sure, "field 'handledSure'", TextView.class);
    handledSureView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap does not call onViewClicked twice and start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureCameraUnHandledActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseHandledCb = null;
    target.chooseUnhandledRv = null;
    target.chooseHandledType1 = null;
    target.chooseHandledType2 = null;
    target.chooseHandledType3 = null;
    target.handledSure = null;

    // Detaching the listener stops the view from keeping a reference to the activity through the
    // click callback after unbind.
    handledSureView.setOnClickListener(null);
    handledSureView = null;
  }
}
