/*
 * Plays back recorded class video in a two-tab pager and meters paid viewing time. initData reads
 * the member and camera extras and passes them to the pager adapter. EventBus delivers a
 * ClassLivePlayBackModel, stored for the seconds-left check, and AliyunVideosBean clicks that
 * start playback. Player state callbacks start a one-second Timer while playing and stop it
 * otherwise. When both free flags are "no", every 30 counted seconds go to the server through
 * reduceLiveSecond, and a refusal or an error stops the player and the timer.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.classLive.adapter.PlaybackFragmentPagerAdapter;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLivePlayBackModel;
import io.dcloud.H52B115D0.ui.classLive.model.ReduceLiveSecondModel;
import io.dcloud.H52B115D0.ui.classLive.util.CameraInitUtil;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayBackActivity extends VideoPlayerBaseActivity implements XftVideoPlayerNew.XftVideoPlayerListener {
    @BindView(R.id.play_back_tablayout)
    TabLayout playbackTablayout;
    @BindView(R.id.play_back_viewpager)
    ViewPager playbackViewpager;


    PlaybackFragmentPagerAdapter mAdapter;
    ClassLiveBaseModel mLiveModel;
    ClassLivePlayBackModel mPlaybackModel;
    /**
     * Handles to the tabs at positions 1 and 0, which initData relabels.
     */
    TabLayout.Tab aliyunTab, xuefutongTab;

    TitleBar mTitleBar;

    String memberId;
    String jxtSchoolId;
    String cameraName;
    String videoSource;
    String isVideoFree;

    /**
     * Page labels; the array length also sets the offscreen page limit, so both pages stay loaded.
     */
    String[] tabs = {"通道一 （主）", "通道二（备）"};

    @Override
    public int initLayoutId() {
        return R.layout.activity_class_live_play_back;
    }

    @Override
    public void initView() {
        // Registration has to come before any event can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mVideoPlayer = findViewById(R.id.live_back_player);
        // Makes this activity receive player callbacks such as setPlayState and onGetVideoCover.
        mVideoPlayer.setPlayerViewCallback(this);
        // Fills playbackTablayout and playbackViewpager through the generated binding class.
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CameraInitUtil.disCameraConnect();
    }

    @Override
    public void initData() {
        memberId = getIntent().getStringExtra(ClassLiveBaseActivity.MemberId);
        jxtSchoolId = getIntent().getStringExtra(ClassLiveBaseActivity.JxtSchoolId);
        cameraName = getIntent().getStringExtra(ClassLiveBaseActivity.CameraName);
        videoSource = getIntent().getStringExtra(ClassLiveBaseActivity.VideoSource);
        isVideoFree = getIntent().getStringExtra(ClassLiveBaseActivity.IsVideoFree);
        mTitleBar.setTitleTv(String.format(getResources().getString(R.string.live_playback_title), cameraName));
        // The click handler and the timer read this model without a null check, so the extra must
        // be present.
        mLiveModel = (ClassLiveBaseModel) getIntent().getSerializableExtra(ClassLiveBaseActivity.CLASS_LIVE_BASE_MODEL);
        mAdapter = new PlaybackFragmentPagerAdapter(getSupportFragmentManager(), tabs, memberId, jxtSchoolId, cameraName, videoSource, isVideoFree, mLiveModel);
        playbackViewpager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the getTabAt lookups below must
        // come after it.
        playbackTablayout.setupWithViewPager(playbackViewpager);
        playbackViewpager.setOffscreenPageLimit(tabs.length);
        aliyunTab = playbackTablayout.getTabAt(1);
        xuefutongTab = playbackTablayout.getTabAt(0);
        aliyunTab.setText(tabs[1]);
        xuefutongTab.setText(tabs[0]);
    }

    @Override
    public void initListener() {

    }


    /**
     * Plays at once if the member is a school manager or teacher or either free flag is "yes".
     * Otherwise mPlaybackModel must already have arrived: with seconds left the video plays, and
     * with none the VIP application page opens. Each flag getter must return non-null, since
     * equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClickEvent(ClassLivePlayBackModel.AliyunVideosBean aliyunVideosBean) {
        //播放逻辑时间段判断
        if (mLiveModel.getIsSchoolManager().equals("yes") || mLiveModel.getIs_teacher().equals("yes") || mLiveModel.getIsClassVideoFree().equals("yes") || mLiveModel.getIsVideoFree().equals("yes")) {
            ELog.e("LivePlayBackActivity", "free video：" + aliyunVideosBean.getUrl());
            mVideoPlayer.playWithModelLoadCover("", changeM3u8ToFlv(aliyunVideosBean.getUrl()));
        } else {
            if (mPlaybackModel.getVideoSecondTime() > 0) {//还在有效期内
                ELog.e("LivePlayBackActivity", "not free video：" + aliyunVideosBean.getUrl());
                mVideoPlayer.playWithModel("", changeM3u8ToFlv(aliyunVideosBean.getUrl()));
            } else {
                Intent intent = new Intent(this, CommonH5Activity.class);
                intent.putExtra("jumpUrl", "/phone/memberVip/applyVip.html");
                startActivity(intent);
            }
        }
    }

    /**
     * The recordings the cloud tab loaded, with the member's viewing seconds left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaybackModelEvent(ClassLivePlayBackModel playbackModel) {
        mPlaybackModel = playbackModel;
    }

    /**
     * Resizes the player to the video's aspect ratio at its current width. For example, a player
     * width of 1080 and a 1920x1080 video give 1080*1080/1920 = 607.5, which the int cast
     * truncates to 607.
     */
    @Override
    public void onGetVideoCover(float width, float height) {
        int playerWidth = mVideoPlayer.getWidth();
        int playerHeight = (int) (playerWidth * height / width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playerWidth, playerHeight);
        mVideoPlayer.setLayoutParams(params);
    }

    /**
     * Returns the URL unchanged. Both play paths pass through it.
     */
    public String changeM3u8ToFlv(String url) {
        return url;
    }

    @Override
    public void setPlayState(int state) {
        // Codes 2 and 4 report the seconds not yet charged and then stop counting; code 1 starts
        // counting. For example, a stop after 47 seconds has charged 30 at the thirtieth tick and
        // reports 17 here. This report runs whatever the free flags say.
        if (state == 2 || state == 4) {
            reduceLiveTime(mPlayTime);
            stopTimer();
        } else if (state == 1) {
            startTimer();
        }
    }

    @Override
    public void onVideoFullScreenClick() {

    }

    @Override
    public void onGetVideoPicture(boolean isSuccess, String msg) {

    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew playerView) {

    }

    /**
     * Seconds counted since the last report. It is reset after each 30-second charge and by
     * stopTimer.
     */
    int mPlayTime = 0;
    Timer liveTimer;
    TimerTask liveTimerTask;

    private void startTimer() {

        // The null guard stops a repeated play state from starting a second timer.
        if (liveTimer == null) {
            liveTimer = new Timer();
            liveTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mPlayTime++;
                    // Only the two free flags are checked here; the manager and teacher flags are
                    // not.
                    if (mLiveModel.getIsVideoFree().equals("no") && mLiveModel.getIsClassVideoFree().equals("no") && mPlayTime == 30) {//扣费逻辑
                        mPlayTime = 0;
                        reduceLiveTime(30);
                    }
                }
            };
            // The first tick comes after one second, then one tick each second.
            liveTimer.scheduleAtFixedRate(liveTimerTask, 1000, 1000);
        }
    }

    /**
     * 功能描述：扣费逻辑
     */
    private void reduceLiveTime(int second) {
        // Sends the seconds to the server. A null reply, an is_play other than "yes", or an error
        // stops playback.
        RetrofitFactory.getInstance().reduceLiveSecond(memberId, second)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<ReduceLiveSecondModel>(this) {
            @Override
            protected void onHandleSuccess(ReduceLiveSecondModel model) {
                if (model == null || !model.getIs_play().equals("yes")) {
                    stopLive();
                }
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
                ToasUtil.showLong(msg);
                stopLive();
            }
        });
    }

    private void stopLive() {
        // Posts to the UI thread because this can be reached from the Timer thread by way of
        // reduceLiveTime.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.stopPlay();
                stopTimer();
            }
        });
    }

    private void stopTimer() {
        // Both the Timer and its task are cancelled and nulled, so the next startTimer builds
        // fresh ones and counts from zero.
        mPlayTime = 0;
        //取消回放计时
        if (liveTimer != null) {
            liveTimer.cancel();
            liveTimer = null;
        }
        if (liveTimerTask != null) {
            liveTimerTask.cancel();
            liveTimerTask = null;
        }
    }

}
