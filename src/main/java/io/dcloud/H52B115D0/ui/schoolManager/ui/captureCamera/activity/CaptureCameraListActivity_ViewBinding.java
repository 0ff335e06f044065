/*
 * Binds the list activity's four view fields by id from a root view, which defaults to the
 * window's decor view, and clears them again on unbind. findRequiredViewAsType fails with the
 * quoted field description when an id is missing or holds a view of another type. unbind may run
 * only once, because it nulls target first and a second call finds it null.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class CaptureCameraListActivity_ViewBinding implements Unbinder {
  private CaptureCameraListActivity target;

  @UiThread
  public CaptureCameraListActivity_ViewBinding(CaptureCameraListActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureCameraListActivity_ViewBinding(CaptureCameraListActivity target, View source) {
    this.target = target;

    target.handledRv = Utils.findRequiredViewAsType(source, R.id.capture_camera_list_rv, "field 'handledRv'", RecyclerView.class);
    target.totalCountTv = Utils.findRequiredViewAsType(source, R.id.capture_camera_list_count_tv, "field 'totalCountTv'", TextView.class);
    target.list_face_recongotion_count_tv = Utils.findRequiredViewAsType(source, R.id.list_face_recongotion_count_tv, "field 'list_face_recongotion_count_tv'", TextView.class);
    target.list_face_capture_count_tv = Utils.findRequiredViewAsType(source, R.id.list_face_capture_count_tv, "field 'list_face_capture_count_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureCameraListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handledRv = null;
    target.totalCountTv = null;
    target.list_face_recongotion_count_tv = null;
    target.list_face_capture_count_tv = null;
  }
}
