/*
 * Binds the pile_view child of a source view into PileAvertView.pileView, failing if that child is
 * missing or has another type. Unbinding clears the field again.
 */
package io.dcloud.H52B115D0.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class PileAvertView_ViewBinding implements Unbinder {
  private PileAvertView target;

  public PileAvertView_ViewBinding(PileAvertView target) {
    // The target view itself is used as the view searched for the child.
    this(target, target);
  }

  public PileAvertView_ViewBinding(PileAvertView target, View source) {
    this.target = target;

    target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
  }

  @Override
  public void unbind() {
    PileAvertView target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pileView = null;
  }
}
