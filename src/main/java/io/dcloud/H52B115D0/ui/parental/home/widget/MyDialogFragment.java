/*
 * Dialog that shows an optional title, a close button and a Tencent X5 WebView loading one page.
 * Callers set the title, URL and height through the setters before the view is created.
 * onViewCreated then sets up the window, binds the views, configures the WebView, writes cookies
 * for the base URL, registers a JavaScript bridge and loads the URL resolved against the base URL.
 * Share data that page scripts send back through the bridge callback is kept in public fields.
 */
package io.dcloud.H52B115D0.ui.parental.home.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.UserLoginInterface;
import io.dcloud.H52B115D0.interfaces.JSShareCallback;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.CookieUtil;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

public class MyDialogFragment extends AppCompatDialogFragment {

    private WebView dialogWebView;
    private TextView tvTitle;

    private ImageView ivCancel;

    private LinearLayout llDialog;

    private View rootView;

    private String title = "", url = "";

    private int height, width;

    private int mFlag = 0;

    public static final int CODE_SWEEP = 120;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept so initView can find the child views after creation.
        rootView = inflater.inflate(R.layout.layout_custom_dialog, container, true);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView assigns dialogWebView, and initWebView returns without doing
        // anything while that field is null.
        initWindow();
        initView();
        initWebView();
    }

    private void initView() {
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // INVISIBLE keeps the title's space, so an empty or null title leaves a blank header row
        // rather than moving the WebView up.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);

        dialogWebView = rootView.findViewById(R.id.dialog_web_view);

        // The default of 0, or any negative value, keeps the height from the layout XML. The cast
        // requires the WebView's parent to be a LinearLayout.
        if (height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogWebView.getLayoutParams();
            layoutParams.height = height;
            dialogWebView.setLayoutParams(layoutParams);
        }

        ivCancel = rootView.findViewById(R.id.iv_cancel);
        // initWindow makes the dialog non-cancelable, so neither back nor an outside touch closes
        // it. This button calls dismiss.
        ivCancel.setOnClickListener(v -> {
            dismiss();
        });

        llDialog = rootView.findViewById(R.id.ll_dialog);

    }

    @JavascriptInterface
    private void initWebView() {
        if (dialogWebView == null) {
            return;
        }
        com.tencent.smtt.sdk.WebSettings settings = dialogWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        dialogWebView.setHorizontalScrollBarEnabled(false);
        dialogWebView.setVerticalScrollBarEnabled(false);
        // Cookies and the bridge are set up before checkUrl, so the first request carries the
        // cookies and scripts can reach the bridge as soon as the page loads.
        addLocalCookie();
        UserLoginInterface userLoginInterface = new UserLoginInterface(this, mCallback);
        // Page scripts reach this object as window.user_interface. It is given this fragment and
        // mCallback.
        dialogWebView.addJavascriptInterface(userLoginInterface, "user_interface");
        checkUrl(url);
    }

    /**
     * 添加本地cookie
     */
    public void addLocalCookie() {
        // Cookies are written only when mFlag differs from CODE_SWEEP.
        if (mFlag != CODE_SWEEP) {
            CookieUtil.addCookie(getContext(),
                    Constant.kBase_url,
                    "app_version=" + Util.getVerName(getContext()),
                    "fromSource=" + "app",
                    "deviceType=" + "androidApp",
                    "appName=" + "xft",
                    "cellphone=" + SharedPreferencesUtil.getUserPhone(),
                    "password=" + SharedPreferencesUtil.getUserPwd());
        }

    }

    /**
     * 判断url是否为绝对路径，相对路径时补全根域名后加载
     */
    public void checkUrl(String url) {
        // A null or empty URL loads nothing and leaves the WebView blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder buffer = new StringBuilder();
        // Anything starting with "http", including https, is treated as absolute and loaded
        // unchanged.
        if (!url.startsWith("http")) {
            buffer.append(Constant.kBase_url);
            // Joins with exactly one slash. Base "B" and "p" gives "B/p". Base "B/" and "/p" gives
            // "B/p" after the leading slash is stripped. "B" and "/p" gives "B/p", and "B/" and
            // "p" gives "B/p".
            if (!url.startsWith("/") && !buffer.toString().endsWith("/")) {
                buffer.append("/");
            }
            if (buffer.toString().endsWith("/") && url.startsWith("/")) {
                url = url.substring(1);
            }
        }
        dialogWebView.loadUrl(buffer.append(url).toString());
    }

    /**
     * JS分享数据回调
     */
    public JSShareCallback mCallback = new JSShareCallback() {

        @Override
        public void onGetData(String imgUrl, String title, String content, String shareUrl) {
            // Each call overwrites all four fields. They stay null until a page script sends data.
            mImageUrl = imgUrl;
            mTitle = title;
            mContent = content;
            mShareUrl = shareUrl;
        }
    };
    /**
     * 分享相关
     */
    public String mImageUrl;
    public String mTitle;
    public String mContent;
    public String mShareUrl;

    /**
     * Must be called before the view is created; a later call does not update tvTitle.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes effect only if set before onViewCreated, because the URL is loaded just once there.
     */
    public void setUrl(String url) {
        this.url = url;
        Log.d("LJY_LOG", "url:" + url);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private void initWindow() {
        Window window = getDialog().getWindow();
        getDialog().setCancelable(false);
        // With a transparent window background, only the inflated layout draws, in place of the
        // default dialog background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
    }


}
