/*
 * Shows a school's campus TV live broadcast: it fetches the school's broadcast list, takes an
 * entry flagged live, loads its detail and then either plays the stream or shows a countdown until
 * the start time. After the detail arrives it binds MyMqttService for chat, polls the online
 * viewer count every three minutes and updates the finished state and counters from each reply.
 * Chat and subtitle messages arrive through EventBus on the main thread; subtitles rotate through
 * a Handler, and chat lines are appended to a RecyclerView. Outgoing chat is chosen from a
 * server-supplied list in SendMessageDialog and published as JSON over the bound service. Two
 * Timers (countdown and polling) and the subtitle Handler are all stopped in onDestroy.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.activity.XftFullScreenPlayer;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.schoolTelevision.adapter.LiveMsgAdapter;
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
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ShareHandler;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.DashangUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.views.ExpandableTextView;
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
 *  校园电视台流程逻辑
 *  1，请求接口获取服务器上的直播信息列表
 *
 *  2，如果有直播就取其中正在直播的一条并进入下一步逻辑。没有直播数据展示空页面。
 *
 *  3，用当前直播的id 去获取直播详情数据。
 *
 *  4，设置界面基本数据。如果已到直播开始时间则播放，如果没到直播时间就展示倒计时页面。
 *
 *  5，绑定 mqtt 服务，定时获取在线人数。
 *
 *  6，sendMessageDialog 消息集合，选中的消息通过 mqtt 发送。
 */

public class SchoolTelevisionActivity extends VideoPlayerBaseActivity implements XftVideoPlayerNew.XftVideoPlayerListener, DashangUtil.DashangCallback {

