/*
 * Shows a school's current live campus TV broadcast. initData starts two independent requests. The
 * first fetches the school's TV list, picks a live item and fetches its detail; a successful
 * detail then drives setLiveAllData, which fills the player, countdown, jump button, subtitles and
 * reward button, binds the MQTT service and starts a three-minute online heartbeat. The second
 * loads the preset chat messages and builds the send dialog. A Timer posts TYPE_SHOW_LIVE to
 * mHandler every second to switch between a countdown before the start and an elapsed clock after
 * it, and subtitles arriving over EventBus rotate through the same handler. The detail data and
 * each heartbeat both feed setLiveState, which stops playback once the broadcast is over and
 * reposts the state on EventBus.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Headers;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.meeting.xft.chooseParticipant.utils.SendSchoolTvShareMessage;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.activity.XftFullScreenPlayer;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.schoolTelevision.adapter.SchoolTvFragmentPagerAdapter;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.OnlineDetailModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvDetailBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvImListModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvImModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvMsgModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvOnlineModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.widget.SendMessageDialog;
import io.dcloud.H52B115D0.ui.service.MyMqttService;
import io.dcloud.H52B115D0.ui.widget.NoScrollViewPager;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ShareHandler;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.DashangUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.views.DragFloatActionButton;
import io.dcloud.H52B115D0.views.TitleBar;
import io.dcloud.H52B115D0.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 校园电视直播详情
 */
public class SchoolTelevisionActivityNew extends VideoPlayerBaseActivity implements XftVideoPlayerNew.XftVideoPlayerListener, DashangUtil.DashangCallback {

    //是否为主播身份
    public static final String IS_HOST = "is_host";
    /**
     * msg.what values that mHandler switches on; pending TYPE_SHOW_SUBTITLE messages are removed
     * by setSubtitle and onDestroy to reset the rotation.
     */
    private static final int TYPE_SHOW_SUBTITLE = 1; //显示字幕
    private static final int TYPE_SHOW_LIVE = 2; //显示直播
    /**
     * Matched only in onActivityResult; an accepted result with this code carries the picked ids
     * under "choose_participant_ids".
     */
    private static final int CHOOSE_PARTICIPANT_REQUEST = 0X01; //选择同事
    /**
     * Extra key under which mCurrentTvModel is handed to SchoolTvBackActivity and
     * SchoolTvAskActivity.
     */
    public static final String SCHOOL_TV_MODEL = "school_tv_model";
    /**
     * Read once in initData; when true, Back also starts HomeActivity.
     */
    public static final String IS_FROM_WX = "is_from_wx";
    @BindView(R.id.school_tv_player_layout)
    ImageView school_tv_player_layout; //视频封面
    @BindView(R.id.live_data_empty_tv) //空态页
            TextView live_data_empty_tv;
    @BindView(R.id.school_middle_layout) //上下frameLayout布局
            LinearLayout school_middle_layout;
    @BindView(R.id.school_tv_count_down_layout) //倒计时布局
            LinearLayout school_tv_count_down_layout;
    @BindView(R.id.school_tv_subtitle_tv) //显示字幕的textview
    MarqueeTextView school_tv_subtitle_tv;
    @BindView(R.id.school_tv_jump_iv) //单个跳转的切图
    ImageView school_tv_jump_iv;
    @BindView(R.id.school_tv_jump_tv_layout) //多个跳转的layout
            LinearLayout school_tv_jump_tv_layout;
    @BindView(R.id.school_tv_jump_tv) //多个跳转的tv
            TextView school_tv_jump_tv;
    @BindView(R.id.school_tv_jump_tv_finger) //多个跳转的finger
            ImageView school_tv_jump_tv_finger;
    @BindView(R.id.school_tv_count_down_tv) //倒计时
            TextView school_tv_count_down_tv;
    @BindView(R.id.school_tv_below_layout) //下半部分布局
            LinearLayout school_tv_below_layout;
    @BindView(R.id.live_name_tv) //直播名称
            TextView liveNameTv;
    @BindView(R.id.input_tv) //输入框
            TextView inputTv;
    @BindView(R.id.dashang_tv) //打赏
            TextView dashangTv;
    @BindView(R.id.share_tv) //分享
            TextView shareTv;
    @BindView(R.id.school_tv_ask_floating_btn) //提问按钮
            DragFloatActionButton mAskBtn;
    @BindView(R.id.school_tv_content_viewpager)
    NoScrollViewPager school_tv_content_viewpager;
    @BindView(R.id.school_tv_tab_layout)
    TabLayout school_tv_tab_layout;
    @BindView(R.id.live_count_down_title)
    TextView live_count_down_title;

