/*
 * Wraps one IWXAPI, created and registered for a single app id in the constructor, and builds
 * WeChat OpenSDK requests from app data: web-page shares, an auth request for sign-in and a
 * payment request. shareToWX and shareToWXS differ only in the scene they pass to share, which
 * fills a WXWebpageObject message from a ShareContent. Login and pay first check that the WeChat
 * client is installed. Replies arrive asynchronously, not through these methods, so getWxApi
 * exposes the same instance for handling them.
 */
package io.dcloud.H52B115D0.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H52B115D0.interfaces.WXPayCallback;
import io.dcloud.H52B115D0.json.WXPayRequestData;
import io.dcloud.H52B115D0.util.ToasUtil;

/**
 * WeChat OpenSDK for one app id: share a web page to a chat or to Moments, sign in, pay. WeChat
 * answers in WXEntryActivity.
 */
public class WXApiUtil {
    private final Activity mActivity;
    private final IWXAPI mApi;

    public WXApiUtil(Activity activity, String appId) {
        mActivity = activity;
        mApi = WXAPIFactory.createWXAPI(activity, appId, true);
        // Registers the app id with WeChat before any sendReq; every request below reuses this one
        // instance.
        mApi.registerApp(appId);
    }

    public IWXAPI getWxApi() {
        return mApi;
    }

    /** to a chat */
    public void shareToWX(ShareContent content) {
        share(content, SendMessageToWX.Req.WXSceneSession);
    }

    /** to Moments */
    public void shareToWXS(ShareContent content) {
        share(content, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void share(ShareContent content, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getShareUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = content.getSubTitle();
        message.description = content.getContent();
        Bitmap thumb = content.getBitmap();
        // A ready bitmap wins, and the drawable resource id is decoded only when there is no
        // bitmap; 0 means no resource. With neither, the message goes out without a thumbnail.
        if (thumb == null && content.getImg() != 0) {
            thumb = BitmapFactory.decodeResource(mActivity.getResources(), content.getImg());
        }
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction only has to differ between requests, so "webpage" plus the current
        // millisecond count is enough.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        mApi.sendReq(req);
    }

    public void startWxLogin() {
        // Without the client the user sees a long toast and no request is built.
        if (!mApi.isWXAppInstalled()) {
            ToasUtil.showLong("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The state string comes back with WeChat's reply, so the handler can tell this login
        // request apart.
        req.scope = "snsapi_userinfo";
        req.state = "xft_wx_login";
        mApi.sendReq(req);
    }

    /** Sends the order to WeChat; the callback hears at once when WeChat can't take it. */
    public void sendPayReq(WXPayRequestData data, WXPayCallback callback) {
        // Unlike login, a missing client is reported to the caller's callback instead of a toast,
        // so the pay screen can react.
        if (!mApi.isWXAppInstalled()) {
            callback.onFailed("您还未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();
        // false means WeChat did not take the request. true only means it was handed over, so
        // success and later failures are not reported here.
        if (!mApi.sendReq(req)) {
            callback.onFailed("微信支付启动失败");
        }
    }
}
