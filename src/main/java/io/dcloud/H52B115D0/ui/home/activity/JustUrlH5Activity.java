/*
 * Hosts a JustUrlH5Fragment that receives the caller's jumpUrl extra under the same key; without
 * that extra the container stays empty.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.os.Bundle;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.home.fragment.JustUrlH5Fragment;

public class JustUrlH5Activity extends BaseActivity {
    JustUrlH5Fragment mCommonH5Fragment;

    @Override
    public void initView() {
        if (getIntent().hasExtra("jumpUrl")) {
            mCommonH5Fragment = new JustUrlH5Fragment();
            Bundle h5Bundle = new Bundle();
            h5Bundle.putString("jumpUrl", getIntent().getStringExtra("jumpUrl"));
            mCommonH5Fragment.setArguments(h5Bundle);
            // The fragment goes into common_h5_contener, the container in the activity_common_h5
            // layout.
            getSupportFragmentManager().beginTransaction().add(R.id.common_h5_contener, mCommonH5Fragment).commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_common_h5;
    }

    @Override
    public void initListener() {

    }
}