    /**
     * Request code checked in onActivityResult for the participant chooser result.
     */
    private static final int CHOOSE_PARTICIPANT_REQUEST = 1;
    @BindView(R.id.input_tv)
    TextView inputTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.dashang_tv)
    TextView dashangTv;
    @BindView(R.id.total_look_count_tv)
    TextView totalLookCountTv;
    @BindView(R.id.current_look_count_tv)
    TextView currentLookCountTv;
    @BindView(R.id.school_name1_tv)
    MarqueeTextView schoolName1Tv;
    @BindView(R.id.school_name2_tv)
    MarqueeTextView schoolName2Tv;
    @BindView(R.id.school_name3_tv)
    MarqueeTextView schoolName3Tv;
    @BindView(R.id.live_name_tv)
    TextView liveNameTv;
    @BindView(R.id.video_detail_desc_tv)
    ExpandableTextView videoDetailDescTv;
    @BindView(R.id.live_msg_rv)
    RecyclerView liveMsgRv;
    @BindView(R.id.live_data_empty_tv)
    TextView live_data_empty_tv;
    @BindView(R.id.school_tv_scrollview)
    NestedScrollView school_tv_scrollview;
    @BindView(R.id.school_middle_layout)
    LinearLayout school_middle_layout;
    @BindView(R.id.school_tv_below_layout)
    LinearLayout school_tv_below_layout;
    @BindView(R.id.school_tv_subtitle_tv)
    MarqueeTextView school_tv_subtitle_tv;//显示字幕

    @BindView(R.id.live_jiemudan_layout)
    LinearLayout live_jiemudan_layout;

    @BindView(R.id.jiemudan_iv)
    ImageView jiemudan_iv;

    @BindView(R.id.school_tv_count_down_layout)
    LinearLayout school_tv_count_down_layout;//展示倒计时layout布局
    @BindView(R.id.school_tv_count_down_tv)
    TextView school_tv_count_down_tv;//显示倒计时
    //校园名字 需要滚动
    @BindView(R.id.school_name_layout)
    LinearLayout school_name_layout;//学校名称layout
    @BindView(R.id.school_name_right_line)
    View school_name_right_line;


    /**
     * Intent extra key read in initData; its value is sent as the isHost flag in every published
     * chat message.
     */
    public static final String IS_HOST = "is_host";
    TitleBar mTitleBar;
    /**
     * The broadcast currently shown; first set from the list response, then replaced by the detail
     * response's object. Most actions (share, reward, full screen, polling URL) read it.
     */
    SchoolTvModel mCurrentTvModel;
    List<SchoolTvMsgModel> mLiveMsgList;
    LiveMsgAdapter mLiveMsgAdapter;
    /**
     * Preset chat messages from the server; the send dialog is built only when this list is
     * non-empty.
     */
    List<SchoolTvImModel> mSendMsgModelList;
    SendMessageDialog mSendMessageDialog;
    DashangUtil mDashangUtil;
    /**
     * Countdown timer; non-null only while waiting for the start time, which also keeps onResume
     * from starting playback.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Full result page of broadcasts from the list request.
     */
    List<SchoolTvModel> mTvList;
    /**
     * Detail response kept for its chat topic, status, end time and viewer counts.
     */
    SchoolTvDetailBaseModel mTvDetailModel;
    /**
     * Every entry flagged live in the list response is collected here.
     */
    List<SchoolTvModel> mTvLiveList;
    private String mSchoolId;
    private String mClassName;
    private String mPeopleName;
    private boolean isFromWx = false;
    //字幕
    List<SchoolTvMsgModel> mSubtitleList;
    private static final int TYPE_SHOW_SUBTITLE = 1;
    //字幕轮询，显示后续字幕。
    private int mCurrentSubtitlePosition = 0;
    /**
     * Rotates subtitles: each TYPE_SHOW_SUBTITLE message shows the entry at
     * mCurrentSubtitlePosition. With two or more entries it advances the index and schedules
     * itself again after 60000 ms (one minute), so with [A, B] the bar shows A, B, A and so on.
     * With one entry it shows it once and schedules nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_SHOW_SUBTITLE) {
                school_tv_subtitle_tv.setVisibility(View.VISIBLE);

                // Wrap-around before reading; when the index equals the size it would be out of
                // range.
                if (mCurrentSubtitlePosition == mSubtitleList.size()) {
                    mCurrentSubtitlePosition = 0;
                }
                SchoolTvMsgModel model = mSubtitleList.get(mCurrentSubtitlePosition);
                school_tv_subtitle_tv.setText(model.getSubtitle());
                school_tv_subtitle_tv.setTextColor(getResources().getColor(R.color.white));
                school_tv_subtitle_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_15));
                if (mSubtitleList.size() > 1) {
                    mCurrentSubtitlePosition++;
                    mHandler.sendEmptyMessageDelayed(TYPE_SHOW_SUBTITLE, 60000);
                }
            }
        }
    };

    private boolean isHost;
    //目标发送人
    ArrayList<String> mChooseParticipantIds;


    MyMqttService myMqttService;
    private boolean mBound;

    /**
     * myMqttService stays null until the connection completes; until then selected chat messages
     * are not published.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MyMqttService.LocalBinder binder = (MyMqttService.LocalBinder) service;
            myMqttService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public int initLayoutId() {
        return R.layout.activity_school_television;
    }


    /**
     * Binds views, registers for EventBus messages and sets up the title bar and live player. The
     * title bar's right button opens SchoolTvBackActivity with the current broadcast, or shows a
     * "not live" toast when none is loaded yet.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        liveMsgRv.setNestedScrollingEnabled(false);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.school_television);
        mTitleBar.setTitleBarRight(R.mipmap.school_tv_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTvModel != null) {
                    Intent intent = new Intent(SchoolTelevisionActivity.this, SchoolTvBackActivity.class);
                    intent.putExtra("school_tv_model", mCurrentTvModel);
                    startActivity(intent);
                } else {
                    ToasUtil.showLong(getString(R.string.right_now_not_live));
                }
            }
        });

        // The player is put into live-URL mode and reports full screen, cover size and dialog
        // events back to this activity through its listener and callback.
        mVideoPlayer = findViewById(R.id.live_player);
        mVideoPlayer.setIsLiveUrl();
        mVideoPlayer.setXftVideoPlayerListener(this);
        mVideoPlayer.setPlayerViewCallback(this);
        mVideoPlayer.showCustomControler();

    }

    @Override
    public void initListener() {

    }

    /**
     * Reads the intent extras before starting requests, because the list and preset-message
     * requests both use mSchoolId. The message list is created here so onEvent always has a list
     * to append to, and the adapter is set up at once with that empty list.
     */
    @Override
    public void initData() {
        if (mLiveMsgList == null) {
            mLiveMsgList = new ArrayList<>();
        }

        isFromWx = getIntent().getBooleanExtra("is_from_wx", false);

        mSchoolId = getIntent().getStringExtra(Constant.SCHOOL_ID);
        mClassName = getIntent().getStringExtra(Constant.CLASS_NAME);
        mPeopleName = getIntent().getStringExtra(Constant.USER_NAME);
        isHost = getIntent().getBooleanExtra(IS_HOST, false);

        getSchoolLiveData();
        getImModelList();
        setLiveMessageAdapter();
    }

    /**
     * When opened with is_from_wx set, Back first launches HomeActivity and then still runs the
     * default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromWx) {
            startActivity(new Intent(SchoolTelevisionActivity.this, HomeActivity.class));
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * 展示或隐藏没有直播数据标识
     */
    private void setIsLiveShow(boolean isShow, int resId) {
        if (isShow) {
            live_data_empty_tv.setVisibility(View.GONE);
            school_middle_layout.setVisibility(View.VISIBLE);
            school_tv_below_layout.setVisibility(View.VISIBLE);
        } else {
            live_data_empty_tv.setText(getResources().getString(resId));
            live_data_empty_tv.setVisibility(View.VISIBLE);
            school_middle_layout.setVisibility(View.INVISIBLE);
            school_tv_below_layout.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * First step of loading: asks for the school's broadcast list and picks the current live one.
     * The loading indicator stays up on the live path and is hidden in getLiveDetalData's
     * completion; on error or an empty result it is hidden here.
     */
    private void getSchoolLiveData() {
        showLoadding();
        RetrofitFactory.getInstance().getSchoolTvData(1, mSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolTvBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(SchoolTvBaseModel tvBaseModel) {
                        if (tvBaseModel != null && tvBaseModel.getPage() != null && tvBaseModel.getPage().getResult() != null && tvBaseModel.getPage().getResult().size() > 0) {
                            mTvList = tvBaseModel.getPage().getResult();

                            if (mTvLiveList == null) {
                                mTvLiveList = new ArrayList<>();
                            }

                            // Every live entry goes into mTvLiveList, and mCurrentTvModel is
                            // overwritten each time, so with entries [A live, B not, C live] the
                            // page shows C.
                            for (SchoolTvModel model : mTvList) {
                                if (model.isLive()) {
                                    mCurrentTvModel = model;
                                    mTvLiveList.add(mCurrentTvModel);
                                }
                            }
                            
                            if (mCurrentTvModel != null) {
                                getLiveDetalData(mCurrentTvModel.getId());
                                // The sections are made visible before the detail arrives;
                                // setLiveStateByTvModel may hide them again if the broadcast has
                                // ended.
                                setIsLiveShow(true, R.string.right_now_not_live);
                            } else {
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
                        hideLoadding();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * The detail request path is built from the id, for example id 42 gives "jxt/campusTV/42".
     * setLiveAllData runs only when both the detail and its embedded broadcast are present.
     */
    private void getLiveDetalData(String liveId) {//用直播id 去网络获取直播详情数据。赋值给model
        RetrofitFactory.getInstance().getSchoolTvDetailData("jxt/campusTV/" + liveId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolTvDetailBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(SchoolTvDetailBaseModel tvDetailModel) {
                        if (tvDetailModel != null) {
                            mTvDetailModel = tvDetailModel;
                            // Replaces the list entry with the detail's broadcast object, so later
                            // reads use the detail's fields.
                            mCurrentTvModel = tvDetailModel.getJxtCampusTV();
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
                        hideLoadding();
                    }
                });
    }

    /**
     * Restarts the live stream whenever the page returns to the foreground, unless the countdown
     * is running or the finished notice is shown. On the first resume the model is usually still
     * null, so nothing plays until the data arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentTvModel != null && timer == null && live_data_empty_tv.getVisibility() != View.VISIBLE) {
            mVideoPlayer.playWithModel("", mCurrentTvModel.getVideoUrl());
        }
    }

    /**
     * Fills the page from mCurrentTvModel and mTvDetailModel. It chooses countdown or playback by
     * comparing the start time (converted by TimeUtil.getStringTime and compared with
     * System.currentTimeMillis) against now. Then it sets names, title, description, finished
     * state, subtitle, program image and reward button, and finally sets the chat topic, binds the
     * MQTT service and starts polling.
     */
    private void setLiveAllData() {
        boolean isCountDown = false;
        BuildConfig.DEBUG_MODEL.booleanValue();
        if (TimeUtil.getStringTime(mCurrentTvModel.getStartTime()) > System.currentTimeMillis()) {
            isCountDown = true;
        }

        // Countdown path: the player is hidden and startCountDownTimer switches to playback once
        // the start time passes.
        if (isCountDown) {
            mVideoPlayer.setVisibility(View.GONE);
            school_tv_count_down_layout.setVisibility(View.VISIBLE);
            startCountDownTimer();

        } else {
            mVideoPlayer.setVisibility(View.VISIBLE);
            school_tv_count_down_layout.setVisibility(View.GONE);
            mVideoPlayer.playWithModel("", mCurrentTvModel.getVideoUrl());
        }

        setSchoonameTv();
        liveNameTv.setText(mCurrentTvModel.getTitle());


        initLiveDescTv("简介：" + mCurrentTvModel.getContent());
        // Runs after playback may have started; for a finished broadcast it stops the player and
        // shows the finished notice instead.
        setLiveStateByTvModel();
        // The broadcast's own subtitle goes through setSubtitle like pushed subtitles, so it is
        // deduplicated against them.
        if (!TextUtils.isEmpty(mCurrentTvModel.getSubtitle())) {
            SchoolTvMsgModel schoolTvMsgModel = new SchoolTvMsgModel();
            schoolTvMsgModel.setSubtitle(mCurrentTvModel.getSubtitle());
            setSubtitle(schoolTvMsgModel);
        }

        GlideUtil.loadImage(this, mCurrentTvModel.getLiveImgUrl(), jiemudan_iv);

        // The reward button appears only when a reward phone number is set.
        if (!TextUtils.isEmpty(mCurrentTvModel.getRewardCellphone())) {
            dashangTv.setVisibility(View.VISIBLE);
        } else {
            dashangTv.setVisibility(View.INVISIBLE);
        }

        // A literal "null" string for the image URL is treated like an empty one and hides the
        // program image area.
        if (TextUtils.isEmpty(mCurrentTvModel.getLiveImgUrl()) || mCurrentTvModel.getLiveImgUrl().equals("null")) {
            live_jiemudan_layout.setVisibility(View.INVISIBLE);
            jiemudan_iv.setVisibility(View.INVISIBLE);
        } else {
            live_jiemudan_layout.setVisibility(View.VISIBLE);
            jiemudan_iv.setVisibility(View.VISIBLE);
        }
        //设置聊天主题

        if (TextUtils.isEmpty(mTvDetailModel.getChatTopic())) {
            // The chat topic is written to the service's static field before bindService, and is
            // reset to empty when the detail has none.
            MyMqttService.PUB_TOPIC = "";
        } else {
            MyMqttService.PUB_TOPIC = mTvDetailModel.getChatTopic();
        }

        bindService(new Intent(this, MyMqttService.class), mConnection, Context.BIND_AUTO_CREATE);
        // mBound makes onDestroy unbind. The polling timer starts only on this path, so sendOnline
        // always has a current model.
        mBound = true;
        startTimer();
    }

    private void setSchoonameTv() {
        if (!TextUtils.isEmpty(mCurrentTvModel.getSchoolNames())) {
            school_name_layout.setVisibility(View.VISIBLE);
            school_name_right_line.setVisibility(View.VISIBLE);
        }

        String[] names = mCurrentTvModel.getSchoolNames().split("、");

        if (names != null && names.length >= 6) {
            if (names.length >= 6 && names.length < 12) {
                int l = names.length / 2;
                schoolName1Tv.setVisibility(View.VISIBLE);
                schoolName2Tv.setVisibility(View.VISIBLE);
                StringBuilder builder1 = new StringBuilder();
                StringBuilder builder2 = new StringBuilder();
                for (int i = 0; i < names.length; i++) {
                    if (i < l) {
                        builder1.append(names[i]);
                        // The separator is added after every name except the last one on each
                        // line.
                        if (i < l - 1) {
                            builder1.append("、");
                        }
                    } else {
                        builder2.append(names[i]);
                        if (i < names.length - 1) {
                            builder2.append("、");
                        }
                    }
                }
                schoolName1Tv.setText(builder1.toString());
                schoolName2Tv.setText(builder2.toString());
                // Lower lines scroll at different speeds (1.5 and 2).
                schoolName2Tv.setTextSpeed(1.5F);
            } else {
                int l = names.length / 3;
                schoolName1Tv.setVisibility(View.VISIBLE);
                schoolName2Tv.setVisibility(View.VISIBLE);
                schoolName3Tv.setVisibility(View.VISIBLE);
                StringBuilder builder1 = new StringBuilder();
                StringBuilder builder2 = new StringBuilder();
                StringBuilder builder3 = new StringBuilder();
                for (int i = 0; i < names.length; i++) {
                    if (i < l) {
                        builder1.append(names[i]);
                        if (i < l - 1) {
                            builder1.append("、");
                        }
                    } else if (i < 2 * l) {
                        builder2.append(names[i]);
                        if (i < 2 * l - 1) {
                            builder2.append("、");
                        }
                    } else {
                        builder3.append(names[i]);
                        if (i < names.length - 1) {
                            builder3.append("、");
                        }
                    }
                }
                schoolName1Tv.setText(builder1.toString());
                schoolName2Tv.setText(builder2.toString());
                schoolName3Tv.setText(builder3.toString());
                schoolName2Tv.setTextSpeed(1.5F);
                schoolName3Tv.setTextSpeed(2F);
            }
        } else {
            schoolName1Tv.setText(mCurrentTvModel.getSchoolNames());
            schoolName1Tv.setVisibility(View.VISIBLE);
            if (names.length == 1) {
                schoolName1Tv.setScroll(false);
            }
        }
        schoolName1Tv.setTextColor(getResources().getColor(R.color.file_picker_title));
        schoolName2Tv.setTextColor(getResources().getColor(R.color.file_picker_title));
        schoolName3Tv.setTextColor(getResources().getColor(R.color.file_picker_title));

        schoolName1Tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_17));
        schoolName2Tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_17));
        schoolName3Tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_17));
    }


    /**
     * Creates the countdown only once, because it runs only while timer is null. The task fires
     * after 1000 ms and then every 1000 ms, and hops to the UI thread before touching views.
     */
    private void startCountDownTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TimeUtil.getStringTime(mCurrentTvModel.getStartTime()) > System.currentTimeMillis()) {

                                // The remaining time in milliseconds (start minus now) is handed
                                // to TimeUtil.changeSecondToTimeCh for display.
                                school_tv_count_down_tv.setText(TimeUtil.changeSecondToTimeCh(TimeUtil.getStringTime(mCurrentTvModel.getStartTime()) - System.currentTimeMillis()));
                            } else {
                                // At the start time the timer is cancelled first, so later ticks
                                // do not call playWithModel again, and then the player is shown
                                // and started.
                                cancelTimer();
                                mVideoPlayer.setVisibility(View.VISIBLE);
                                school_tv_count_down_layout.setVisibility(View.GONE);
                                mVideoPlayer.playWithModel("", mCurrentTvModel.getVideoUrl());
                            }
                        }
                    });
                }
            };
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    /**
     * Cancels and nulls both the timer and its task. Nulling timer lets onResume start playback
     * again and lets startCountDownTimer create a new timer.
     */
    private void cancelTimer() {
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
     * Loads the preset chat messages for the school; the send dialog exists only if this returns
     * at least one entry.
     */
    private void getImModelList() {
        RetrofitFactory.getInstance().getSchoolTvImMode(mSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolTvImListModel>(this) {
                    @Override
                    protected void onHandleSuccess(SchoolTvImListModel schoolTvImListModel) {
                        if (schoolTvImListModel != null && schoolTvImListModel.getImModeList() != null && schoolTvImListModel.getImModeList().size() > 0) {
                            mSendMsgModelList = schoolTvImListModel.getImModeList();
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
                        hideLoadding();
                    }
                });
    }

    /**
     * Adds a subtitle only if its text is non-empty and not already in the list (compared by
     * text). A new entry removes any pending rotation message and triggers one at once. That tick
     * shows the entry at the current index, which is not necessarily the new one; with [A, B] and
     * index 1, adding C shows B.
     */
    private void setSubtitle(SchoolTvMsgModel model) {
        if (mSubtitleList == null) {
            mSubtitleList = new ArrayList<>();
        }
        if (!StringUtils.isEmpty(model.getSubtitle())) {
            boolean isAlreadyHasSubtitle = false;
            for (SchoolTvMsgModel msgModel : mSubtitleList) {
                if (msgModel.getSubtitle().equals(model.getSubtitle())) {
                    isAlreadyHasSubtitle = true;
                }
            }
            if (!isAlreadyHasSubtitle) {
                mSubtitleList.add(model);
                mHandler.removeMessages(TYPE_SHOW_SUBTITLE);
                mHandler.sendEmptyMessage(TYPE_SHOW_SUBTITLE);
            }

        }
    }

    /**
     * Called by EventBus on the main thread. Subtitle messages go to the rotating bar; every other
     * message is appended to the chat list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolTvMsgModel msgModel) {
        if (msgModel != null) {
            if (msgModel.isSubtitle()) {//是字幕消息
                setSubtitle(msgModel);
            } else {
                mLiveMsgList.add(msgModel);
                setLiveMessageAdapter();
            }
        }

    }

    /**
     * Builds the adapter and layout manager on the first call only, since the adapter holds
     * mLiveMsgList itself. Later calls just refresh and scroll the outer NestedScrollView toward
     * the bottom using its measured height.
     */
    private void setLiveMessageAdapter() {
        if (mLiveMsgAdapter == null) {
            mLiveMsgAdapter = new LiveMsgAdapter(this, mLiveMsgList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            liveMsgRv.setLayoutManager(layoutManager);
            liveMsgRv.setAdapter(mLiveMsgAdapter);
        }
        mLiveMsgAdapter.notifyDataSetChanged();
        school_tv_scrollview.smoothScrollTo(0, school_tv_scrollview.getMeasuredHeight());
    }

    /**
     * Builds the JSON chat payload from the user's id, the chosen message, the current time,
     * class, name and avatar, and the host flag. Null strings become "null" through
     * String.valueOf.
     */
    private void initSendMsgDialog() {
        mSendMessageDialog = new SendMessageDialog(this, mSendMsgModelList);
        mSendMessageDialog.setOnSendMsgListener(new SendMessageDialog.OnSendMsgListener() {
            @Override
            public void onSendMsgClick(SchoolTvImModel msg) {
                if (myMqttService != null) {
                    JsonObject messageJson = new JsonObject();
                    messageJson.addProperty("memberId", String.valueOf(SharedPreferencesUtil.getUserId()));
                    messageJson.addProperty("msg", String.valueOf(msg.getImModeName()));
                    messageJson.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                    messageJson.addProperty("className", String.valueOf(mClassName));
                    messageJson.addProperty("peopleName", String.valueOf(mPeopleName));
                    messageJson.addProperty("headImg", String.valueOf(SharedPreferencesUtil.getUserImg()));
                    messageJson.addProperty("isHost", isHost);
                    String someMessageIsPub = messageJson.toString();
                    //发布消息
                    myMqttService.publish(someMessageIsPub);
                }
            }

            // The dialog toggles the player's pause flag: set false before the dialog is shown and
            // back to true on dismiss.
            @Override
            public void onSendMsgDialogDismiss() {
                if (mVideoPlayer != null) {
                    mVideoPlayer.setIfPausePlayer(true);
                }
            }
        });
    }

    /**
     * Fits the description to the display width minus 20 dp and starts it collapsed to one line.
     */
    private void initLiveDescTv(String desc) {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        videoDetailDescTv.initWidth(width - ScreenUtil.dp2px(this, 20));
        videoDetailDescTv.setHasAnimation(false);
        videoDetailDescTv.setMaxLines(1);
        videoDetailDescTv.setCloseInNewLine(true);
        videoDetailDescTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
        videoDetailDescTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
        videoDetailDescTv.setOriginalText(desc, false);

    }

    /**
     * Routes clicks on the input, share, reward and program image views. Input opens the chat
     * dialog only if preset messages were loaded.
     */
    @OnClick({R.id.input_tv, R.id.share_tv, R.id.dashang_tv, R.id.live_jiemudan_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_tv:
                if (mSendMessageDialog != null) {
                    if (mVideoPlayer != null) {
                        mVideoPlayer.setIfPausePlayer(false);
                    }
                    mSendMessageDialog.showDialog();
                }
                break;
            case R.id.share_tv:
                ShareHandler shareHandler = new ShareHandler();
                // The share link ends in the broadcast id.
                shareHandler.initShareData(this, mCurrentTvModel.getContent(), mCurrentTvModel.getTitle(),
                        "https://school.campus-tv.example/wx/public/toSchoolTV/" + mCurrentTvModel.getId() + ".html",
                        "https://fileoss.campus-tv.example/%23img/teacher/logo.png", 0);
                shareHandler.showShareDialog();


                break;
            case R.id.dashang_tv:

                // The reward helper is created on first use with this activity as its callback;
                // endDashang hides the loading indicator.
                if (mDashangUtil == null) {
                    mDashangUtil = new DashangUtil(this);
                    mDashangUtil.setDashangCallback(this);
                }

                mDashangUtil.showSchoolTelevisionLiveDaShangDialog(mCurrentTvModel.getId());

                break;
            case R.id.live_jiemudan_layout:
                ImagePagerActivity.startBigImagePagerActivity(this, mCurrentTvModel.getLiveImgUrl());
                break;
            default:
                break;
        }
    }

    /**
     * On a successful participant choice the previous ids are replaced. The current broadcast's
     * school names, title, start and end times are then sent to those participants.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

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


    /**
     * Opens XftFullScreenPlayer with the current title and stream URL; nothing happens when no
     * broadcast or URL is loaded.
     */
    @Override
    public void onVideoFullScreenClick() {
        if (mCurrentTvModel != null) {
            if (!TextUtils.isEmpty(mCurrentTvModel.getVideoUrl())) {
                SuperPlayerModel model = new SuperPlayerModel();
                model.title = mCurrentTvModel.getTitle();
                model.url = mCurrentTvModel.getVideoUrl();

                Intent intent = new Intent(this, XftFullScreenPlayer.class);
                intent.putExtra("player_model", model);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onGetVideoPicture(boolean isErorr, String errorText) {

    }

    /**
     * Keeps the player width and sets the height to the video's aspect ratio, for example a
     * 1280x720 video in a 1080 px player gives 720 * 1080 / 1280 = 607.5, stored as 607.
     */
    @Override
    public void onGetVideoCover(float width, float height) {
        int playerWidth = mVideoPlayer.getWidth();
        LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(playerWidth, (int) (height * playerWidth / width));
        mVideoPlayer.setLayoutParams(videoParams);
    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew videoPlayer) {

    }

    @Override
    public void startDashang() {
    }

    @Override
    public void endDashang() {
        hideLoadding();
    }


    /**
     * Stops the service only if the connection was made, since myMqttService is set only in
     * onServiceConnected, and unbinds whenever it was bound. Both the polling timer and the
     * countdown timer are stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (myMqttService != null) {
            myMqttService.stopService();
        }
        if (mBound) {
            mBound = false;
            unbindService(mConnection);
        }
        stopTimer();
        cancelTimer();
        mHandler.removeMessages(TYPE_SHOW_SUBTITLE);
    }


    //定时获取在线人数

    Timer liveTimer;
    /**
     * Polling task paired with liveTimer; both are created in startTimer and cleared in stopTimer.
     */
    TimerTask liveTimerTask;

    /**
     * Creates the polling timer once: first run after 1000 ms, then every 180000 ms. Each run
     * calls sendOnline on the UI thread.
     */
    private void startTimer() {
        if (liveTimer == null) {
            liveTimer = new Timer();
            liveTimerTask = new TimerTask() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendOnline();
                        }
                    });
                }
            };
            //每3分钟执行一次。
            liveTimer.scheduleAtFixedRate(liveTimerTask, 1000, 180000);
        }
    }

    /**
     * Requests the viewer counts and status for the current broadcast id. The JSON body handled in
     * onPaySuccess is parsed into SchoolTvOnlineModel, and setLiveState runs only if the reply
     * reports success and carries content.
     */
    private void sendOnline() {
        HttpClient.get(Constant.kBase_url + "/jxt/campusTV/" + mCurrentTvModel.getId() + "/onlineNum", new HttpClient.WtmHttpResultCallback<String>() {
            @Override
            public void onSuccessTrue(int code, Headers heads, String bodys) {
                ELog.d(bodys);
            }

            @Override
            public void onPaySuccess(String body) {
                super.onPaySuccess(body);
                ELog.d(body);
                SchoolTvOnlineModel schoolTvOnlineModel = new Gson().fromJson(body, SchoolTvOnlineModel.class);
                if (schoolTvOnlineModel.isSuccess() && schoolTvOnlineModel.getContent() != null) {
                    setLiveState(schoolTvOnlineModel.getContent());
                }

            }

            @Override
            public void onSuccessFalse(int code, Headers heads, String bodys, String msg) {


            }


        });
    }


    /**
     * Uses the detail response: the broadcast counts as finished when the status is "end" or the
     * end time has passed. It then stops the player, loads an empty URL and shows the finished
     * notice. Showing the notice makes the empty-state text visible, which stops onResume from
     * restarting playback.
     */
    private void setLiveStateByTvModel() {
        boolean isFinished = false;
        if (mTvDetailModel.getStatus().equals("end")) {
            isFinished = true;
        }

        if (mTvDetailModel.getEndTime() < System.currentTimeMillis()) {
            isFinished = true;
        }

        if (isFinished) {
            mVideoPlayer.stopPlay();
            mVideoPlayer.playWithModel("", "");
            setIsLiveShow(false, R.string.live_is_finish);
        }

        // The total shown is never below the current count: with all 10 and online 12, both views
        // show 12.
        int allNum = mTvDetailModel.getAllNum();
        int onlineNum = mTvDetailModel.getOnlineNum();
        if (onlineNum > allNum) {
            allNum = onlineNum;
        }

        currentLookCountTv.setText("" + onlineNum);
        totalLookCountTv.setText("" + allNum);
    }

    /**
     * Same finished check and counter clamp as setLiveStateByTvModel, applied to each polling
     * reply, so a broadcast that ends while the page is open switches to the finished notice at
     * the next poll.
     */
    private void setLiveState(OnlineDetailModel detailModel) {

        boolean isFinished = false;
        if (detailModel.getStatus().equals("end")) {
            isFinished = true;
        }

        if (detailModel.getEndTime() < System.currentTimeMillis()) {
            isFinished = true;
        }

        if (isFinished) {
            mVideoPlayer.stopPlay();
            mVideoPlayer.playWithModel("", "");
            setIsLiveShow(false, R.string.live_is_finish);
        }

        int allNum = detailModel.getAllNum();
        int onlineNum = detailModel.getOnlineNum();
        if (onlineNum > allNum) {
            allNum = onlineNum;
        }

        currentLookCountTv.setText("" + onlineNum);
        totalLookCountTv.setText("" + allNum);
    }

    /**
     * Cancels and clears the polling timer and task so startTimer could create them again.
     */
    private void stopTimer() {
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
