/*
 * Wires the views of a ParentalFragmentNew layout to the fragment's fields and detaches them
 * again, following ButterKnife's Unbinder contract. The constructor needs the inflated layout as
 * source. It looks up each field by id, casts each typed field, and attaches debounced click
 * listeners that route both the logo image and the logo-change text to target.onViewClicked.
 * unbind reverses this once, nulling each field and removing both listeners, so the fragment stops
 * referencing the view tree.
 */
package io.dcloud.H52B115D0.ui.parental.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.parental.home.widget.AutoPollRecyclerView;
import io.dcloud.H52B115D0.views.CircleImageView;

/**
 * 家长端首页
 * ButterKnife
 */
public class ParentalFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which marks the binding as
   * already cleared.
   */
  private ParentalFragmentNew target;

  /**
   * Kept only so unbind can remove the click listener from the logo image, since the fragment
   * field is nulled separately.
   */
  private View logoView;

  private View logoChangeView;

  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids, or holding a view of
   * another type, fails here with an exception instead of leaving a null field.
   */
  public ParentalFragmentNew_ViewBinding(final ParentalFragmentNew target, View source) {
    this.target = target;

    View view;
    target.parentalLogoIv = Utils.castView(view = Utils.findRequiredView(source, R.id.parental_logo_iv, "field 'parentalLogoIv' and method 'onViewClicked'"), R.id.parental_logo_iv, "field 'parentalLogoIv'", CircleImageView.class);
    logoView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. It passes the
    // clicked view so onViewClicked can tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.parental_up_layout, "field 'upLayout'", RelativeLayout.class);
    target.parentalLogoChangeTv = Utils.castView(view = Utils.findRequiredView(source, R.id.parental_logo_change_tv, "field 'parentalLogoChangeTv' and method 'onViewClicked'"), R.id.parental_logo_change_tv, "field 'parentalLogoChangeTv'", TextView.class);
    logoChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.logoLayout = Utils.findRequiredViewAsType(source, R.id.logo_layout, "field 'logoLayout'", RelativeLayout.class);
    target.parentalTipTv = Utils.findRequiredViewAsType(source, R.id.parental_tip_tv, "field 'parentalTipTv'", TextView.class);
    target.schoolmanagerTemperatureTv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_temperature_tv, "field 'schoolmanagerTemperatureTv'", TextView.class);
    target.parentalNameTv = Utils.findRequiredViewAsType(source, R.id.parental_name_tv, "field 'parentalNameTv'", TextView.class);
    target.parentalPhoneTv = Utils.findRequiredViewAsType(source, R.id.parental_phone_tv, "field 'parentalPhoneTv'", TextView.class);
    target.parentalTypeTv = Utils.findRequiredViewAsType(source, R.id.parental_type_tv, "field 'parentalTypeTv'", TextView.class);
    target.schoolmanagerInfoLayout = Utils.findRequiredViewAsType(source, R.id.schoolmanager_info_layout, "field 'schoolmanagerInfoLayout'", LinearLayout.class);
    target.schoolmanagerTopLayout = Utils.findRequiredViewAsType(source, R.id.schoolmanager_top_layout, "field 'schoolmanagerTopLayout'", LinearLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    target.rvAd = Utils.findRequiredViewAsType(source, R.id.rv_ad, "field 'rvAd'", RecyclerView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvTab2 = Utils.findRequiredViewAsType(source, R.id.rv_tab2, "field 'rvTab2'", RecyclerView.class);
    // The view with id rv_bottom must be an AutoPollRecyclerView in the layout, otherwise the cast
    // fails.
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", AutoPollRecyclerView.class);
    target.rlXiaopai = Utils.findRequiredViewAsType(source, R.id.iv_xiaopai, "field 'rlXiaopai'", ImageView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Only looked up, not cast, so a view of any type is accepted.
    target.v_card = Utils.findRequiredView(source, R.id.v_card, "field 'v_card'");
  }

  @Override
  public void unbind() {
    ParentalFragmentNew target = this.target;
    // A second unbind call throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released, while the local copy is still
    // used to null the fields below.
    this.target = null;

    target.parentalLogoIv = null;
    target.upLayout = null;
    target.parentalLogoChangeTv = null;
    target.logoLayout = null;
    target.parentalTipTv = null;
    target.schoolmanagerTemperatureTv = null;
    target.parentalNameTv = null;
    target.parentalPhoneTv = null;
    target.parentalTypeTv = null;
    target.schoolmanagerInfoLayout = null;
    target.schoolmanagerTopLayout = null;
    target.rvTop = null;
    target.rvCard = null;
    target.rvAd = null;
    target.rvTab = null;
    target.rvTab2 = null;
    target.rvBottom = null;
    target.rlXiaopai = null;
    target.llCard = null;
    target.llTop = null;
    target.llBottom = null;
    target.v_card = null;

    // Removing the listeners means the views no longer call into the fragment after unbind.
    logoView.setOnClickListener(null);
    logoView = null;
    logoChangeView.setOnClickListener(null);
    logoChangeView = null;
  }
}
