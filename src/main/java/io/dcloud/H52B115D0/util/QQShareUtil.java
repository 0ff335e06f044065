/*
 * Sends a ShareContent to QQ or Qzone through the Tencent SDK. One process-wide instance holds the
 * SDK handle and the current Activity, and getInstance rebinds the Activity on every call. Each
 * share method copies ShareContent fields into a Bundle of SDK keys. It then hands that Bundle
 * over with the caller's listener, or with the built-in listener that shows a toast with the
 * outcome. The Qzone call is made from a new background thread, while the QQ call runs on the
 * caller's thread.
 */
package io.dcloud.H52B115D0.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.dcloud.H52B115D0.share.ShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class QQShareUtil {
    private static QQShareUtil instance;
    /**
     * Built once in the constructor from the first Activity's application context, and kept when
     * getInstance later rebinds mContext.
     */
    private Tencent mTencent;
    private Activity mContext;
    /**
     * Created lazily by getQQAuth and then reused for the life of the instance.
     */
    private QQAuth mQQAuth;

    private QQShareUtil(Activity context) {
        mContext = context;
        // Uses the application context rather than the Activity, because this instance outlives
        // the Activity it was first created with.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    /**
     * The instance is kept for the life of the process and is bound to the Activity passed in on
     * each call.
     */
    public static QQShareUtil getInstance(Activity context) {
        if (instance == null) {
            instance = new QQShareUtil(context);
        } else {
            instance.mContext = context;
        }
        return instance;
    }

    public QQAuth getQQAuth() {
        // Built from the base context of whichever Activity is bound on the first call, and
        // returned unchanged afterwards even if another Activity has since been bound.
        if (mQQAuth == null)
            mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", mContext.getBaseContext());
        return mQQAuth;
    }

    /**
     * 分享到QQ
     *
     * @param content
     */
    public void shareToQQ(final ShareContent content, final IUiListener listener) {
        final Bundle bundle = new Bundle();
        StringBuffer stringBuffer = new StringBuffer(content.getShareUrl());
        HashMap<String, String> params = content.getParams();
        for (Iterator iterator = params.keySet().iterator(); iterator.hasNext(); ) {
            String next = (String) iterator.next();
            String value = params.get(next);
            stringBuffer.append(next);
            stringBuffer.append("=");
            stringBuffer.append(value);
            stringBuffer.append("&");
        }
        // The SDK title comes from the subtitle, the summary comes from the content, and appName
        // comes from the ShareContent title.
        bundle.putString("title", content.getSubTitle());//标题
        bundle.putString("targetUrl", content.getShareUrl());
        bundle.putString("summary", content.getContent());//摘要
        // The image key is added only when the URL has non-whitespace text, so null, "" and "   "
        // all leave it out.
        if (content.getImageUrl() != null && !TextUtils.isEmpty(content.getImageUrl().trim())) {
            bundle.putString("imageUrl", content.getImageUrl());
        }
        bundle.putString("appName", content.getTitle());
        bundle.putInt("req_type", 1);
        // A null listener falls back to mIUiListener, which only shows toasts.
        if (listener == null) {
            mTencent.shareToQQ(mContext, bundle, mIUiListener);
        } else {
            mTencent.shareToQQ(mContext, bundle, listener);
        }

    }


    /**
     * 分享到空间
     *
     * @param content
     */
    public void shareToQzone(final ShareContent content, final IUiListener listener) {
        final Bundle bundle = new Bundle();
        StringBuffer stringBuffer = new StringBuffer(content.getShareUrl());
        HashMap<String, String> params = content.getParams();
        for (Iterator iterator = params.keySet().iterator(); iterator.hasNext(); ) {
            String next = (String) iterator.next();
            String value = params.get(next);
            stringBuffer.append(next);
            stringBuffer.append("=");
            stringBuffer.append(value);
            stringBuffer.append("&");
        }
        String targetUrl = stringBuffer.toString();
        if (targetUrl.endsWith("&")) {
            targetUrl.subSequence(0, targetUrl.length() - 1).toString();
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        // Unlike shareToQQ, this check does not trim, so a URL of "  " still counts as an image.
        // It yields a one-element list and req_type 1, while null or "" gives req_type 0 and no
        // imageUrl key.
        if (!TextUtils.isEmpty(content.getImageUrl())) {
            imageUrls.add(content.getImageUrl());
            bundle.putInt("req_type", 1);
        } else {
            bundle.putInt("req_type", 0);
        }
        bundle.putString("title", content.getSubTitle());
        bundle.putString("summary", content.getContent());
        bundle.putString("targetUrl", content.getShareUrl());
        bundle.putString("appName", content.getTitle());
        if (imageUrls.size() > 0) {
            bundle.putStringArrayList("imageUrl", imageUrls);
        }
        bundle.putInt("cflag", 1);

        // The method returns at once, and the share call runs on its own thread. bundle and
        // listener are final so the anonymous thread can read them.
        new Thread() {
            @Override
            public void run() {
                if (listener == null) {
                    mTencent.shareToQzone(mContext, bundle, mIUiListener);
                } else {
                    mTencent.shareToQzone(mContext, bundle, listener);
                }
            }
        }.start();  //启动线程


    }

    /**
     * Default listener. It reads mContext when each callback fires, so the toast appears on
     * whichever Activity is bound at that moment.
     */
    private IUiListener mIUiListener = new IUiListener() {

        @Override
        public void onError(UiError arg0) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(Object obj) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

}