    TitleBar mTitleBar;
    /**
     * Comes from the IS_HOST extra, default false, and is sent as the isHost field of every chat
     * message.
     */
    private boolean isHost;//是主播或老师

    /**
     * Filled by setSubtitle with distinct texts only; mHandler cycles through it using
     * mCurrentSubtitlePosition.
     */
    List<SchoolTvMsgModel> mSubtitleList; //存放字幕的集合
    /**
     * Set from the IM mode response; stays null when the server returns no modes, and then no send
     * dialog is created.
     */
    List<SchoolTvImModel> mSendMsgModelList; //发送消息的集合
    /**
     * Null until onServiceConnected runs after setLiveAllData binds, so chat sends before that do
     * nothing.
     */
    MyMqttService myMqttService;
    DashangUtil mDashangUtil;
    /**
     * Created only by initSendMsgDialog, so tapping the input box does nothing until a non-empty
     * mode list has arrived.
     */
    SendMessageDialog mSendMessageDialog; //发消息dialog

    private String mSchoolId; //学校id
    private String mClassName; //班级名称
    private String mPeopleName; //用户名
    private boolean isFromWx = false;
    /**
     * Passed on to SchoolTvBackActivity; initData overwrites it with the extra, which is null when
     * absent.
     */
    String studentId = "";
    /**
     * Order matches the tab indexes: index 0 is chat, which a sent message selects, and index 1 is
     * detail.
     */
    private static String[] tabs = {"聊天", "详情"};
    TabLayout.Tab chatTab;
    TabLayout.Tab detailTab;

    List<SchoolTvModel> mTvList; //列表信息
    /**
     * Collects every live item from the list response; each successful load appends without
     * clearing.
     */
    List<SchoolTvModel> mTvLiveList; //显示在直播列表，正在直播的
    /**
     * First set to the last live item in the list, then replaced by the TV object inside the
     * detail response, which the heartbeat, share and ask actions then use.
     */
    SchoolTvModel mCurrentTvModel; //当前显示的
    SchoolTvDetailBaseModel mTvDetailModel; //直播详情

    /**
     * Index of the next subtitle to show; it wraps to 0 at the list size and advances only when
     * more than one subtitle exists.
     */
    private int mCurrentSubtitlePosition = 0; //展示的字幕位置

    @Override
    public int initLayoutId() {
        return R.layout.activity_school_television_new;
    }

