/*
 * Shows a single `XftVideoFragment` under a title bar whose button 0 closes the screen. When the
 * screen is destroyed, it reports the camera connection with value 0 and disconnects, but only if
 * a uid was passed in. `initView` adds the fragment and configures the title. `initData` keeps the
 * intent's "uid" in `cameraUid`, and `onDestroy` reads it.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.text.TextUtils;

import com.velrevia.thecamhi.base.TitleView;
import com.velrevia.xft.XftVideoFragment;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.classLive.util.CameraInitUtil;

public class ShoutLookNewActivity extends BaseActivity {
    private TitleView mTitle;
    private String cameraUid;

    @Override
    public int initLayoutId() {
        return R.layout.activity_shout_look_new;
    }

    @Override
    public void initView() {
        // `commit` only schedules the transaction, so the fragment attaches to
        // `fragment_main_content` after `initView` returns, not straight away.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_content,new XftVideoFragment()).commit();
        mTitle=(TitleView)findViewById(R.id.video_local_title_top);
        mTitle.setTitle(getResources().getString(R.string.title_online_video));
        mTitle.setButton(0);
        mTitle.setRightBtnTextBackround(R.drawable.edit);
        // Only button index 0 does anything, and it calls `finish()`; any other index is ignored.
        mTitle.setNavigationBarButtonListener(new TitleView.NavigationBarButtonListener() {
            @Override
            public void OnNavigationButtonClick(int which) {
                switch (which) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // If the extra is absent, `cameraUid` stays null and the cleanup in `onDestroy` does not
        // run.
        if(getIntent().hasExtra("uid")) {
            cameraUid=getIntent().getStringExtra("uid");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!TextUtils.isEmpty(cameraUid)){
            // Reports value 0 for this camera uid. The success callback is empty, and errors and
            // completion use the `BaseObserver` defaults.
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
