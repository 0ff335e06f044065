/*
 * Routes each launch and then finishes itself, so Back from the next screen never returns here.
 * For an alarm notification HomeActivity is started first and LiveViewActivity second, so the live
 * view opens on top of home.
 */
package io.dcloud.H52B115D0.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.velrevia.thecamhi.activity.LiveViewActivity;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

/**
 * 启动页：首次打开进入引导页（隐私同意），以后直接进入首页。
 * "flag" 是要打开的首页标签（UILauncher 默认 "0"）；摄像头报警通知带 "uid" 和 "type"=1，进入首页后打开该摄像头。
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int initLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        if (SharedPreferencesUtil.isFirstOpen()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            Intent home = new Intent(this, HomeActivity.class);
            // getOpenTab turns "2" into 2, and null, "" or a non-number such as "abc" into tab 0.
            home.putExtra("open_tab", getOpenTab(getIntent().getStringExtra("flag")));
            startActivity(home);
            String uid = getIntent().getStringExtra("uid");
            // Both checks are needed: type 1 without a uid starts no camera screen.
            if (getIntent().getIntExtra("type", 0) == 1 && !TextUtils.isEmpty(uid)) {
                Intent camera = new Intent(this, LiveViewActivity.class);
                camera.putExtra("uid", uid);
                startActivity(camera);
            }
        }
        // Runs on both branches, after the next screens are started.
        finish();
    }

    private static int getOpenTab(String flag) {
        try {
            return TextUtils.isEmpty(flag) ? 0 : Integer.parseInt(flag);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initListener() {
    }
}
