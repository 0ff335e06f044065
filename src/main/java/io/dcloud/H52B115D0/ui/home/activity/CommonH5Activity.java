/*
 * Hosts a CommonH5Fragment when the launching intent carries "jumpUrl", passing the URL and the
 * "show_back_iv" flag on to it as arguments. The back key goes to the fragment's
 * onH5ClickTitleBarBack, and the activity's own onH5ClickTitleBarBack finishes the screen.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.home.fragment.CommonH5Fragment;

public class CommonH5Activity extends BaseActivity {

    CommonH5Fragment mCommonH5Fragment;

    @Override
    public void initView() {
        // Without "jumpUrl" no fragment is added and mCommonH5Fragment stays null, so the back key
        // then does nothing.
        if (getIntent().hasExtra("jumpUrl")) {
            mCommonH5Fragment = new CommonH5Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("jumpUrl", getIntent().getStringExtra("jumpUrl"));
            // Defaults to false when the intent has no such extra.
            bundle.putBoolean("show_back_iv", getIntent().getBooleanExtra("show_back_iv", false));//外面控制是否显示关闭
            mCommonH5Fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.common_h5_contener, mCommonH5Fragment).commit();

        }
    }

    /**
     * 处理H5点击，关闭页面
     */
    public void onH5ClickTitleBarBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (mCommonH5Fragment != null) {
            mCommonH5Fragment.onH5ClickTitleBarBack();
        }
        // super is skipped for the back key, so closing is left to the fragment's handling.
        return false;
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_common_h5;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
