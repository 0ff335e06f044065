/*
 * Login screen, plus static helpers that other screens use to check login state, route through
 * login and log out. Login state is the stored user id, and an empty id means logged out. A
 * destination intent can be parked in the static goToIntent; when LoginBaseActivity reports
 * success through onLoginSuccess, it is launched once, cleared, and this screen closes. Logging
 * out clears stored user data, ends the Tencent IM session, uninitializes TUIKit and posts a new
 * UserModel on EventBus. The activity registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package io.dcloud.H52B115D0.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.LoginBaseActivity;
import io.dcloud.H52B115D0.share.WXApiUtil;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.ui.login.model.WeixinLoginModel;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.MD5Encoder;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends LoginBaseActivity {


    /**
     * Static, so it is shared by all instances and outlives this activity; only
     * loginSuccessToIntent clears it.
     */
    private static Intent goToIntent;

    TitleBar mTitleBar;
    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_phone_delete_iv)
    ImageView loginPhoneDeleteIv;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    @BindView(R.id.login_pwd_delete_iv)
    ImageView loginPwdDeleteIv;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_find_pwd_tv)
    TextView loginFindPwdTv;
    @BindView(R.id.login_more_tv)
    TextView loginMoreTv;
    @BindView(R.id.login_weixin_tv)
    TextView loginWxTv;
    @BindView(R.id.login_protocol_tv)
    TextView loginProtocolTv;
    @BindView(R.id.login_protocol_cb)
    CheckBox loginProtocolCb;

    /**
     * Opens login when no user id is stored and the target directly otherwise; in both branches
     * the target is also stored in goToIntent.
     */
    public static void openUiBefaultCheckLogin(Context context, Intent _goToIntent) {
        goToIntent = _goToIntent;
        if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId())) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(goToIntent);
        }
    }

    //切换账户
    public static void changeLogin(Context context, Intent _goToIntent) {
        // Always opens login, even when a user id is stored, and parks the target to open after
        // the new login.
        goToIntent = _goToIntent;
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Returns false after opening login when no user id is stored, so callers go on only on true;
     * no destination is saved here.
     */
    public static boolean openUiBefaultCheckLogin(Context context) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId())) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(SharedPreferencesUtil.getUserId());
    }


    /**
     * The stored data is cleared before the IM logout call, and the toast and event follow right
     * after it, without waiting for its callback.
     */
    public static void logout() {
        SharedPreferencesUtil.loginOut();

        // Both callbacks end in the anonymous class's own private logout, which shadows the static
        // method, so TUIKit is uninitialized on success and on failure without recursion.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.toastLongMessage("logout fail: " + i + "=" + s);
                logout();
            }

            @Override
            public void onSuccess() {
                logout();
            }

            private void logout() {
                TUIKit.unInit();
            }
        });
        ToasUtil.showLong("退出登录成功");
        EventBus.getDefault().post(new UserModel());

    }

    /**
     * Works like logout but shows no success toast, and its IM logout shows no error message.
     */
    public static void logoutNoToast() {
        SharedPreferencesUtil.loginOut();
        logoutIM();
        EventBus.getDefault().post(new UserModel());
    }

    /**
     * Ends the IM session and uninitializes TUIKit whatever the result; checkLogin calls it before
     * each login request.
     */
    public static void logoutIM() {

        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                logout();
            }

            @Override
            public void onSuccess() {
                logout();
            }

            private void logout() {
                TUIKit.unInit();
            }
        });

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Binding must come before any use of the @BindView fields that follow.
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.login);

        // Builds the agreement line from plain text, a clickable user-agreement span, plain text
        // and a clickable privacy span; each span covers its whole string.
        loginProtocolTv.append(getResources().getString(R.string.agree));
        SpannableString protocolSpannableString = new SpannableString(getResources().getString(R.string.protocol_user));
        protocolSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                startActivity("https://files.example/%23member/UserAgreement.html");

            }

        }, 0, protocolSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginProtocolTv.append(protocolSpannableString);
        loginProtocolTv.append(getResources().getString(R.string.with));

        SpannableString privateSpannableString = new SpannableString(getResources().getString(R.string.protocol_private));
        privateSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私协议
                startActivity("https://files.example/%23member/PrivacyProtocol.html");
            }

        }, 0, privateSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginProtocolTv.append(privateSpannableString);
        // LinkMovementMethod routes taps on the text view to the ClickableSpans; without it the
        // two spans would not respond.
        loginProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());

        loginPhoneEt.requestFocus();
    }

    /**
     * Opens CommonH5Activity with the value in the jumpUrl extra; this overload gets full
     * agreement addresses, while startH5Page gets site paths.
     */
    private void startActivity(String jumpUrl) {
        Intent intent = new Intent(this, CommonH5Activity.class);
        intent.putExtra("jumpUrl", jumpUrl);
        startActivity(intent);
    }

    @Override
    public void initListener() {
        loginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; INVISIBLE keeps its layout
                // space, so the row does not shift.
                if (loginPhoneEt.getText().toString().length() > 0) {
                    loginPhoneDeleteIv.setVisibility(View.VISIBLE);
                } else {
                    loginPhoneDeleteIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (loginPwdEt.getText().toString().length() > 0) {
                    loginPwdDeleteIv.setVisibility(View.VISIBLE);
                } else {
                    loginPwdDeleteIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.login_phone_delete_iv, R.id.login_pwd_delete_iv, R.id.login_btn, R.id.login_find_pwd_tv, R.id.login_cloud_service_tv, R.id.login_weixin_tv, R.id.login_more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_phone_delete_iv:
                // Setting empty text fires the phone TextWatcher, which hides the clear icon
                // again.
                this.loginPhoneEt.setText("");
                break;
            case R.id.login_pwd_delete_iv:
                this.loginPwdEt.setText("");
                break;
            case R.id.login_btn:
                checkLogin();
                break;
            case R.id.login_find_pwd_tv:
                //忘记密码
                startH5Page("/phoneLoginReg/toretrievePassword.html");
                break;
            case R.id.login_cloud_service_tv:
                //登录页面在线客服
                startH5Page("/phoneJxtFeedback/goAddJxtFeedback.html?jxtClassId=system&type=unLogin");
                break;
            case R.id.login_weixin_tv:
                //微信登录
                startWxLogin();
                break;
            case R.id.login_more_tv:
                //关于我们
                startH5Page("/phoneMember/toAboutUs.html");
                break;
            default:
                break;
        }
    }

    private void startWxLogin() {
        WXApiUtil wxApiUtil = new WXApiUtil(this, "WEIXIN_APP_ID_PLACEHOLDER");
        wxApiUtil.startWxLogin();
    }

    private void startH5Page(String jumpUrl) {
        Intent intent = new Intent(this, CommonH5Activity.class);
        intent.putExtra("jumpUrl", jumpUrl);
        startActivity(intent);
    }

    private void checkLogin() {
        //手机号
        String mobile = loginPhoneEt.getText().toString().replace(" ", "");
        // All spaces are removed first, so "138 0000 0000" is sent as "13800000000" and a field
        // holding only spaces counts as empty.
        if (TextUtils.isEmpty(mobile)) {
            ToasUtil.showLong(getResources().getString(R.string.phone_num_hint));
            return;
        }
        //密码
        String pwd = loginPwdEt.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(pwd)) {
            ToasUtil.showLong(getResources().getString(R.string.pwd_hint));
            return;
        }
        //是否点击协议
        if (!loginProtocolCb.isChecked()) {
            ToasUtil.showLong(getResources().getString(R.string.login_protocol_agree));
            return;

        }

        // Reached only after the phone, password and agreement checks pass, in that order;
        // onLoginSuccess hides this indicator.
        showLoadding();
        //先登出im
        logoutIM();
        // The password is handed to getLoginData as its MD5 encoding, not as typed.
        try {
            //登录
            getLoginData(mobile, MD5Encoder.encode(pwd));
        } catch (Exception e) {
        }
    }

    /**
     * Hides the indicator started in checkLogin, then hands off to the pending destination.
     */
    @Override
    public void onLoginSuccess() {
        hideLoadding();
        loginSuccessToIntent();
    }

    /**
     * The destination starts before finish so that it opens in place of this screen, and it is
     * cleared so a later login does not reopen it; with no destination the screen simply closes.
     */
    private void loginSuccessToIntent() {
        //成功
        if (goToIntent != null) {
            startActivity(goToIntent);
            goToIntent = null;
        }
        ToasUtil.showLong(getResources().getString(R.string.login_success));
        finish();
    }

    /**
     * Because delivery is sticky and on the main thread, a WeixinLoginModel posted before this
     * screen registered is still received once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeixinLoginModel weixinLoginModel) {
        ELog.e("openId:" + weixinLoginModel.getOpenId());
        // The event is ignored unless both the access value and openId are non-empty; when both
        // are present, the only action is a toast with the openId.
        if (TextUtils.isEmpty(weixinLoginModel.getAccess()) || TextUtils.isEmpty(weixinLoginModel.getOpenId())) {
            return;
        }

        ToasUtil.showLong("openId:" + weixinLoginModel.getOpenId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this finished activity or delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }
}
