/*
 * Wires LoginActivity's view fields and click handling to a layout, then undoes that wiring on
 * request. The constructors look up each required view under a root view and store it in the
 * activity's fields. Seven of the views get a debouncing click listener that forwards to the
 * activity's single onViewClicked, so that method must tell the views apart itself. The clickable
 * views are also kept in this object's private fields, because unbind needs them to detach
 * listeners after the activity's own references are cleared. unbind may run once; a second call
 * throws.
 */
package io.dcloud.H52B115D0.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  private View view2131689742;

  private View view2131689747;

  private View view2131689755;

  private View view2131689757;

  private View view2131689758;

  private View view2131689759;

  private View view2131689760;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's content can be
   * found; the window must already exist when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing from the layout or has the wrong type, the lookup fails with an
    // exception that quotes the description string. A layout change that drops one of these ids
    // therefore breaks binding at once.
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phone_delete_iv, "field 'loginPhoneDeleteIv' and method 'onViewClicked'");
    target.loginPhoneDeleteIv = Utils.castView(view, R.id.login_phone_delete_iv, "field 'loginPhoneDeleteIv'", ImageView.class);
    view2131689742 = view;
    // The debouncing listener drops repeat taps that come in quick succession, so one tap gives
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_delete_iv, "field 'loginPwdDeleteIv' and method 'onViewClicked'");
    target.loginPwdDeleteIv = Utils.castView(view, R.id.login_pwd_delete_iv, "field 'loginPwdDeleteIv'", ImageView.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views, like the phone field above, only get field references; taps on them are
    // not routed to onViewClicked.
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
    target.loginProtocolCb = Utils.findRequiredViewAsType(source, R.id.login_protocol_cb, "field 'loginProtocolCb'", CheckBox.class);
    target.loginProtocolTv = Utils.findRequiredViewAsType(source, R.id.login_protocol_tv, "field 'loginProtocolTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_pwd_tv, "field 'loginFindPwdTv' and method 'onViewClicked'");
    target.loginFindPwdTv = Utils.castView(view, R.id.login_find_pwd_tv, "field 'loginFindPwdTv'", TextView.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_more_tv, "field 'loginMoreTv' and method 'onViewClicked'");
    target.loginMoreTv = Utils.castView(view, R.id.login_more_tv, "field 'loginMoreTv'", TextView.class);
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin_tv, "field 'loginWxTv' and method 'onViewClicked'");
    target.loginWxTv = Utils.castView(view, R.id.login_weixin_tv, "field 'loginWxTv'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for its click only: no activity field receives it, so the private field
    // here is its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.login_cloud_service_tv, "method 'onViewClicked'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is cleared before anything else, a second call hits this check instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEt = null;
    target.loginPhoneDeleteIv = null;
    target.loginPwdDeleteIv = null;
    target.loginPwdEt = null;
    target.loginProtocolCb = null;
    target.loginProtocolTv = null;
    target.loginBtn = null;
    target.loginFindPwdTv = null;
    target.loginMoreTv = null;
    target.loginWxTv = null;

    // Listeners are detached through the private references, since the activity fields were just
    // nulled and one of these views never had a field.
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
  }
}
