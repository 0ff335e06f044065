/*
 * Binds CaptureCameraHandledActivity's single list view from the layout and clears it again on
 * unbind. Once unbind has run, a second call throws.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CaptureCameraHandledActivity_ViewBinding implements Unbinder {
  private CaptureCameraHandledActivity target;

  public CaptureCameraHandledActivity_ViewBinding(CaptureCameraHandledActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureCameraHandledActivity_ViewBinding(CaptureCameraHandledActivity target,
      View source) {
    this.target = target;

    // A required lookup: it throws if handled_rv is missing or is not a RecyclerView.
    target.handledRv = Utils.findRequiredViewAsType(source, R.id.handled_rv, "field 'handledRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CaptureCameraHandledActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handledRv = null;
  }
}
