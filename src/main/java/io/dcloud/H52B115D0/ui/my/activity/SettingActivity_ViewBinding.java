/*
 * Attaches SettingActivity's views by looking up seven required views by ID inside a root view.
 * Five of them are cast and written into the activity's fields. Each one gets a debouncing click
 * listener that calls onViewClicked with the clicked view; the logout and delete-account views get
 * a listener but no field. unbind reverses this once: it clears the activity fields, detaches the
 * listeners and drops its own references, so a second call throws.
 */
package io.dcloud.H52B115D0.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * These view references are kept only so unbind can detach each listener.
   */
  private View settingEditUserInfoView;
  private View settingEditLoginPwdView;
  private View settingEditPayPwdView;
  private View settingCleanCacheView;
  private View openNotifySoundView;
  private View loginoutBtnView;
  private View settingDeleteAccountView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the IDs can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing, and the description text names the field and
    // method in its message; castView throws in the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.setting_edit_user_info, "field 'settingEditUserInfo' and method 'onViewClicked'");
    target.settingEditUserInfo = Utils.castView(view, R.id.setting_edit_user_info, "field 'settingEditUserInfo'", TextView.class);
    settingEditUserInfoView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a posted runnable
    // re-enables them, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_edit_login_pwd, "field 'settingEditLoginPwd' and method 'onViewClicked'");
    target.settingEditLoginPwd = Utils.castView(view, R.id.setting_edit_login_pwd, "field 'settingEditLoginPwd'", TextView.class);
    settingEditLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_edit_pay_pwd, "field 'settingEditPayPwd' and method 'onViewClicked'");
    target.settingEditPayPwd = Utils.castView(view, R.id.setting_edit_pay_pwd, "field 'settingEditPayPwd'", TextView.class);
    settingEditPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clean_cache, "field 'settingCleanCache' and method 'onViewClicked'");
    target.settingCleanCache = Utils.castView(view, R.id.setting_clean_cache, "field 'settingCleanCache'", TextView.class);
    settingCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_open_notify_sound_iv, "field 'openNotifySound' and method 'onViewClicked'");
    target.openNotifySound = Utils.castView(view, R.id.setting_open_notify_sound_iv, "field 'openNotifySound'", ImageView.class);
    openNotifySoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click method needs this view, so nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.loginout_btn, "method 'onViewClicked'");
    loginoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_delete_account, "method 'onViewClicked'");
    settingDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so any later call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingEditUserInfo = null;
    target.settingEditLoginPwd = null;
    target.settingEditPayPwd = null;
    target.settingCleanCache = null;
    target.openNotifySound = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // activity reachable through its views.
    settingEditUserInfoView.setOnClickListener(null);
    settingEditUserInfoView = null;
    settingEditLoginPwdView.setOnClickListener(null);
    settingEditLoginPwdView = null;
    settingEditPayPwdView.setOnClickListener(null);
    settingEditPayPwdView = null;
    settingCleanCacheView.setOnClickListener(null);
    settingCleanCacheView = null;
    openNotifySoundView.setOnClickListener(null);
    openNotifySoundView = null;
    loginoutBtnView.setOnClickListener(null);
    loginoutBtnView = null;
    settingDeleteAccountView.setOnClickListener(null);
    settingDeleteAccountView = null;
  }
}
