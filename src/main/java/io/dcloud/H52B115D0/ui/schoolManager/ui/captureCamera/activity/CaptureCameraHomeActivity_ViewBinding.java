/*
 * Binds CaptureCameraHomeActivity's grid view from the layout and clears it on unbind. A second
 * unbind call throws IllegalStateException.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CaptureCameraHomeActivity_ViewBinding implements Unbinder {
  private CaptureCameraHomeActivity target;

  public CaptureCameraHomeActivity_ViewBinding(CaptureCameraHomeActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureCameraHomeActivity_ViewBinding(CaptureCameraHomeActivity target, View source) {
    this.target = target;

    // Throws if capture_camera_home_rv is missing or is not a RecyclerView.
    target.handledRv = Utils.findRequiredViewAsType(source, R.id.capture_camera_home_rv, "field 'handledRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CaptureCameraHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handledRv = null;
  }
}
