/*
 * Base activity for video screens: it keeps the screen on, forwards activity lifecycle events to
 * the XftVideoPlayerNew in mVideoPlayer, and receives SuperPlayerView callbacks. Subclasses assign
 * mVideoPlayer and register this activity as its callback, and each lifecycle hook checks it for
 * null. Full-screen state, set by the start and stop callbacks, decides whether back leaves the
 * activity or returns to windowed mode. Play state changes are re-posted as PlayTimeModel events
 * on the default EventBus.
 */
package io.dcloud.H52B115D0.player.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.homework.utils.PermissionUtils;
import io.dcloud.H52B115D0.player.model.PlayTimeModel;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.util.ELog;

import org.greenrobot.eventbus.EventBus;

public abstract class VideoPlayerBaseActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback{
    public static final String PLAYER_MODEL = "player_model";

    /**
     * True between onStartFullScreenPlay and onStopFullScreenPlay.
     */
    public boolean ifFullScreen;
    public XftVideoPlayerNew mVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 让应用主窗口保持常亮状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 播放状态 1：播放中
        if (mVideoPlayer != null && mVideoPlayer.getPlayState() == 1) {
            mVideoPlayer.onResume();
            // 播放模式 3：悬浮窗，切回 1：窗口模式
            if(mVideoPlayer.getPlayMode() == 3) {
                mVideoPlayer.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 悬浮窗模式（3）下不暂停
        if (mVideoPlayer != null && mVideoPlayer.getPlayMode() != 3) {
            mVideoPlayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            // The player is always released, but a reset is skipped in floating mode so floating
            // playback outlives this activity.
            mVideoPlayer.release();
            // 悬浮窗模式（3）下不重置播放器
            if(mVideoPlayer.getPlayMode() != 3){
                mVideoPlayer.resetPlayer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back asks for windowed mode 1 instead of finishing; the flag clears only
        // when onStopFullScreenPlay arrives.
        if (!ifFullScreen) {
            super.onBackPressed();
        }else {
            if (mVideoPlayer != null) {
                mVideoPlayer.requestPlayMode(1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void dontUseSelfFullScreenPlay(SuperPlayerModel model) {

    }

    @Override
    public void onStartFullScreenPlay() {
        ifFullScreen = true;
    }

    /**
     * 点击中间播放按钮
     */
    @Override
    public void onMiddlePlayClick() {
        // mVideoPlayer is used without a null check here, so a subclass must have assigned it
        // before the player can report this click.
        mVideoPlayer.getControllerWindow().hideBackground();
        onAutoPlayClick();
    }

    /**
     * Hook that does nothing by default; HomeworkPlayerDetailActivity overrides it to start
     * playback.
     */
    public void onAutoPlayClick() {

    }

    @Override
    public void onStopFullScreenPlay() {
        ifFullScreen = false;
    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        ELog.d("onStartFloatWindowPlay");
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    // 播放状态 1：播放，2：暂停，4：结束
    @Override
    public void setPlayState(int mPlayState){
        // Only states 1, 2 and 4 post an event, and any other value is ignored. Each post is a
        // fresh PlayTimeModel carrying just the state.
        switch (mPlayState) {
            case 1:
                ELog.d("play");
                PlayTimeModel playTimeModel1 = new PlayTimeModel();
                playTimeModel1.setPlayState(1);
                EventBus.getDefault().post(playTimeModel1);
                break;
            case 4:
                ELog.d("end");
                PlayTimeModel playTimeModel4 = new PlayTimeModel();
                playTimeModel4.setPlayState(4);
                EventBus.getDefault().post(playTimeModel4);
                break;
            case 2:
                ELog.d("pause");
                PlayTimeModel playTimeModel2 = new PlayTimeModel();
                playTimeModel2.setPlayState(2);
                EventBus.getDefault().post(playTimeModel2);
                break;
        }
    }

    @Override
    public void onScreenCapture(Bitmap bitmap){
        //保存图片
        if (PermissionUtils.getFilePermission(this)) {
            FileUtils.saveBitmapInLocal(bitmap);
        }
    }

    public void showVideoBackground(String backgroundUrl){
        mVideoPlayer.getControllerWindow().showBackground();
    }

}
