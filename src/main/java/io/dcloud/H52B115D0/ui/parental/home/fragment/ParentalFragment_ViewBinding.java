/*
 * Connects a ParentalFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view under the source view by resource id, casts it and stores it in one of the
 * fragment's fields. It also hooks the logo image, the change-logo text and the classing text to
 * the fragment's single onViewClicked handler. unbind reverses all of this, nulling every field it
 * set and detaching those three listeners. It may run only once per binding, and only after the
 * constructor has completed.
 */
package io.dcloud.H52B115D0.ui.parental.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.CircleImageView;

public class ParentalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ParentalFragment target;

  /**
   * Kept only so unbind can remove the logo image's click listener; the next two fields do the
   * same for the change-logo text and the classing text.
   */
  private View view2131297779;

  private View view2131297778;

  private View view2131298385;

  public ParentalFragment_ViewBinding(final ParentalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.parental_logo_iv, "field 'parentalLogoIv' and method 'onViewClicked'");
    target.parentalLogoIv = Utils.castView(view, R.id.parental_logo_iv, "field 'parentalLogoIv'", CircleImageView.class);
    view2131297779 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a burst of taps
    // reaches onViewClicked once; all three clickable views share this handler, so onViewClicked
    // must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step, used for views that need no
    // click listener.
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.parental_up_layout, "field 'upLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.parental_logo_change_tv, "field 'parentalLogoChangeTv' and method 'onViewClicked'");
    target.parentalLogoChangeTv = Utils.castView(view, R.id.parental_logo_change_tv, "field 'parentalLogoChangeTv'", TextView.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.logoLayout = Utils.findRequiredViewAsType(source, R.id.logo_layout, "field 'logoLayout'", RelativeLayout.class);
    target.parentalTipTv = Utils.findRequiredViewAsType(source, R.id.parental_tip_tv, "field 'parentalTipTv'", TextView.class);
    target.schoolmanagerTemperatureTv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_temperature_tv, "field 'schoolmanagerTemperatureTv'", TextView.class);
    target.parentalNameTv = Utils.findRequiredViewAsType(source, R.id.parental_name_tv, "field 'parentalNameTv'", TextView.class);
    target.parentalPhoneTv = Utils.findRequiredViewAsType(source, R.id.parental_phone_tv, "field 'parentalPhoneTv'", TextView.class);
    target.parentalTypeTv = Utils.findRequiredViewAsType(source, R.id.parental_type_tv, "field 'parentalTypeTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.card_no_tv, "field 'cardNoTv'", TextView.class);
    target.cardNoLayout = Utils.findRequiredViewAsType(source, R.id.member_cardno_layout, "field 'cardNoLayout'", LinearLayout.class);
    target.schoolmanagerInfoLayout = Utils.findRequiredViewAsType(source, R.id.schoolmanager_info_layout, "field 'schoolmanagerInfoLayout'", LinearLayout.class);
    // Same pattern as the two clickable views above: field assignment, stored view, then debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.teacher_classing_tv, "field 'teacherClassingTv' and method 'onViewClicked'");
    target.teacherClassingTv = Utils.castView(view, R.id.teacher_classing_tv, "field 'teacherClassingTv'", TextView.class);
    view2131298385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parentalClassTv = Utils.findRequiredViewAsType(source, R.id.parental_class_tv, "field 'parentalClassTv'", TextView.class);
    target.parentalUpMenuRv = Utils.findRequiredViewAsType(source, R.id.parental_up_menu_rv, "field 'parentalUpMenuRv'", RecyclerView.class);
    target.schoolmanagerTopLayout = Utils.findRequiredViewAsType(source, R.id.schoolmanager_top_layout, "field 'schoolmanagerTopLayout'", LinearLayout.class);
    target.parentalMenuRv = Utils.findRequiredViewAsType(source, R.id.parental_menu_rv, "field 'parentalMenuRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParentalFragment target = this.target;
    // A second unbind call fails here rather than silently nulling fields of a fragment that may
    // already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the binding no longer refers to the fragment even if a
    // later line throws.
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
    target.cardNoTv = null;
    target.cardNoLayout = null;
    target.schoolmanagerInfoLayout = null;
    target.teacherClassingTv = null;
    target.parentalClassTv = null;
    target.parentalUpMenuRv = null;
    target.schoolmanagerTopLayout = null;
    target.parentalMenuRv = null;

    // The anonymous listeners capture the fragment, so they are removed to stop the views keeping
    // the fragment reachable.
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
    view2131298385.setOnClickListener(null);
    view2131298385 = null;
  }
}
