/*
 * Logs a user into the app with a phone number and password, then starts the Tencent IM session
 * and vendor push tokens for that user. onStartAppInitLoginData, or a direct call to getLoginData,
 * posts the credentials with device and JPush identifiers to the login endpoint. On a non-null
 * model it wipes web cookies and storage, saves the user and credentials to SharedPreferences,
 * sets fresh cookies, starts IM login, clears the chat database, calls the subclass hook
 * onLoginSuccess and broadcasts the model on EventBus. autoLoginIm reuses the saved IM identity
 * and falls back to a full login when IM or profile login fails. After any successful IM login,
 * prepareThirdPushToken hands push tokens to the IM SDK.
 */
package io.dcloud.H52B115D0.base.activity;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.squareup.okhttp.Headers;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.demo.thirdpush.ThirdPushTokenMgr;
import com.tencent.qcloud.tim.demo.utils.DemoLog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.database.DatabaseUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.CookieUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 获得账号密码
 */

public abstract class LoginBaseActivity extends BaseActivity {
    /***********************启动app账号登录 start***************************/

    /**
     * 启动app登录，读取账号和密码登录APP
     */
    public void onStartAppInitLoginData() {
        String phone = SharedPreferencesUtil.getUserPhone();
        String pwd = SharedPreferencesUtil.getUserPwd();
        // Both values are saved only by a successful login, so if either is missing no request is
        // sent and the user stays logged out.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            getLoginData(phone, pwd);//使用本地保存的数据登录app
        }

    }

    /**
     * 登录成功回调，子类（activity）需要执行具体结果
     */
    public abstract void onLoginSuccess();

    /**
     * 登录接口
     */
    public void getLoginData(final String phone, final String pwd) {
        String deviceId = Util.getInfoDevice(LoginBaseActivity.this);
        String deviceName = Util.getInfoDevice(LoginBaseActivity.this);
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        RequestParams params = new RequestParams();
        params.add("phoneId", deviceId);
        params.add("phoneName", deviceName);
        params.add("registrationId", registrationID);
        params.add("cellphone", phone);
        params.add("password", pwd);
        // The path is relative to HttpClient's base; the parsed UserModel reaches onSuccessTrue or
        // onSuccessFalse depending on the result.
        HttpClient.post("/phoneLoginReg/login.html", params, new HttpClient.WtmHttpResultCallback<UserModel>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, UserModel model) {
                // cleanWebCache runs first so it cannot erase the cookies added later, and
                // addLocalCookie reads back the phone and password saved just before it, so these
                // steps must keep this order.
                if (model != null) {
                    cleanWebCache();//登录成功，清除旧缓存
                    SharedPreferencesUtil.saveUserInfo(model);//信息保存到本地
                    SharedPreferencesUtil.saveUserPhone(phone);//手机保存到本地
                    SharedPreferencesUtil.saveUserPwd(pwd);//密码保存到本地
                    addLocalCookie();//登录成功，添加cookie
                    loginIm(model);//登录成功，登录IM
                    // Clearing the chat database when the user changes keeps a previous account's
                    // messages out of the new session.
                    DatabaseUtil.deleteDatabaseData();//改变用户，清除数据库
                    onLoginSuccess();//留给子类做出处理
                    // The UserModel itself is the event; the subclass hook has already run before
                    // subscribers receive it.
                    EventBus.getDefault().post(model);//通知其他页面
                }
            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String responseString, UserModel model) {
                // A remark equal to the password-error text gets a fixed short toast, and any
                // other remark is shown as is in a long toast. The loading indicator is hidden
                // here, while the success branch does not hide it.
                if (TextUtils.equals("密码错误", model.getRemark())) {
                    ToasUtil.showShort("密码错误,请重新登录");
                } else {
                    ToasUtil.showLong(model.getRemark());
                }
                hideLoadding();
            }
        });
    }

    /**
     * 清除本地缓存
     */
    public void cleanWebCache() {
        // Creates the sync manager that the pre-API-21 branch calls getInstance on.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        // From API 21, flush writes the cookie changes to storage; earlier versions need
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        // Also drops all web storage data, so pages start with no stored state after a login.
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 登录成功，添加cookie
     */
    private void addLocalCookie() {
        // Existing WebView cookies are cleared first, so only the set below is present.
        CookieUtil.clearWebViewCookie(LoginBaseActivity.this);
        // Cookie strings for Constant.kBase_url carry the app version, source, device type, app
        // name and the phone and password saved by getLoginData.
        CookieUtil.addCookie(LoginBaseActivity.this, Constant.kBase_url, "app_version=" + Util.getVerName(this),
                "fromSource=app", "deviceType=androidApp", "appName=xft",
                "cellphone=" + SharedPreferencesUtil.getUserPhone(),
                "password=" + SharedPreferencesUtil.getUserPwd());
    }

    /***********************启动app账号登录 end***************************/

    /***********************登录腾讯账号 start***************************/

    /**
     * 登录IM
     */
    private void loginIm(final UserModel model) {
        // Logs into IM with the member id and signature from the login response; push tokens are
        // prepared only after success, because the vendor token must be set after IM login.
        TUIKit.login(model.getMemberId(), model.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onError(final String module, final int errCode, final String errMsg) {
                DemoLog.i("BaseActivity", "im login failed, module: " + module + " errCode: " + errCode + " errMsg: " + errMsg);
                // The toast goes through runOnUiThread so it is shown on the main thread, whatever
                // thread the error callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToasUtil.showShort("IM登录失败: " + errMsg);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                prepareThirdPushToken();
            }
        });
        //ProfileManager：是用户基本资料管理类，这里初始化并写入基本资料
        ProfileManager.getInstance().login(model.getMemberId(),
                model.getUserSig(),
                getLoginImName(model),
                model.getImgUrl(),
                new ProfileManager.ActionCallback() {
                    // The profile login result is ignored here, unlike in autoLoginIm, where a
                    // failure falls back to a full login.
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(int code, String desc) {
                    }
                });
    }

    /**
     * Picks the IM display name: nick first, then name, else an empty string. For example, an
     * empty nick and a set name gives the name.
     */
    private String getLoginImName(UserModel model) {
        if (!TextUtils.isEmpty(model.getNick())) {
            return model.getNick();//优先取老师上传的名字
        }
        if (!TextUtils.isEmpty(model.getName())) {
            return model.getName();//如果姓名为空则 取职员姓名
        }
        return "";
    }

    /**
     * 登录腾讯im 账号
     */
    public void autoLoginIm() {
        // Uses the id and signature saved by an earlier login and skips the HTTP login. On IM
        // failure it runs onStartAppInitLoginData, which sends a request only if a phone and
        // password are stored.
        TUIKit.login(SharedPreferencesUtil.getUserId(), SharedPreferencesUtil.getUserSign(), new IUIKitCallBack() {
            @Override
            public void onError(final String module, final int errCode, final String errMsg) {
                onStartAppInitLoginData();
            }

            @Override
            public void onSuccess(Object data) {
                prepareThirdPushToken();
            }
        });
        //ProfileManager：是用户基本资料管理类，这里初始化并写入基本资料
        ProfileManager.getInstance().login(SharedPreferencesUtil.getUserId(),
                SharedPreferencesUtil.getUserSign(),
                TextUtils.isEmpty(SharedPreferencesUtil.getUserRealName()) ? SharedPreferencesUtil.getUserNike() : SharedPreferencesUtil.getUserRealName(),
                SharedPreferencesUtil.getUserImg(),
                new ProfileManager.ActionCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    // A failed profile login also starts the full login, so an IM failure and a
                    // profile failure each send their own login request.
                    @Override
                    public void onFailed(int code, String desc) {
                        onStartAppInitLoginData();
                    }
                });
    }

    /**
     * 设置离线消息推送
     */
    private void setOfflinePushConfig() {
        //离线推送配置类
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        // 是否打开离线消息推送
        settings.setEnabled(true);
        // 设置C2C消息提示铃声
        settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + getPackageName() + "/2131623946"));
        // 设置群消息提示铃声
        settings.setGroupMsgRemindSound(Uri.parse("android.resource://" + getPackageName() + "/2131623946"));
        // 将离线消息推送设置下发
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    /**
     * 准备厂商推送的token
     */
    private void prepareThirdPushToken() {
        // Sends whatever token ThirdPushTokenMgr already holds to IM; the vendor branches below
        // may supply a token afterwards.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

        // For Huawei, the HMS agent is connected and a token requested; only the connect and token
        // result codes are logged here.
        if (IMFunc.isBrandHuawei()) {
            //华为离线推送
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    DemoLog.i("BaseActivity", "huawei push HMS connect end:" + rst);
                }
            });
            getHuaWeiPushToken();
        }

        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 0) {
                        //vivo 打开接口调用成功后，调用 getRegId 接口来获取 Token
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        DemoLog.i("BaseActivity", "vivopush open vivo push success regId = " + regId);
                        // The regId is stored before setPushTokenToTIM so that call sends this id.
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        //设置到 IMSDK , 第三方的Token必须在IMSDK登录之后设置
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        DemoLog.i("BaseActivity", "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }
    }

    /**
     * 获取华为推送的token
     */
    private void getHuaWeiPushToken() {
        // Only the result code is logged; no token is handled in this callback.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                DemoLog.i("BaseActivity", "huawei push get token result code: " + rtnCode);
            }
        });

    }

    /***********************登陆腾讯账号 结束***************************/

}
