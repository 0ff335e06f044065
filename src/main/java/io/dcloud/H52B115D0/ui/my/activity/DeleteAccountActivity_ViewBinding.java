/*
 * Binds DeleteAccountActivity's views to its layout and routes taps on checkCodeIv, sendCodeTv and
 * the delete button to onViewClicked, which picks an action by view id. The three EditTexts get
 * field references only. Each clickable view is also held here so unbind can detach its listener
 * after clearing the activity's fields; unbind works once and throws if called again.
 */
package io.dcloud.H52B115D0.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View view2131689981;

  private View view2131689984;

  private View view2131689986;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type makes binding fail with an
   * exception naming the field, so the layout must contain all six ids.
   */
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.checkCodeEt = Utils.findRequiredViewAsType(source, R.id.check_code_et, "field 'checkCodeEt'", EditText.class);
    target.msgCodeEt = Utils.findRequiredViewAsType(source, R.id.msg_code_et, "field 'msgCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_code_iv, "field 'checkCodeIv' and method 'onViewClicked'");
    target.checkCodeIv = Utils.castView(view, R.id.check_code_iv, "field 'checkCodeIv'", ImageView.class);
    view2131689981 = view;
    // The debouncing listener drops rapid repeat taps, so one tap on the image gives one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
    target.sendCodeTv = Utils.castView(view, R.id.send_msg_code_tv, "field 'sendCodeTv'", TextView.class);
    view2131689984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete button has no field on the activity; this private reference is the only one kept
    // for it.
    view = Utils.findRequiredView(source, R.id.delete_account_btn, "method 'onViewClicked'");
    view2131689986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // target is cleared before the views, so a second unbind call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.checkCodeEt = null;
    target.msgCodeEt = null;
    target.checkCodeIv = null;
    target.sendCodeTv = null;

    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689986.setOnClickListener(null);
    view2131689986 = null;
  }
}
