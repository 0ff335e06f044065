/*
 * Turns the launch Intent into the argument Bundle of one CommonH5Fragment and adds that fragment
 * into common_h5_contener. Back key presses are handed to the same fragment, which keeps the
 * reference in mCommonH5Fragment.
 */
package io.dcloud.H52B115D0.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.baidupush.PushModel;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.fragment.CommonH5Fragment;

/**
 * 全屏网页：扫码得到的网址（jumpUrl + jumpUrl_flag=120）、支付表单（load_html）、推送通知（PushModel，显示推送内容），
 * 由 CommonH5Fragment 加载；网页的返回按钮经 CommonH5Activity 关闭本页。
 */
public class WebActivity extends CommonH5Activity {

    CommonH5Fragment mCommonH5Fragment;

    @Override
    public void initView() {
        Bundle bundle = new Bundle();
        PushModel pushModel = (PushModel) getIntent().getSerializableExtra("PushModel");
        // An explicit WEB_URL wins over a PushModel; escapeHtml makes text such as "<b>" in the
        // message show literally instead of being read as markup.
        if (!getIntent().hasExtra(BaseActivity.WEB_URL) && pushModel != null) {
            // 推送通知只带消息内容，把它作为网页显示
            bundle.putString(BaseActivity.WEB_URL, "<html><head><meta charset=\"utf-8\"></head><body><p>"
                    + Html.escapeHtml(pushModel.getMessage()) + "</p></body></html>");
            bundle.putBoolean(CommonH5Fragment.LOAD_HTML, true);
        } else {
            bundle.putString(BaseActivity.WEB_URL, getIntent().getStringExtra(BaseActivity.WEB_URL));
            bundle.putBoolean(CommonH5Fragment.LOAD_HTML, getIntent().getBooleanExtra(CommonH5Fragment.LOAD_HTML, false));
        }
        // Defaults to 0 when the Intent has no flag, which is every case other than a scanned
        // address.
        bundle.putInt("jumpUrl_flag", getIntent().getIntExtra("jumpUrl_flag", 0));
        // Set on every path, so this page always shows the back icon.
        bundle.putBoolean(CommonH5Fragment.SHOW_BACK_IV, true);
        mCommonH5Fragment = new CommonH5Fragment();
        mCommonH5Fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.common_h5_contener, mCommonH5Fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：网页能后退就后退，否则关闭本页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here and never reaches super; initView must have run first,
            // since it creates mCommonH5Fragment.
            mCommonH5Fragment.onH5ClickTitleBarBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
