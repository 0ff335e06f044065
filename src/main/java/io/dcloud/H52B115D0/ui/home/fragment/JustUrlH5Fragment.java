/*
 * Shows one web page in a Tencent X5 WebView. initData reads the URL from the "jumpUrl" fragment
 * argument, enables scripts, DOM storage, database, file access, zoom and autoplay, then installs
 * app cookies before loading the page, so the first request already carries them. Fragment
 * arguments must be set with that key, since getArguments() is used without a null check.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.os.Build;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.CookieUtil;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

/**
 * 首页 只需要加载一个 url 的 h5 Fragment
 */
public class JustUrlH5Fragment extends BaseFragment {

    public static final String BASE_URL = "base_url";
    String mBaseUrl;

    WebView mWebView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_common_h5;
    }

    @Override
    public void initView() {
        super.initView();
        mWebView = mContentView.findViewById(R.id.tencent_webview_id);
    }

    @Override
    public void initData() {
        super.initData();
        // The key read here is "jumpUrl"; the argument bundle must contain it for a page to load.
        mBaseUrl = getArguments().getString("jumpUrl");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);                                 //支持js
        webSettings.setUseWideViewPort(true);                                   //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);                              // 缩放至屏幕的大小
        webSettings.setCacheMode(-1);                                           //默认缓存模式
        webSettings.setDomStorageEnabled(true);                                 //开启DOM (文档对像模型HTML)storage(存储)功能
        webSettings.setDatabaseEnabled(true);                                   //开启DATABASE
        webSettings.setAllowFileAccess(true);                                   //支持文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);                                 //允许混合内容
        }
        webSettings.setSupportZoom(true);                                      //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);                              // 设置是否显示缩放控制器
        webSettings.setDisplayZoomControls(false);                             // 设置是否显示缩放控制器（点加号、减号那种）
        webSettings.setPluginState(WebSettings.PluginState.ON);                //启用插件
        webSettings.setMediaPlaybackRequiresUserGesture(false);              //允许自动播放
        //本地Cookie加入
        addLocalCookie();
        // Loaded last, after every setting and cookie is in place.
        mWebView.loadUrl(mBaseUrl);

    }

    public void addLocalCookie() {
        // Each string is one name=value cookie set for Constant.kBase_url: the app version from
        // Util.getVerName, fixed source, device and app name markers, and the phone and password
        // values held by SharedPreferencesUtil.
        CookieUtil.addCookie(getContext(), Constant.kBase_url,
                // 强行加入app_version值
                "app_version=" + Util.getVerName(getContext()),
                "fromSource=app",
                "deviceType=androidApp",
                "appName=xft",
                "cellphone=" + SharedPreferencesUtil.getUserPhone(),
                "password=" + SharedPreferencesUtil.getUserPwd());
    }




}
