/*
 * Connects MyFragment's view fields and click handling to the views of its inflated layout, in
 * ButterKnife style. The constructor looks up each view by id, casts it to the field's type and
 * assigns it. For the six tappable views it also sets a debouncing listener that forwards to
 * onViewClicked. Those six views are kept in fields so that unbind can remove their listeners
 * after clearing every fragment field it set.
 */
package io.dcloud.H52B115D0.ui.my.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and its null value is how a second unbind is
   * detected.
   */
  private MyFragment target;

  private View logoView;
  private View singInView;
  private View signInTrueView;
  private View balanceView;
  private View incomeView;
  private View payView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error ButterKnife raises when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.my_logo_iv, "field 'myLogoIv' and method 'onViewClicked'");
    target.myLogoIv = Utils.castView(view, R.id.my_logo_iv, "field 'myLogoIv'", CircleImageView.class);
    logoView = view;
    // The listener calls the fragment until unbind removes it, and the debouncing base class drops
    // clicks that come in quick succession, so one tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks are looked up and cast in one call, and no reference to them is
    // kept here.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sing_in_tv, "field 'singInTv' and method 'onViewClicked'");
    target.singInTv = Utils.castView(view, R.id.sing_in_tv, "field 'singInTv'", TextView.class);
    singInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_true_iv, "field 'signInTrueIv' and method 'onViewClicked'");
    target.signInTrueIv = Utils.castView(view, R.id.sign_in_true_iv, "field 'signInTrueIv'", ImageView.class);
    signInTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.signInCountTv = Utils.findRequiredViewAsType(source, R.id.sign_in_count_tv, "field 'signInCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_balance_tv, "field 'myBalanceTv' and method 'onViewClicked'");
    target.myBalanceTv = Utils.castView(view, R.id.my_balance_tv, "field 'myBalanceTv'", TextView.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_income_tv, "field 'myIncomeTv' and method 'onViewClicked'");
    target.myIncomeTv = Utils.castView(view, R.id.my_income_tv, "field 'myIncomeTv'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_tv, "field 'myPayTv' and method 'onViewClicked'");
    target.myPayTv = Utils.castView(view, R.id.my_pay_tv, "field 'myPayTv'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list, header layout and balance layout are bound last. initData reads balance_layout and
    // myRecyclerView, so binding has to finish before the fragment loads data.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.myUpLayout = Utils.findRequiredViewAsType(source, R.id.my_up_layout, "field 'myUpLayout'", LinearLayout.class);
    target.balance_layout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balance_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // this.target is cleared before the remaining steps, so a second call fails at this check
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field assigned in the constructor is set back to null, so the fragment holds
    // no views once unbound.
    target.myLogoIv = null;
    target.userNameTv = null;
    target.singInTv = null;
    target.signInTrueIv = null;
    target.signInCountTv = null;
    target.myBalanceTv = null;
    target.myIncomeTv = null;
    target.myPayTv = null;
    target.myRecyclerView = null;
    target.myUpLayout = null;
    target.balance_layout = null;

    // Removing the listeners stops a view that outlives the binding from calling back into the
    // fragment.
    logoView.setOnClickListener(null);
    logoView = null;
    singInView.setOnClickListener(null);
    singInView = null;
    signInTrueView.setOnClickListener(null);
    signInTrueView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
