/*
 * Settings screen that routes each row's click through one handler. The rows open web pages for
 * editing the profile and passwords, toggle a stored notification-sound flag, clear caches, log
 * out, or open account deletion. Clearing the cache wipes files, web cookies and web storage. A
 * handler message two seconds later restores the app's own cookies, hides the loading indicator
 * and returns to the home screen. The sound switch image mirrors the flag held in
 * SharedPreferencesUtil: initData reads it, and each click flips it.
 */
package io.dcloud.H52B115D0.ui.my.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.CookieUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    TitleBar mTitleBar;
    // Views and click handlers are bound by SettingActivity_ViewBinding
    TextView settingEditUserInfo;
    TextView settingEditLoginPwd;
    TextView settingEditPayPwd;
    TextView settingCleanCache;
    ImageView openNotifySound;


    @Override
    public int initLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Binding must happen here, before initData dereferences openNotifySound; until then the
        // view fields are null.
        ButterKnife.bind(this);

        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.setting_title);
    }

    @Override
    public void initListener() {

    }

    /**
     * The path is passed unchanged as the "jumpUrl" extra, so callers hand over relative paths
     * such as "/phoneMember/toEditPassword.html" and CommonH5Activity works out how to load them.
     */
    private void startActivity(String url){
        Intent intent = new Intent(this,CommonH5Activity.class);
        intent.putExtra("jumpUrl",url);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Shows the switch image that matches the stored flag; onOpenNotifySoundClick keeps image
        // and flag in step after this.
        boolean openNotifySound = SharedPreferencesUtil.getOpenNotifySound();
        if(openNotifySound){
            this.openNotifySound.setImageResource(R.mipmap.kaiguankai);
        }else{
            this.openNotifySound.setImageResource(R.mipmap.kaiguanguan);
        }
    }

    public void onViewClicked(View view) {
        Intent intent = null;
        // Every bound view calls this with itself, so its ID picks the action; an ID not listed
        // reaches default and does nothing.
        switch (view.getId()) {
            case R.id.setting_edit_user_info://修改用户信息
                startActivity("/phoneMember/toEditMember.html");
                break;
            case R.id.setting_edit_login_pwd:
                startActivity("/phoneMember/toEditPassword.html");
                break;
            case R.id.setting_edit_pay_pwd:
                startActivity("/phoneMember/toEditPayPassword.html");
                break;
            case R.id.setting_clean_cache:
                cleanCache();
                break;
            case R.id.setting_open_notify_sound_iv:
                onOpenNotifySoundClick();
                break;
            case R.id.loginout_btn:
                //退出登录
                SharedPreferencesUtil.loginOut();
                EventBus.getDefault().post(new UserModel());
                LoginActivity.logoutIM();
                goNativeHomePage();
                ToasUtil.showShort(getResources().getString(R.string.logout_success));
                break;
            case R.id.setting_delete_account:
                intent = new Intent(this,DeleteAccountActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Reads the current flag, shows the image for the opposite state, then stores the inverse; for
     * example, a stored true switches to the second image and writes false.
     */
    private void onOpenNotifySoundClick(){
        boolean openNotifySound = SharedPreferencesUtil.getOpenNotifySound();
        if(openNotifySound){
            this.openNotifySound.setImageResource(R.mipmap.kaiguanguan);
        }else{
            this.openNotifySound.setImageResource(R.mipmap.kaiguankai);
        }
        SharedPreferencesUtil.setOpenNotifySound(!openNotifySound);
    }

    private void cleanCache() {
        // The loading indicator stays up until addCookieHandler runs; cleanWebCache schedules that
        // message, so hiding depends on this call order.
        showLoadding();
        FileUtils.removeAllCacheData();
        cleanWebCache();
    }

    private void goNativeHomePage() {
        Intent mIntent = new Intent(this, HomeActivity.class);
        // Tab index 0 goes under "open_tab"; both logout and cache clearing end up here.
        mIntent.putExtra("open_tab", 0);
        startActivity(mIntent);
    }


    /**
     * Runs about two seconds after cleanWebCache. Cookies are re-added before the lifecycle check,
     * so they come back even when the screen is already closing; only the UI steps are skipped
     * then.
     */
    Handler addCookieHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            addLocalCookie();
            if (isFinishing() || isDestroyed()) {
                return;
            }
            hideLoadding();
            ToasUtil.showShort(getResources().getString(R.string.clean_cache_success));
            goNativeHomePage();

        }
    };

    public void cleanWebCache() {
        // createInstance must run before CookieSyncManager.getInstance is used on the older-API
        // branch below.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        // API 21 and later persist the cookie removal with flush; earlier versions use the sync
        // manager instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        // Web storage is wiped too, so pages lose their local data as well as their cookies.
        WebStorage.getInstance().deleteAllData();
        addCookieHandler.sendEmptyMessageDelayed(0,2000);
    }

    /**
     * 给webView添加cookie
     */
    public void addLocalCookie() {
        // Puts back, for Constant.kBase_url, the cookies that cleanWebCache removed: version,
        // source, device type, app name, and the stored phone and password values as read at call
        // time.
        CookieUtil.addCookie(this, Constant.kBase_url,
                "app_version=" + Util.getVerName(this),
                "fromSource=app",
                "deviceType=androidApp", "appName=xft",
                "cellphone=" + SharedPreferencesUtil.getUserPhone(),
                "password=" + SharedPreferencesUtil.getUserPwd());
    }
}
