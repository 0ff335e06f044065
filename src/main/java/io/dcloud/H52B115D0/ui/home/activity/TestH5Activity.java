/*
 * Opens a single WebView and loads the page whose address comes from the launching intent's
 * jumpUrl extra; nothing else is configured and no listeners are registered.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.webkit.WebView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;

public class TestH5Activity extends BaseActivity {
    WebView mWebview;
    @Override
    public void initView() {
        mWebview = findViewById(R.id.test_webview);
    }

    @Override
    public void initData() {
        mWebview.loadUrl(getIntent().getStringExtra("jumpUrl"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_test_h5;
    }
}
