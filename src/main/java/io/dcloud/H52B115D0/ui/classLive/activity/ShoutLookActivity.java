/*
 * Shows a two-tab camera viewer, one tab for `PictureFragment` and one for `VideoFragment`, and
 * reports and tears down the camera connection when the screen closes. `initTabHost` builds the
 * tabs from parallel arrays of fragment classes, icons and label strings. `initData` keeps the
 * camera uid from the launching intent in `cameraUid`. `onDestroy` reads that field: only when a
 * uid was passed does it send a connect record with value 0 and then disconnect the camera.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrevia.velrevia.widget.FragmentTabHost;
import com.velrevia.thecamhi.main.PictureFragment;
import com.velrevia.thecamhi.main.VideoFragment;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.classLive.util.CameraInitUtil;

public class ShoutLookActivity extends BaseActivity {
    /**
     * `fraList` and `drawable` are parallel arrays read with the same index, so index 0 is the
     * picture tab and index 1 the video tab; the `shout_look_tab_name` string array must have at
     * least this many entries.
     */
    private Class[] fraList = new Class[]{PictureFragment.class, VideoFragment.class};
    private int[] drawable = {R.drawable.selector_picture,
            R.drawable.selector_video};
    private String cameraUid;

    @Override
    public int initLayoutId() {
        return R.layout.activity_shout_look;
    }

    @Override
    public void initView() {
        initTabHost();
    }

    @Override
    public void initListener() {

    }

    private void initTabHost() {
        //改变Fragment的来源
        String[] allTabs = getResources().getStringArray(R.array.shout_look_tab_name);
        FragmentTabHost mTabHost = (FragmentTabHost) findViewById(R.id.main_fragment_tabhost);
        // `setup` ties the host to the fragment manager and to the container that shows the
        // selected tab's fragment, and it has to run before any `addTab` call.
        mTabHost.setup(this, getSupportFragmentManager(),R.id.fragment_main_content);
        //去掉所有分割线
        mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < fraList.length; i++) {

            // Inflating with a null parent means the root layout params of the tab item layout are
            // not applied.
            View view = inflater.inflate(R.layout.fragment_tabhost_switch_image, null);
            ImageView iv = (ImageView) view.findViewById(R.id.main_tabhost_imv);
            TextView tv = (TextView) view.findViewById(R.id.main_tabhost_tv);
            iv.setImageResource(drawable[i]);
            tv.setText(allTabs[i]);
            // The label text also serves as the tab's tag, so two equal labels would give two tabs
            // the same tag.
            mTabHost.addTab(mTabHost.newTabSpec(allTabs[i]).setIndicator(view), fraList[i], null);
        }

    }

    @Override
    public void initData() {
        // Without the "uid" extra, `cameraUid` stays null and `onDestroy` skips both the report
        // and the disconnect.
        if(getIntent().hasExtra("uid")) {
            cameraUid=getIntent().getStringExtra("uid");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `TextUtils.isEmpty` treats both null and "" as empty, so neither one triggers the
        // report.
        if(!TextUtils.isEmpty(cameraUid)){
            // Sends the connect record for this uid with 0 and applies the shared scheduler setup.
            // The success callback does nothing, and errors and completion fall back to the
            // `BaseObserver` defaults.
            RetrofitFactory.getInstance().setCameraConnectRecord(cameraUid,0).compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>(this) {
                        @Override
                        protected void onHandleSuccess(Object o) {

                        }

                        @Override
                        protected void onHandleError(String msg) {
                            super.onHandleError(msg);
                        }

                        @Override
                        protected void onHandleComplete() {
                            super.onHandleComplete();
                        }
                    });
            //销毁摄像头
            CameraInitUtil.disCameraConnect();
        }
    }
}