    @Override
    public void initView() {
        // Views are bound before anything touches them, and the EventBus registration here pairs
        // with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.school_television);
        // The right title button opens SchoolTvBackActivity for the current item and does nothing
        // until a model has been loaded.
        mTitleBar.setTitleBarRight(R.mipmap.school_tv_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTvModel != null) {
                    Intent intent = new Intent(SchoolTelevisionActivityNew.this, SchoolTvBackActivity.class);
                    intent.putExtra(SCHOOL_TV_MODEL, mCurrentTvModel);
                    intent.putExtra(Constant.STUDENT_ID, studentId);
                    startActivity(intent);
                }
            }
        });
        // The player comes from the layout and is stored in the inherited mVideoPlayer field,
        // which onResume, mHandler and setLiveState all use.
        mVideoPlayer = (XftVideoPlayerNew) findViewById(R.id.live_player);
        mVideoPlayer.setIsLiveUrl();
        //设置播放器回调
        mVideoPlayer.setXftVideoPlayerListener(this);
        mVideoPlayer.setPlayerViewCallback(this);
        mVideoPlayer.showCustomControler();
    }

    @Override
    public void initData() {
        // All extras are read before the requests start, since both use mSchoolId; missing string
        // extras come back as null.
        mSchoolId = getIntent().getStringExtra(Constant.SCHOOL_ID);
        mClassName = getIntent().getStringExtra(Constant.CLASS_NAME);
        mPeopleName = getIntent().getStringExtra(Constant.USER_NAME);
        studentId = getIntent().getStringExtra(Constant.STUDENT_ID);
        isHost = getIntent().getBooleanExtra(IS_HOST, false);
        isFromWx = getIntent().getBooleanExtra(IS_FROM_WX, false);
        // These two requests run independently, and each can call hideLoadding, so the indicator
        // may be hidden by whichever finishes first.
        getSchoolLiveData();
        getImModelList();
    }

    /**
     * Builds a fresh adapter from the tab titles, current model and user name on every call;
     * setIsLiveShow(true) calls it before the detail response replaces mCurrentTvModel.
     */
    private void initViewPager() {
        SchoolTvFragmentPagerAdapter adapter = new SchoolTvFragmentPagerAdapter(getSupportFragmentManager(), tabs, mCurrentTvModel, mPeopleName);
        school_tv_content_viewpager.setAdapter(adapter);
        // A limit of 2 covers both tabs, so neither fragment is destroyed when the user switches
        // tabs.
        school_tv_content_viewpager.setOffscreenPageLimit(2);
        school_tv_tab_layout.setupWithViewPager(school_tv_content_viewpager);
        // setupWithViewPager recreates the tabs from the adapter, so they are fetched afterwards
        // and their texts set from tabs.
        chatTab = school_tv_tab_layout.getTabAt(0);
        detailTab = school_tv_tab_layout.getTabAt(1);
        chatTab.setText(tabs[0]);
        detailTab.setText(tabs[1]);
    }

    @Override
    public void initListener() {
        // Both views share one listener because setLiveAllData shows at most one of them.
        school_tv_jump_tv_layout.setOnClickListener(jumpClickListener);
        school_tv_jump_iv.setOnClickListener(jumpClickListener);
    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew xftVideoPlayer) {

    }

    @Override
    public void onGetVideoCover(float videoWidth, float videoHeight) {
        // Keeps the player full width and scales its height by the video's aspect ratio; for a
        // 1080-pixel-wide player and a 1920x1080 video, 1080 * 1080 / 1920 = 607.5, truncated to
        // 607.
        int widthPixels = mVideoPlayer.getWidth();
        int heightPixels = (int) (widthPixels * videoHeight / videoWidth);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels, heightPixels);
        mVideoPlayer.setLayoutParams(layoutParams);
    }

    @Override
    public void onGetVideoPicture(boolean bSuccess, String path) {

    }

    @OnClick({R.id.dashang_tv, R.id.input_tv, R.id.share_tv, R.id.school_tv_ask_floating_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dashang_tv: //打赏
                // The reward helper is created on first use and then reused, with this activity as
                // its callback.
                if (mDashangUtil == null) {
                    mDashangUtil = new DashangUtil(this);
                    mDashangUtil.setDashangCallback(this);
                }
                mDashangUtil.showSchoolTelevisionLiveDaShangDialog(mCurrentTvModel.getId());
                break;
            case R.id.input_tv: //输入框

                // The dialog exists only after the IM mode list has loaded; the player is given
                // false here and true again when the dialog is dismissed.
                if (mSendMessageDialog != null) {
                    //如果视频不为空，说明有播放的
                    if (mVideoPlayer != null) {
                        mVideoPlayer.setIfPausePlayer(false);
                    }
                    mSendMessageDialog.showDialog();
                }
                break;
            case R.id.school_tv_ask_floating_btn: //提问
                // The ask screen receives the current model and the user's name.
                Intent askIntent = new Intent(this, SchoolTvAskActivity.class);
                askIntent.putExtra(SCHOOL_TV_MODEL, mCurrentTvModel);
                askIntent.putExtra(Constant.USER_NAME, mPeopleName);
                startActivity(askIntent);
                break;
            case R.id.share_tv: //分享
                // The share link is built by appending the current item's id to a fixed page path.
                // It is handed to the share handler together with the item's content, its title
                // and a fixed logo image.
                ShareHandler shareHandler = new ShareHandler();
                String shareUrl = "https://school.campus-tv.example/wx/public/toSchoolTV/"+mCurrentTvModel.getId()+".html";
                shareHandler.initShareData(this, mCurrentTvModel.getContent(), mCurrentTvModel.getTitle(), shareUrl, "https://fileoss.campus-tv.example/%23img/teacher/logo.png",0);
                shareHandler.showShareDialog();
                break;
        }
    }

    /**
     * Holds the last participant selection; on each accepted result it is cleared and refilled
     * rather than replaced.
     */
    ArrayList<String> mChooseParticipantIds;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result for CHOOSE_PARTICIPANT_REQUEST is handled; it sends the current
        // item's school names, title and start and end times to the chosen ids.
        if (requestCode == CHOOSE_PARTICIPANT_REQUEST && resultCode == RESULT_OK) {
            if (mChooseParticipantIds == null) {
                mChooseParticipantIds = new ArrayList<>();
            }
            mChooseParticipantIds.clear();
            mChooseParticipantIds.addAll(data.getStringArrayListExtra("choose_participant_ids"));
            SendSchoolTvShareMessage.sendSchoolTvShareMessage(mSchoolId, mCurrentTvModel.getSchoolNames(),
                    mCurrentTvModel.getTitle(), mCurrentTvModel.getStartTime(), mCurrentTvModel.getEndTime(), mChooseParticipantIds);
        }
    }

    @Override
    public void onVideoFullScreenClick() {
        // Opens only when a model with a non-empty video URL is known; the title and URL travel as
        // a SuperPlayerModel under "player_model", flagged as a live source.
        if (mCurrentTvModel != null && !TextUtils.isEmpty(mCurrentTvModel.getVideoUrl())) {
            Intent intent = new Intent(this, XftFullScreenPlayer.class);
            SuperPlayerModel model = new SuperPlayerModel();
            model.title = mCurrentTvModel.getTitle();
            model.url = mCurrentTvModel.getVideoUrl();
            intent.putExtra("player_model", model);
            intent.putExtra("is_live_url", true); //是直播源
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The service is stopped only once a connection has delivered it, and unbound whenever it was bound.
        if (myMqttService != null) {
            myMqttService.stopService();
        }
        if (mIsServiceBound) {
            mIsServiceBound = false;
            unbindService(mConnection);
        }
        // Listeners are removed before cancel because cancelling an AnimatorSet also calls
        // onAnimationEnd, which would otherwise start the finger pulse again.
        if (mJumpAnimatorSet != null) {
            mJumpAnimatorSet.removeAllListeners();
            mJumpAnimatorSet.cancel();
            mJumpAnimatorSet = null;
        }
        // stopTimer ends the heartbeat timer and cancelTimer ends the per-second countdown timer.
        stopTimer();
        cancelTimer();
        // Drops any pending subtitle rotation so it does not fire after destruction.
        mHandler.removeMessages(TYPE_SHOW_SUBTITLE);
    }

    /**
     * 初始化聊天框
     */
    private void initSendMsgDialog() {
        // The dialog is built from the server's mode list, so every message a user can send is one
        // of those modes.
        mSendMessageDialog = new SendMessageDialog(this, mSendMsgModelList);
        mSendMessageDialog.setOnSendMsgListener(new SendMessageDialog.OnSendMsgListener() {
            @Override
            public void onSendMsgClick(SchoolTvImModel model) {
                //发消息
                if (myMqttService != null) {
                    // The JSON payload carries the user id, the chosen mode's name, the send time
                    // in milliseconds, the class and person names, the avatar and the host flag;
                    // String.valueOf turns a null name into the text "null".
                    JsonObject json = new JsonObject();
                    json.addProperty("memberId", String.valueOf(SharedPreferencesUtil.getUserId()));
                    json.addProperty("msg", String.valueOf(model.getImModeName()));
                    json.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                    json.addProperty("className", String.valueOf(mClassName));
                    json.addProperty("peopleName", String.valueOf(mPeopleName));
                    json.addProperty("headImg", String.valueOf(SharedPreferencesUtil.getUserImg()));
                    json.addProperty("isHost", isHost);
                    String mqttMsg = json.toString();
                    myMqttService.publish(mqttMsg);
                    //发送之后切换到聊天页
                    if (!chatTab.isSelected()) {
                        chatTab.select();
                    }
                }
            }


            @Override
            public void onSendMsgDialogDismiss() {
                //如果视频不为空，说明有播放的
                if (mVideoPlayer != null) {
                    // Reverses the false that was set when the input box was tapped.
                    mVideoPlayer.setIfPausePlayer(true);
                }
            }
        });
    }

    /**
     * 获取直播数据
     */
    private void getSchoolLiveData() {
        // Loading stays visible while the detail request follows; every other path below hides it.
        showLoadding();
        // Requests page 1 of the school's TV list; only that page is examined.
        RetrofitFactory.getInstance().getSchoolTvData(1, mSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolTvBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(SchoolTvBaseModel base) {
                        if (base != null && base.getPage() != null && base.getPage().getResult() != null && base.getPage().getResult().size() > 0) {
                            mTvList = base.getPage().getResult();
                            if (mTvLiveList == null) {
                                mTvLiveList = new ArrayList<>();
                            }
                            // Every live item is collected and the last one wins; for [A live, B
                            // not live, C live], mTvLiveList gains A and C and C becomes current.
                            for (SchoolTvModel model : mTvList) {
                                if (model.isLive()) {
                                    mCurrentTvModel = model;
                                    mTvLiveList.add(mCurrentTvModel);
                                }
                            }
                            // With a live item the content area is shown and the detail is
                            // fetched; with none, or an empty list, the not-live empty page is
                            // shown.
                            if (mCurrentTvModel != null) {
                                getLiveDetalData(mCurrentTvModel.getId());
                                setIsLiveShow(true, R.string.right_now_not_live);
                            }else {
                                hideLoadding();
                                setIsLiveShow(false, R.string.right_now_not_live);
                            }
                        } else {
                            hideLoadding();
                            setIsLiveShow(false, R.string.right_now_not_live);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // An error only hides loading; the view states are left as they were.
                        hideLoadding();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }


    /**
     * 获取直播详情数据
     */
    private void getLiveDetalData(String id) {
        // Fetches the detail at the path jxt/campusTV/{id}.
        RetrofitFactory.getInstance().getSchoolTvDetailData("jxt/campusTV/" + id).compose(RxSchedulers.compose()).subscribe(new BaseObserver<SchoolTvDetailBaseModel>(this) {
            @Override
            protected void onHandleSuccess(SchoolTvDetailBaseModel base) {
                if (base != null) {
                    mTvDetailModel = base;
                    // The list item is replaced by the detail's own TV object, and setLiveAllData
                    // runs only when both that object and the detail are present.
                    mCurrentTvModel = base.getJxtCampusTV();
                    if (mTvDetailModel != null && mCurrentTvModel != null) {
                        setLiveAllData();
                    }
                }
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                // Runs on completion, so loading is hidden after success as well as error.
                hideLoadding();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentTvModel != null && mVideoPlayer.getVisibility() == View.VISIBLE && live_data_empty_tv.getVisibility() != View.VISIBLE) {
            // Playback restarts on every resume once a model is known, unless the player is hidden
            // before the start or the finished notice is shown. On the first resume the model is
            // still null, so nothing plays.
            mVideoPlayer.playWithModel("", mCurrentTvModel.getVideoUrl());
        }

    }

    //设置直播的所有信息
    private void setLiveAllData() {
        //先设置视频播放封面
        if (!TextUtils.isEmpty(mCurrentTvModel.getImgUrl())) {
            GlideUtil.loadImage(this, mCurrentTvModel.getImgUrl(), school_tv_player_layout);
        }
        //判断是否直播结束时间比当前时间大
        if (TimeUtil.getStringTime(mCurrentTvModel.getEndTime()) > System.currentTimeMillis()) {
            // The per-second countdown timer runs only while the broadcast's end time is still
            // ahead; otherwise the countdown area stays hidden.
            school_tv_count_down_layout.setVisibility(View.VISIBLE); //显示倒计时
            startCountDownTimer();
        } else {
            school_tv_count_down_layout.setVisibility(View.GONE); //隐藏倒计时
        }
        //直播标题
        liveNameTv.setText(mCurrentTvModel.getTitle());
        // Applies the detail's status and end time at once, which may switch straight to the
        // finished page before any heartbeat is sent.
        setLiveStateByTvModel();
        //设置右边跳转按钮
        //如果jumpName和jumpImgUrl都为空，且jumpUrl不为空，则显示增值预约4个字。
        if (TextUtils.isEmpty(mCurrentTvModel.getJumpName()) && TextUtils.isEmpty(mCurrentTvModel.getJumpImgUrl()) && !TextUtils.isEmpty(mCurrentTvModel.getJumpUrl())) {
            // The default label is written into the model itself, so the check below and any later
            // read of getJumpName see it.
            mCurrentTvModel.setJumpName("增值预约");
        }
        // A label takes precedence over an image. With a label, only the text button and its
        // pulsing finger show; without one, the image shows if it has a URL, and otherwise neither
        // shows.
        if (!TextUtils.isEmpty(mCurrentTvModel.getJumpName())) {
            school_tv_jump_iv.setVisibility(View.GONE);
            school_tv_jump_tv_layout.setVisibility(View.VISIBLE);
            school_tv_jump_tv.setText(mCurrentTvModel.getJumpName());
            showJumpFingerAnim();
        } else {
            school_tv_jump_tv_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mCurrentTvModel.getJumpImgUrl())) {
                school_tv_jump_iv.setVisibility(View.VISIBLE);
                //加载直播右边的跳转切图
                GlideUtil.loadImageDefault(this, mCurrentTvModel.getJumpImgUrl(), school_tv_jump_iv);
            } else {
                school_tv_jump_iv.setVisibility(View.GONE);
            }
        }
        //有字幕时设置字幕
        if (!TextUtils.isEmpty(mCurrentTvModel.getSubtitle())) {
            //组装成字幕对象，直接设置
            SchoolTvMsgModel model = new SchoolTvMsgModel();
            // A subtitle from the detail goes through setSubtitle like one from EventBus, so later
            // identical texts are dropped.
            model.setSubtitle(mCurrentTvModel.getSubtitle());
            setSubtitle(model);
        }
        //有打赏手机号时显示打赏按钮
        if (!TextUtils.isEmpty(mCurrentTvModel.getRewardCellphone())) {
            // INVISIBLE rather than GONE keeps the button's space in the row when there is no
            // reward phone number.
            dashangTv.setVisibility(View.VISIBLE);
        } else {
            dashangTv.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(mTvDetailModel.getChatTopic())) {
            // The topic is a static field on the service class and is assigned before binding; an
            // empty string is stored when the detail has no topic.
            MyMqttService.PUB_TOPIC = "";
        } else {
            MyMqttService.PUB_TOPIC = mTvDetailModel.getChatTopic();
        }
        Intent intent = new Intent(this, MyMqttService.class);
        bindService(intent, mConnection, BIND_AUTO_CREATE);
        // Flagged so that onDestroy knows to unbind.
        mIsServiceBound = true;
        // Starts the heartbeat; startTimer ignores the call if the timer already exists.
        startTimer();
    }

    public void showJumpFingerAnim() {
        //有多条跳转，且显示
        if (school_tv_jump_tv_layout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each run scales the finger down to 80% and back over one second and starts a new set
        // when it ends, so the pulse repeats until the text layout is no longer visible at a
        // restart.
        AnimatorSet animatorSet = new AnimatorSet();
        // Only the latest set is kept, and it is the one onDestroy cancels.
        mJumpAnimatorSet = animatorSet;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(school_tv_jump_tv_finger, "scaleX", 1, 0.8f, 1),
                ObjectAnimator.ofFloat(school_tv_jump_tv_finger, "scaleY", 1, 0.8f, 1)
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showJumpFingerAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(1000).start();

    }

    /**
     * Countdown timer and task; both are null when not running, which lets startCountDownTimer
     * avoid starting a second pair.
     */
    Timer timer;
    TimerTask timerTask;
    private AnimatorSet mJumpAnimatorSet;
    /**
     * True from the bindService call in setLiveAllData until onDestroy unbinds.
     */
    private boolean mIsServiceBound = false;

    private void startCountDownTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(TYPE_SHOW_LIVE);
                }
            };
            // The task runs on the Timer thread, so it only posts TYPE_SHOW_LIVE and leaves the
            // view work to mHandler; the first tick comes after one second, then one every second.
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    private void cancelTimer() {
        // Both are cancelled and nulled, so a later startCountDownTimer would create a fresh pair.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Created during construction on the main thread, so messages are handled there and can touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_SHOW_SUBTITLE:
                    school_tv_subtitle_tv.setVisibility(View.VISIBLE);
                    // Wraps around the list. With [A, B]: A shows and the index becomes 1, a
                    // minute later B shows and it becomes 2, and the next message resets it to 0.
                    // If C is added right after B shows, the list has 3 entries and index 2 is C,
                    // so C shows at once.
                    if (mCurrentSubtitlePosition == mSubtitleList.size()) {
                        mCurrentSubtitlePosition = 0;
                    }
                    SchoolTvMsgModel model = mSubtitleList.get(mCurrentSubtitlePosition);
                    school_tv_subtitle_tv.setText(model.getSubtitle());
                    school_tv_subtitle_tv.setTextColor(getResources().getColor(R.color.white));
                    school_tv_subtitle_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_15));
                    // With a single subtitle the index stays at 0 and nothing is scheduled, so
                    // that text simply stays on screen; when a second one arrives, index 0 shows
                    // again first and the new one follows a minute later.
                    if (mSubtitleList.size() > 1) {
                        mCurrentSubtitlePosition++;
                        mHandler.sendEmptyMessageDelayed(TYPE_SHOW_SUBTITLE, 60000);//每条字幕显示1分钟.
                    }

                    break;
                case TYPE_SHOW_LIVE:
                    // Before the live start time the player is hidden and the remaining
                    // milliseconds until the start are shown.
                    if (TimeUtil.getStringTime(mCurrentTvModel.getLiveStartTime()) > System.currentTimeMillis()) {
                        mVideoPlayer.setVisibility(View.GONE);//未开播时隐藏播放器
                        live_count_down_title.setText(getResources().getString(R.string.school_tv_count_down));
                        school_tv_count_down_tv.setText(TimeUtil.changeSecondToTimeCh(TimeUtil.getStringTime(mCurrentTvModel.getLiveStartTime()) - System.currentTimeMillis()));
                    } else {
                        // The first tick after the start makes the player visible and starts it
                        // once; later ticks only update the clock, which counts from getStartTime
                        // rather than getLiveStartTime.
                        if (mVideoPlayer.getVisibility() != View.VISIBLE) {
                            mVideoPlayer.setVisibility(View.VISIBLE);
                            mVideoPlayer.playWithModel("", mCurrentTvModel.getVideoUrl());
                            live_count_down_title.setText(getResources().getString(R.string.school_tv_start_time));
                        }
                        school_tv_count_down_tv.setText(TimeUtil.changeSecondToTimeCh(System.currentTimeMillis() - TimeUtil.getStringTime(mCurrentTvModel.getStartTime())));
                    }
                    break;
            }
        }
    };


    private View.OnClickListener jumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the jump URL in CommonH5Activity with its back icon enabled, or shows a long
            // toast when the URL is empty.
            if (mCurrentTvModel != null) {
                if (!TextUtils.isEmpty(mCurrentTvModel.getJumpUrl())) {
                    Intent intent = new Intent(SchoolTelevisionActivityNew.this, CommonH5Activity.class);
                    intent.putExtra("jumpUrl", mCurrentTvModel.getJumpUrl());
                    intent.putExtra("show_back_iv", true);
                    startActivity(intent);
                } else {
                    ToasUtil.showLong("地址为空，请稍后再试。");
                }
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When IS_FROM_WX was set, Back first starts HomeActivity, and the default handling
            // below still runs afterwards.
            if (isFromWx) {
                startActivity(new Intent(this, HomeActivity.class));
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取可发送的消息集合，并初始化聊天框
     */
    private void getImModelList() {
        RetrofitFactory.getInstance().getSchoolTvImMode(mSchoolId).compose(RxSchedulers.compose()).subscribe(new BaseObserver<SchoolTvImListModel>(this) {
            @Override
            protected void onHandleSuccess(SchoolTvImListModel base) {
                // Only a non-empty list creates the send dialog; otherwise both the list and the
                // dialog stay null.
                if (base != null && base.getImModeList() != null && base.getImModeList().size() > 0) {//有可发送的消息时初始化聊天框
                    mSendMsgModelList = base.getImModeList();
                    initSendMsgDialog();
                }
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                // Hides loading whatever the result, possibly while the live-data request is still
                // running.
                hideLoadding();
            }
        });
    }

    /**
     * 获取到字幕消息，放到集合中等待展示，或者直接显示出来
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolTvMsgModel msgModel) {
        //只有字幕才需要放到集合中
        if (msgModel != null && msgModel.isSubtitle()) {
            // Non-subtitle messages are ignored; this runs on the main thread, so setSubtitle can
            // use the handler and views directly.
            setSubtitle(msgModel);
        }
    }

    private void setSubtitle(SchoolTvMsgModel msgModel) {
        // Created lazily because either the detail or an EventBus event may supply the first
        // subtitle.
        if (mSubtitleList == null) {
            mSubtitleList = new ArrayList<>();
        }
        if (!StringUtils.isEmpty(msgModel.getSubtitle())) {
            // Duplicates are matched by exact subtitle text, and a repeated text is dropped.
            boolean isHasAdd = false;
            for (SchoolTvMsgModel model : mSubtitleList) {
                if (model.getSubtitle().equals(msgModel.getSubtitle())) {
                    isHasAdd = true;
                }
            }
            if (!isHasAdd) {
                mSubtitleList.add(msgModel);
                // A new subtitle cancels the pending one-minute rotation and redraws at once, so
                // the timing restarts from now.
                mHandler.removeMessages(TYPE_SHOW_SUBTITLE);
                mHandler.sendEmptyMessage(TYPE_SHOW_SUBTITLE);
            }
        }
    }

    /**
     * 通过直播信息设置直播状态
     */
    private void setLiveStateByTvModel() {
        // Copies the end time, status, total count and online count from the detail into the same
        // shape the heartbeat returns, so setLiveState treats both sources alike.
        OnlineDetailModel model = new OnlineDetailModel();
        model.setEndTime(mTvDetailModel.getEndTime());
        model.setStatus(mTvDetailModel.getStatus());
        model.setAllNum(mTvDetailModel.getAllNum());
        model.setOnlineNum(mTvDetailModel.getOnlineNum());
        setLiveState(model);
    }

    /**
     * 发送心跳，3分钟一次
     */
    Timer liveTimer;
    TimerTask liveTimerTask;

    private void startTimer() {
        if (liveTimer == null) {
            liveTimer = new Timer();
            liveTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer thread, so the request is started from the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendOnline();
                        }
                    });

                }
            };

            // First heartbeat after one second, then one every 3 * 60 * 1000 = 180000 ms.
            liveTimer.scheduleAtFixedRate(liveTimerTask, 1000, 3 * 60 * 1000);
        }
    }

    private void stopTimer() {
        // Both the timer and its task are nulled, so a later startTimer would create new ones.
        if (liveTimer != null) {
            liveTimer.cancel(); //将原任务从队列中移除
            liveTimer = null;
        }
        if (liveTimerTask != null) {
            liveTimerTask.cancel();
            liveTimerTask = null;
        }
    }

    /**
     * Built once from the base URL; sendOnline appends the item id and "/onlineNum".
     */
    private static final String LIVE_ONLINE_URL = Constant.kBase_url + "/jxt/campusTV/";

    private void sendOnline() {
        // Reads the current item's id on every beat, so it follows mCurrentTvModel if that is
        // replaced.
        String liveOnlineUrl = LIVE_ONLINE_URL + mCurrentTvModel.getId() + "/onlineNum";
        HttpClient.get(liveOnlineUrl, new HttpClient.WtmHttpResultCallback<String>() {

            @Override
            public void onSuccessTrue(int code, Headers headers, String body) {
                // This success callback only logs the body.
                ELog.d(body);
            }

            @Override
            public void onPaySuccess(String body) {
                super.onPaySuccess(body);
                ELog.d(body);
                // Only this callback parses the body; a response with success set and non-null
                // content updates the live state, which also reposts it.
                SchoolTvOnlineModel onlineModel = new Gson().fromJson(body, SchoolTvOnlineModel.class);
                if (onlineModel.isSuccess() && onlineModel.getContent() != null) {
                    setLiveState(onlineModel.getContent());
                }
            }

            @Override
            public void onSuccessFalse(int code, Headers headers, String body, String explan) {

            }
        });
    }

    /***
     *
     * @param detailModel 在线详情，用于判断直播是否结束
     */
    private void setLiveState(OnlineDetailModel detailModel) {
        //如果已结束，则将所有内容都隐藏
        if (detailModel.getStatus().equals("end") || detailModel.getEndTime() < System.currentTimeMillis()) {
            // Finished means status "end" or an end time already past; either one stops playback
            // and replaces the content with the finished text.
            mVideoPlayer.stopPlay();
            setIsLiveShow(false, R.string.live_is_finish);
        }
        // Posted even when the broadcast is still running, so subscribers receive every status and
        // count update.
        EventBus.getDefault().post(detailModel);
    }

    //true就是显示初始页，false为空态页
    private void setIsLiveShow(boolean showDetail, int id) {
        // Showing the details rebuilds the view pager each time. The empty state hides the middle
        // and lower areas with INVISIBLE and removes the ask button with GONE.
        if (showDetail) {
            live_data_empty_tv.setVisibility(View.GONE);
            school_middle_layout.setVisibility(View.VISIBLE);
            school_tv_below_layout.setVisibility(View.VISIBLE);
            mAskBtn.setVisibility(View.VISIBLE);
            initViewPager();
        } else {
            live_data_empty_tv.setText(getResources().getString(id));
            live_data_empty_tv.setVisibility(View.VISIBLE);
            school_middle_layout.setVisibility(View.INVISIBLE);
            school_tv_below_layout.setVisibility(View.INVISIBLE);
            mAskBtn.setVisibility(View.GONE);
        }
    }


    //连接
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {

            // The binder is the service's local binder, so the service object is used directly;
            // chat sends stay no-ops until this runs.
            MyMqttService.LocalBinder b = (MyMqttService.LocalBinder) binder;

            myMqttService = b.getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {

        }

    };

    @Override
    public void startDashang() {

    }

    @Override
    public void endDashang() {
        // Reward callback; the end of a reward only hides the loading indicator.
        hideLoadding();
    }
}
