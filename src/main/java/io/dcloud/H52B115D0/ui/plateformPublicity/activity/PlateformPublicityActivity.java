/*
 * Plays the platform publicity video in the shared player base activity. initView binds the player
 * view and registers this activity as its callback. initData then requests the publicity record
 * once, and on success the video URL, when present, is handed to the player with a fixed title.
 * Errors are shown as a long toast, and the loading view opened before the request is hidden when
 * it completes.
 */
package io.dcloud.H52B115D0.ui.plateformPublicity.activity;

import android.text.TextUtils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.plateformPublicity.model.PlateformPublicity;
import io.dcloud.H52B115D0.util.ToasUtil;

public class PlateformPublicityActivity extends VideoPlayerBaseActivity{
    PlateformPublicity mPlateformPublicity;


    @Override
    public int initLayoutId() {
        return R.layout.activity_plateform_publicity;
    }

    @Override
    public void initView() {
        mVideoPlayer = (XftVideoPlayerNew) findViewById(R.id.plateform_publicity_player);
        // Registers this activity for the player's callbacks, including setPlayState.
        mVideoPlayer.setPlayerViewCallback(this);
    }

    @Override
    public void initData() {
        getPlatformPublicityData();
    }

    @Override
    public void initListener() {

    }

    private void getPlatformPublicityData(){
        showLoadding();
        RetrofitFactory.getInstance()
                .getPlateformPublicity("jxt/phone/getPlateformPublicity.html")
                .compose(RxSchedulers.<PlateformPublicity>compose())
                .subscribe(new BaseObserver<PlateformPublicity>(this) {
                    @Override
                    protected void onHandleSuccess(PlateformPublicity plateformPublicity) {
                        mPlateformPublicity = plateformPublicity;
                        // A null record or an empty URL leaves the player idle without any
                        // message.
                        if (mPlateformPublicity != null && !TextUtils.isEmpty(mPlateformPublicity.getVideoUrl())){
                            mVideoPlayer.playWithModel("平台宣传",mPlateformPublicity.getVideoUrl());
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // The base handler runs first, then the same message is shown as a long
                        // toast.
                        ToasUtil.showLong(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // The only place the loading view is hidden; neither the success nor the
                        // error path hides it.
                        hideLoadding();
                    }
                });
    }

    /**
     * Player state changes are ignored on this screen.
     */
    @Override
    public void setPlayState(int state) {

    }
}
