/*
 * Receives callbacks from the WeChat OpenSDK and turns them into app actions. onCreate and
 * onNewIntent hand each incoming intent to IWXAPI.handleIntent. That call invokes onReq for
 * messages opened from WeChat, or onResp for login and share results. onReq reads a JSON extension
 * string and opens the matching screen; for student homework it first fetches the record through
 * getHomeworkDetaildata. A successful login runs two chained asynchronous HTTP calls,
 * getAccessToken and then getUserInfo, and ends by posting a WeixinLoginModel on EventBus.
 */
package io.dcloud.H52B115D0.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.activity.CorrectedHomeworkActivity;
import io.dcloud.H52B115D0.homework.activity.SubmitHomeworkActivity;
import io.dcloud.H52B115D0.homework.activity.TeacherHomeworkDetailActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkDetailModel;
import io.dcloud.H52B115D0.ui.classLive.activity.ClassLiveActivity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.login.model.WeixinLoginModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.activity.SchoolTelevisionActivity;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.LoadingUtil;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.util.UILauncher;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK opens this activity to deliver results, and it passes itself as the handler to
 * handleIntent so that onReq and onResp run here.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate before any intent is dispatched; onNewIntent relies on it already existing.
     */
    private IWXAPI api;
    /**
     * Extra key set to true on screens opened from a WeChat message, so the target activity can
     * tell where it was started from.
     */
    public static final String IS_FROM_WX = "is_from_wx";
    /**
     * Value of req.getType() for ShowMessageFromWX requests, the only request type onReq acts on.
     */
    private static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;
    /**
     * Response types compared in onResp; only LOGIN is tested there, and any other type is handled
     * as a share result.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must be created and registered before handleIntent can dispatch the
        // launching intent to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.registerApp("YOUR_WEIXIN_APP_ID");
        Intent intent = getIntent();
        api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent when the running activity is
        // reused instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

        // Only the show-message type is handled; requests of any other type fall to default and
        // are ignored.
        switch (req.getType()) {
            case COMMAND_SHOWMESSAGE_FROM_WX:
                if (req instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req req1 = (ShowMessageFromWX.Req) req;
                    com.tencent.mm.opensdk.modelmsg.WXMediaMessage wxMsg = req1.message;
                    String messageExt = wxMsg.messageExt;
                    try {
                        // messageExt carries the JSON attached to the shared message; Gson maps it
                        // to FromWxModel, and a null or empty string gives a null model, which
                        // falls through to HomeActivity.
                        FromWxModel fromWxModel = new Gson().fromJson(messageExt, FromWxModel.class);
                        Intent intent = new Intent();
                        // This flag goes on every route below, including the HomeActivity
                        // fallbacks, but not on the intent built in the catch block.
                        intent.putExtra(IS_FROM_WX, true);
                        if (fromWxModel != null) {
                            // Routes by the type field: school TV live, class live, teacher
                            // homework detail and student homework detail; any other type opens
                            // HomeActivity.
                            if (fromWxModel.getType().equals("OpenApp_SchoolTelevisionLive")) {
                                intent.setClass(WXEntryActivity.this, SchoolTelevisionActivity.class);
                                intent.putExtra(Constant.SCHOOL_ID, fromWxModel.getSchoolId());
                                // The class name extra is fixed to the visitor label "游客" rather
                                // than read from the message.
                                intent.putExtra(Constant.CLASS_NAME, "游客");
                                intent.putExtra(Constant.USER_NAME, SharedPreferencesUtil.getUserRealName());
                            } else if (fromWxModel.getType().equals("OpenApp_ClassLive")) {
                                intent.setClass(WXEntryActivity.this, ClassLiveActivity.class);
                                // Each field of the message is copied into an extra of the same
                                // name for ClassLiveActivity.
                                intent.putExtra("JxtSchoolId", fromWxModel.getJxtSchoolId());
                                intent.putExtra("Url", fromWxModel.getUrl());
                                intent.putExtra("CameraName", fromWxModel.getCameraName());
                                intent.putExtra("IsScenic", fromWxModel.getIsScenic());
                                intent.putExtra("MemberId", fromWxModel.getMemberId());
                                intent.putExtra("IsSchoolManager", fromWxModel.getIsSchoolManager());
                                intent.putExtra("Img", fromWxModel.getImg());
                                intent.putExtra("VideoSource", fromWxModel.getVideoSource());
                                intent.putExtra("IsVideoFree", fromWxModel.getIsVideoFree());
                                intent.putExtra("JxtStudentId", fromWxModel.getJxtStudentId());
                                intent.putExtra("IsSchoolTeacher", fromWxModel.getIsSchoolTeacher());

                            } else if (fromWxModel.getType().equals("OpenApp_ToTeacherHomeworkDetail")) {
                                // An empty homework id cannot open a detail screen, so it falls
                                // back to HomeActivity.
                                if (!StringUtil.isEmpty(fromWxModel.getHomeworkId())) {
                                    intent.setClass(WXEntryActivity.this, TeacherHomeworkDetailActivity.class);
                                    intent.putExtra(Constant.HOMEWORK_ID, fromWxModel.getHomeworkId());
                                } else {
                                    intent.setClass(WXEntryActivity.this, HomeActivity.class);
                                }
                            } else if (fromWxModel.getType().equals("OpenApp_ToStudentHomeworkDetail")) {
                                if (!StringUtil.isEmpty(fromWxModel.getHomeworkId())) {
                                    // The student route needs the record's state before it can
                                    // choose a screen, so it returns here without startActivity or
                                    // finish; getHomeworkDetaildata starts the screen and finishes
                                    // from its callbacks.
                                    getHomeworkDetaildata(fromWxModel.getHomeworkId());
                                    return;
                                } else {
                                    intent.setClass(WXEntryActivity.this, HomeActivity.class);
                                }
                            } else {
                                intent.setClass(WXEntryActivity.this, HomeActivity.class);
                            }
                        } else {
                            intent.setClass(WXEntryActivity.this, HomeActivity.class);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent();
                        intent.setClass(WXEntryActivity.this, HomeActivity.class);
                        startActivity(intent);
                    }
                    // Reached after every handled show-message request except the student homework
                    // route, which returned above.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The progress bar is closed before either branch runs, for login and share results alike.
        LoadingUtil.closeProgressBar();
        if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
            // 登录
            if (resp.errCode != 0) {
                ToasUtil.showLong(R.string.wx_login_failed);
                WeixinLoginModel weixinLoginModel = new WeixinLoginModel();
                EventBus.getDefault().post(weixinLoginModel);
                finish();
            } else {
                // With errCode 0 a login response is a SendAuth.Resp whose code is a one-time
                // authorization code, which getAccessToken exchanges for tokens.
                String code = ((SendAuth.Resp) resp).code;
                getAccessToken(code);
            }
        } else {
            // 分享
            int message;
            // Maps the SDK error code to toast text; cancel only shows the toast, while denial,
            // success and unknown codes also notify UILauncher.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    message = R.string.s_share_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    message = R.string.s_share_deny;
                    UILauncher.shareError();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    message = R.string.s_share_success;
                    UILauncher.shareSuccess();
                    break;
                default:
                    message = R.string.s_share_unknown;
                    UILauncher.shareError();
                    break;
            }
            ToasUtil.showLong(message);
            finish();
        }
    }

    /**
     * 获取access_token
     */
    private void getAccessToken(String code) {

        //构建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        // Pieces of the OAuth token endpoint query: the app id, the app secret, the code from
        // onResp and the fixed grant type.
        String S1 = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=";
        String S2 = "YOUR_WEIXIN_APP_ID";
        String S3 = "&secret=";
        String S4 = "YOUR_WEIXIN_APP_SECRET";
        String S5 = "&code=";
        String S7 = "&grant_type=authorization_code";
        // For a code of "abc" the URL ends in "&code=abc&grant_type=authorization_code"; the code
        // is inserted as given, without URL encoding.
        String url = S1 + S2 + S3 + S4 + S5 + code + S7;
        //发送请求，获取服务端返回结果
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue runs asynchronously, so onResp returns at once and the activity stays open until
        // one of these callbacks finishes it.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a toast and finishes, but posts no WeixinLoginModel,
                // unlike the JSON error path below.
                ELog.d("fan12", "onFailure: ");
                // OkHttp answers on its own thread; a toast needs the main one
                runOnUiThread(() -> {
                    ToasUtil.showLong(R.string.wx_login_failed);
                    finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //得到json格式的access_token
                String jsonAT = response.body().string();
                ELog.d("fan12", "onResponse");

                try {
                    // An error reply lacks access_token, so getString throws JSONException and the
                    // catch reports the failure.
                    JSONObject jsonObject = new JSONObject(jsonAT);
                    String access = jsonObject.getString("access_token");
                    String openId = jsonObject.getString("openid");
                    String refresh_token = jsonObject.getString("refresh_token");
                    // Tokens are saved before the profile request, so they stay stored even if
                    // getUserInfo fails.
                    SharedPreferencesUtil.setWxLoginData(access, openId, refresh_token);
                    // Called from the OkHttp callback thread; it starts the second request right
                    // away.
                    getUserInfo(access, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // UI work is posted to the main thread; the empty model tells subscribers the
                    // login ended without data.
                    runOnUiThread(() -> {
                        ToasUtil.showLong(R.string.wx_login_failed);
                        EventBus.getDefault().post(new WeixinLoginModel());
                        finish();
                    });
                }
            }
        });
    }


    /**
     * 获取用户信息
     *
     * @param access
     * @param openId
     */
    private void getUserInfo(String access, String openId) {
        String url1, url2, url;
        url1 = "access_token=" + access;
        url2 = "&openid=" + openId;
        // The query holds the token and openid from getAccessToken's reply, concatenated without
        // encoding.
        url = "https://api.weixin.qq.com/sns/userinfo?" + url1 + url2;
        //构建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //发送请求，获取服务端返回结果
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // Second asynchronous request; like the first, its callbacks run off the main thread.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ELog.d("fan12", "onFailure: ");
                        runOnUiThread(() -> {
                            ToasUtil.showLong(R.string.wx_login_failed);
                            finish();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String weixinUserInfo = response.body().string();
                        ELog.d("fan12", "onResponse");
                        // Stays "" when the reply has no unionid, because getString throws and the
                        // catch only logs.
                        String unionId = "";
                        try {
                            JSONObject jsonObject = new JSONObject(weixinUserInfo);
                            unionId = jsonObject.getString("unionid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A model is posted whenever a body is read, even with an empty unionid,
                        // carrying the token and openid for the login flow.
                        WeixinLoginModel weixinLoginModel = new WeixinLoginModel();
                        weixinLoginModel.setAccess(access);
                        weixinLoginModel.setOpenId(openId);
                        weixinLoginModel.setUnionid(unionId);
                        EventBus.getDefault().post(weixinLoginModel);
                        // finish is called here directly from the OkHttp callback thread.
                        finish();
                    }
                });
    }

    /**
     * 根据id请求详情数据
     */
    private void getHomeworkDetaildata(final String jxtHomeworkId) {
        // Fetches the student's homework record by id, and the result decides which homework
        // screen opens; this activity is passed to BaseObserver.
        RetrofitFactory.getInstance().getStudentHomeworkDetail(jxtHomeworkId)
                .compose(RxSchedulers.<ParentalHomeworkDetailModel>compose())
                .subscribe(new BaseObserver<ParentalHomeworkDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(ParentalHomeworkDetailModel parentalHomeworkDetailModel) {
                        // Without a record no screen is started in this method.
                        if (parentalHomeworkDetailModel == null || parentalHomeworkDetailModel.getJxtHomeworkRecord() == null) {
                            return;
                        }
                        // Checked in order: a teacher update time opens CorrectedHomeworkActivity
                        // with is_show_dashang; otherwise status "2" opens it with
                        // HOMEWORK_NOT_CORRECT; any other status opens SubmitHomeworkActivity. For
                        // example, an empty time with status "1" leads to SubmitHomeworkActivity.
                        if (!TextUtils.isEmpty(parentalHomeworkDetailModel.getJxtHomeworkRecord().getTeacherUpdateTime())) {
                            Intent intent = new Intent(WXEntryActivity.this, CorrectedHomeworkActivity.class);
                            intent.putExtra(IS_FROM_WX, true);
                            intent.putExtra(Constant.HOMEWORK_ID, jxtHomeworkId);
                            intent.putExtra("is_show_dashang", true);
                            startActivity(intent);
                        } else {
                            if (parentalHomeworkDetailModel.getJxtHomeworkRecord().getStatus().equals("2")) {
                                Intent intent = new Intent(WXEntryActivity.this, CorrectedHomeworkActivity.class);
                                intent.putExtra(IS_FROM_WX, true);
                                intent.putExtra(Constant.HOMEWORK_ID, jxtHomeworkId);
                                intent.putExtra(Constant.HOMEWORK_NOT_CORRECT, true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(WXEntryActivity.this, SubmitHomeworkActivity.class);
                                intent.putExtra(IS_FROM_WX, true);
                                intent.putExtra(Constant.HOMEWORK_ID, jxtHomeworkId);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String errorMessage) {
                        // Shows the server's message after a fixed prefix, then finishes this
                        // activity.
                        super.onHandleError(errorMessage);
                        ToasUtil.showShort("作业信息获取失败:" + errorMessage);
                        finish();
                    }

                    @Override
                    protected void onHandleComplete() {

                        // Finishes this activity when the request completes; a screen started in
                        // onHandleSuccess stays open.
                        super.onHandleComplete();
                        finish();
                    }

                });
    }
}
