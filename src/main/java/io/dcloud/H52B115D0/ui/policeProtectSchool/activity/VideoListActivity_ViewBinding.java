/*
 * ButterKnife binding that looks up data_rv in the activity's view tree and assigns it to the
 * activity's field. Calling unbind clears the field, and a second call throws
 * IllegalStateException.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type.
    target.data_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'data_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the field is cleared, so any later unbind fails fast.
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_rv = null;
  }
}
