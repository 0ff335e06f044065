/*
 * Binds the activity's views to its fields after its layout is set. It also wires the
 * processed-count, unprocessed-count and floating-button views to onViewClicked through debouncing
 * listeners. The three clickable views are kept so that unbind can detach their listeners. unbind
 * also nulls every bound field and throws if it is called a second time.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.DragFloatActionButton;

public class AiFloodPreventionDetailActivityNew_ViewBinding implements Unbinder {
  private AiFloodPreventionDetailActivityNew target;

  /**
   * Holds the processed-count view so that unbind can remove its click listener; the next two
   * fields do the same for the other clickable views.
   */
  private View view2131296337;

  private View view2131296336;

  private View view2131296340;

  /**
   * Uses the window's decor view as the root, so ids are looked up in the activity's whole view
   * tree.
   */
  public AiFloodPreventionDetailActivityNew_ViewBinding(AiFloodPreventionDetailActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiFloodPreventionDetailActivityNew_ViewBinding(final AiFloodPreventionDetailActivityNew target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has the wrong type, so the layout
    // must contain every bound view.
    target.armingPositionTv = Utils.findRequiredViewAsType(source, R.id.arming_position_tv, "field 'armingPositionTv'", TextView.class);
    target.watchNameTv = Utils.findRequiredViewAsType(source, R.id.watch_name_tv, "field 'watchNameTv'", TextView.class);
    target.aiFloodPreventionDetailRenxingzhuapaiRv = Utils.findRequiredViewAsType(source, R.id.ai_flood_prevention_detail_renxingzhuapai_rv, "field 'aiFloodPreventionDetailRenxingzhuapaiRv'", RecyclerView.class);
    target.aiFloodPreventionDetailRenlianshibieRv = Utils.findRequiredViewAsType(source, R.id.ai_flood_prevention_detail_renlianshibie_rv, "field 'aiFloodPreventionDetailRenlianshibieRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ai_flood_prevention_detail_processed_tv, "field 'aiFloodPreventionDetailProcessedTv' and method 'onViewClicked'");
    target.aiFloodPreventionDetailProcessedTv = Utils.castView(view, R.id.ai_flood_prevention_detail_processed_tv, "field 'aiFloodPreventionDetailProcessedTv'", TextView.class);
    view2131296337 = view;
    // Debouncing drops a click that comes too soon after another one, which keeps the target from
    // reacting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_flood_prevention_detail_process_tv, "field 'aiFloodPreventionDetailProcessTv' and method 'onViewClicked'");
    target.aiFloodPreventionDetailProcessTv = Utils.castView(view, R.id.ai_flood_prevention_detail_process_tv, "field 'aiFloodPreventionDetailProcessTv'", TextView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notdata_renxingzhuapai = Utils.findRequiredViewAsType(source, R.id.notdata_renxingzhuapai, "field 'notdata_renxingzhuapai'", TextView.class);
    target.notdata_renlianshibie = Utils.findRequiredViewAsType(source, R.id.notdata_renlianshibie, "field 'notdata_renlianshibie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ai_prevention_floating_btn, "field 'mShoutBtn' and method 'onViewClicked'");
    target.mShoutBtn = Utils.castView(view, R.id.ai_prevention_floating_btn, "field 'mShoutBtn'", DragFloatActionButton.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiFloodPreventionDetailActivityNew target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.armingPositionTv = null;
    target.watchNameTv = null;
    target.aiFloodPreventionDetailRenxingzhuapaiRv = null;
    target.aiFloodPreventionDetailRenlianshibieRv = null;
    target.aiFloodPreventionDetailProcessedTv = null;
    target.aiFloodPreventionDetailProcessTv = null;
    target.notdata_renxingzhuapai = null;
    target.notdata_renlianshibie = null;
    target.mShoutBtn = null;

    // Detaching the listeners keeps later clicks from reaching the unbound activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
