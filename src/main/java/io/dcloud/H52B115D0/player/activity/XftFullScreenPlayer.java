/*
 * Full-screen player with two launch modes chosen by intent extras. A SuperPlayerModel under
 * PLAYER_MODEL is played directly, while a JxtSchoolId extra fills the class-live fields inherited
 * from ClassLiveBaseActivity and then either loads live data or uses a passed live model. The
 * IS_LIVE_URL flag read in initView marks the player as live before initData starts playback.
 * onStop stops the timer only when a live model exists.
 */
package io.dcloud.H52B115D0.player.activity;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.classLive.activity.ClassLiveBaseActivity;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;

/**
 * 直播全屏播放界面
 */

public class XftFullScreenPlayer extends ClassLiveBaseActivity {
    public static final String IS_LIVE_URL = "is_live_url";

    private boolean isLive = false;

    @Override
    public void initView() {
        SystemBarTintUtils.setFullScreen(this);
        mVideoPlayer = findViewById(R.id.fullscreen_video_player);
        mVideoPlayer.setPlayerViewCallback(this);
        // Read here but applied in initData, before any playback starts.
        isLive = getIntent().getBooleanExtra(IS_LIVE_URL, false);
    }

    @Override
    public void initData() {
        if(isLive){
            mVideoPlayer.setIsLiveUrl();
        }

        // PLAYER_MODEL takes precedence; if it is present, the live branch is skipped even when
        // JxtSchoolId is also given. A null model plays nothing.
        if (getIntent().hasExtra(VideoPlayerBaseActivity.PLAYER_MODEL)) {
            SuperPlayerModel model = (SuperPlayerModel) getIntent().getSerializableExtra(VideoPlayerBaseActivity.PLAYER_MODEL);
            if (model == null) return;
            mVideoPlayer.playWithModel(model);
        } else if (getIntent().hasExtra("JxtSchoolId")) {
            // The live branch always marks the URL as live, whatever IS_LIVE_URL says.
            mVideoPlayer.setIsLiveUrl();
            jxtSchoolId = getIntent().getStringExtra("JxtSchoolId");
            url = getIntent().getStringExtra("Url");
            cameraName = getIntent().getStringExtra("CameraName");
            isScenic = getIntent().getStringExtra("IsScenic");
            memberId = getIntent().getStringExtra("MemberId");
            isSchoolManager = getIntent().getStringExtra("IsSchoolManager");
            img = getIntent().getStringExtra("Img");
            videoSource = getIntent().getStringExtra("VideoSource");
            isVideoFree = getIntent().getStringExtra("IsVideoFree");
            jxtStudentId = getIntent().getStringExtra("JxtStudentId");
            isSchoolTeacher = getIntent().getStringExtra("IsSchoolTeacher");

            mLiveModel = (ClassLiveBaseModel) getIntent().getSerializableExtra("class_live_base_model");
            // Without a passed model, loadData fetches one; showLiveData below then runs the same
            // two steps as the else branch.
            if(mLiveModel == null) {
                loadData();
            } else {
                getLookerData();
                showLive();
            }
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_fullscreen_player;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Launches through PLAYER_MODEL never set mLiveModel, so they skip stopTimer.
        if(mLiveModel == null){
            return;
        }
        stopTimer();
    }

    @Override
    public void showLiveData() {
        getLookerData();
        showLive();
    }

    @Override
    public void showLookerData() {

    }
}
