/*
 * Shows a video detail screen. initData picks the tab labels from the stored identity, reads the
 * video, student and member ids from the intent, and requests the video details. On success it
 * chooses which series entry to play, loads it into the embedded player and builds a two-page
 * ViewPager; the player, tab and pager views found in initView must already exist by then.
 * Playback starts from the player's play click or from playChooseSeries, both through
 * startSuperPlayer. Full-screen requests hand a SuperPlayerModel to XftFullScreenPlayer.
 */
package io.dcloud.H52B115D0.player.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.adapter.VideoDetailViewpagerAdapter;
import io.dcloud.H52B115D0.player.model.VideoModel;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.TitleBar;

public class HomeworkPlayerDetailActivity extends VideoPlayerBaseActivity implements XftVideoPlayerNew.XftVideoPlayerListener{
    private static final String[] parentalTabs = {"直播", "简介"};
    private static final String[] teacherTabs = {"直播", "统计"};
    /**
     * Static, so one value is shared by every instance, and each initData call overwrites it.
     */
    private static String[] tabs;

    ViewPager mContentVp;
    TabLayout mTablayout;

    private String studentId;

    VideoModel mVideoModel;
    /**
     * The series entry to play. It stays null until setVideoData finds one or playChooseSeries
     * sets it, and startSuperPlayer falls back to the video's own URL while it is null.
     */
    VideoModel.VideoSeriesBean mPlayedSeriesModel;
    TabLayout.Tab desTab, selectTab;
    private String videoId;
    private String memberId;
    TitleBar mTitleBar;

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.school_television_back);

        // mVideoPlayer is inherited from the base class. The listener and callback registered here
        // route play clicks, full-screen clicks and player state changes back to this activity and
        // its base.
        mVideoPlayer = findViewById(R.id.video_detail_player);
        mVideoPlayer.setXftVideoPlayerListener(this);
        mVideoPlayer.setPlayerViewCallback(this);
        mVideoPlayer.showCustomControler();
        mTablayout = findViewById(R.id.video_detail_tablayout);
        mContentVp = findViewById(R.id.video_detail_vp);
    }

    @Override
    public void initData() {
        // Parental tabs are used only when the stored identity equals this exact path; any other
        // value, including null, gets the teacher tabs.
        if(TextUtils.equals(SharedPreferencesUtil.getCurrentIdentity(), "/phoneMemberJxt/classIndex.html")){
            tabs = parentalTabs;
        }else{
            tabs = teacherTabs;
        }

        // Missing extras come back as null and are passed to the request unchanged.
        videoId = getIntent().getStringExtra(Constant.VIDEO_ID);
        studentId = getIntent().getStringExtra(Constant.STUDENT_ID);
        memberId = getIntent().getStringExtra(Constant.MEMBER_ID);


        loadVideoData();
    }

    private void loadVideoData() {
        showLoadding();

        RetrofitFactory.getInstance().getVideoDetailData(videoId, studentId,memberId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<VideoModel>(this) {
                    @Override
                    protected void onHandleSuccess(VideoModel mVideoModel) {
                        if (mVideoModel != null) {
                            // The callback parameter shadows the field, so the activity's field is
                            // qualified explicitly.
                            HomeworkPlayerDetailActivity.this.mVideoModel = mVideoModel;

                            // setVideoData must run first, because the adapter built in
                            // initViewPager receives the series entry that setVideoData picks.
                            setVideoData();
                            initViewPager();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }


    /**
     * Returns the member id read from the intent, or null before initData has run.
     */
    public String getMemberId(){
        return memberId;
    }

    private void initViewPager() {
        VideoDetailViewpagerAdapter adapter = new VideoDetailViewpagerAdapter(getSupportFragmentManager(), tabs, mVideoModel, mPlayedSeriesModel);
        mTablayout.setupWithViewPager(mContentVp);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        mContentVp.setOffscreenPageLimit(2);
        mContentVp.setAdapter(adapter);
        // Tabs are created from the adapter's pages, then relabelled from tabs; this needs at
        // least two pages and two labels.
        desTab = mTablayout.getTabAt(0);
        selectTab = mTablayout.getTabAt(1);

        desTab.setText(tabs[0]);
        selectTab.setText(tabs[1]);

    }


    private void setVideoData() {
        String currentPlayUrl = null;
        // Acts only when the video has a positive playSeries and a non-empty series list;
        // otherwise the player gets no data and no entry is chosen.
        if (mVideoModel.getVideo() != null && mVideoModel.getVideo().getPlaySeries() > 0 && mVideoModel.getVideoSeries() != null && mVideoModel.getVideoSeries().size() > 0) {
            for (VideoModel.VideoSeriesBean seriesModel : mVideoModel.getVideoSeries()) {
                // Matches by sortNo. With playSeries 2 and entries sorted 1, 2, 3, the second
                // entry is chosen; with playSeries 5 and no match, the first entry is used below.
                if (seriesModel.getSortNo() == mVideoModel.getVideo().getPlaySeries()) {
                    //找到用户指定的播放设置
                    mPlayedSeriesModel = seriesModel;
                    break;
                }
            }
            if(mPlayedSeriesModel == null){
                mPlayedSeriesModel = mVideoModel.getVideoSeries().get(0);
            }

            if (mPlayedSeriesModel != null) {
                currentPlayUrl = mPlayedSeriesModel.getUrl();
            } else {
                currentPlayUrl = mVideoModel.getVideo().getUrl();
            }
            mVideoPlayer.setPlayData(mVideoModel.getVideo().getTitle(),currentPlayUrl);
            // Shows the controller background until play is clicked; onMiddlePlayClick hides it
            // again.
            showVideoBackground(mPlayedSeriesModel.getUrl());
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_player_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onGetVideoPicture(boolean isSuccess, String picture2) {

    }

    @Override
    public void onAutoPlayClick() {
        // Reached from the base class's onMiddlePlayClick after the background is hidden.
        startSuperPlayer();
    }

    private void startSuperPlayer() {
        // The URL is the chosen series entry's URL, else the video's URL; if neither exists, the
        // model's url is left unset. The title is set only when the video is present.
        SuperPlayerModel playerModel = new SuperPlayerModel();
        if(mPlayedSeriesModel != null){
            playerModel.url = mPlayedSeriesModel.getUrl();
        }else if(mVideoModel != null && mVideoModel.getVideo() != null){
            playerModel.url = mVideoModel.getVideo().getUrl();
        }
        if(mVideoModel != null && mVideoModel.getVideo() != null){
            playerModel.title = mVideoModel.getVideo().getTitle();
        }
        mVideoPlayer.playWithModel(playerModel);
    }

    public void toFragmentSeries() {
        // Switches to the second page, index 1.
        mContentVp.setCurrentItem(1);
    }

    public void playChooseSeries(VideoModel.VideoSeriesBean seriesModel) {
        // Replaces the chosen entry and starts playing it at once.
        mPlayedSeriesModel = seriesModel;
        startSuperPlayer();
    }

    //全屏播放
    @Override
    public void onVideoFullScreenClick() {
        // Full screen always plays the video's own URL, not the chosen series URL, and opens only
        // when that URL is non-empty.
        if(mVideoModel != null && !TextUtils.isEmpty(mVideoModel.getVideo().getUrl())) {
            SuperPlayerModel playerModel = new SuperPlayerModel();
            playerModel.title = mVideoModel.getVideo().getTitle();
            playerModel.url = mVideoModel.getVideo().getUrl();

            Intent intent = new Intent(HomeworkPlayerDetailActivity.this, XftFullScreenPlayer.class);
            // XftFullScreenPlayer.initData reads this extra under the same key.
            intent.putExtra(VideoPlayerBaseActivity.PLAYER_MODEL, playerModel);
            startActivity(intent);
        }
    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew player) {

    }

    @Override
    public void onGetVideoCover(float videoWidth, float videoHeight) {

    }
}
