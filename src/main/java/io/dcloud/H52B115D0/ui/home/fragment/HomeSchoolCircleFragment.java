/*
 * Runs the school-circle home tab. initData restores the saved area, shows the loading state,
 * starts the request batch in initFirstData (feed page, commendation and criticism cards, posting
 * permissions, comment templates, class list) and posts CODE_LOAD_DATA, so the Handler gets
 * location permission, locates and then loads the weather. The feed rows live in mList, paged by
 * mPageNo and shown through one HomeRecommendAdapterNew. Row actions (like, comment, share, sign,
 * delete) call the server and then refresh only the row at currentClickPosition. The same Handler
 * also runs the three-label jumping-text cycle, hides the notice cards after a minute and reloads
 * the timetable card, while EventBus events for login, location, new posts and finished shares
 * re-enter these flows.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.activity.CorrectedHomeworkActivity;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.activity.SubmitHomeworkActivity;
import io.dcloud.H52B115D0.homework.activity.TeacherHomeworkDetailActivity;
import io.dcloud.H52B115D0.homework.http.HttpClientUtil;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkDetailModel;
import io.dcloud.H52B115D0.interfaces.MapLactionCallback;
import io.dcloud.H52B115D0.share.MapLoaction;
import io.dcloud.H52B115D0.ui.home.activity.AddHomeSchoolCircleActivity;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.home.activity.HomeSchoolCircleSignInStatisticsActivityNew;
import io.dcloud.H52B115D0.ui.home.activity.HomeSearchActivity;
import io.dcloud.H52B115D0.ui.home.adapter.ChooseClassListAdapter;
import io.dcloud.H52B115D0.ui.home.adapter.CommentTemplateModel;
import io.dcloud.H52B115D0.ui.home.adapter.HomeCommentRvAdapter;
import io.dcloud.H52B115D0.ui.home.adapter.HomeRecommendAdapter;
import io.dcloud.H52B115D0.ui.home.adapter.HomeRecommendAdapterNew;
import io.dcloud.H52B115D0.ui.home.model.AddHomeSchoolCircleSuccessModel;
import io.dcloud.H52B115D0.ui.home.model.ClassTimeTableModel;
import io.dcloud.H52B115D0.ui.home.model.GetLocationModel;
import io.dcloud.H52B115D0.ui.home.model.HomeClassIdentityModel;
import io.dcloud.H52B115D0.ui.home.model.HomeRecommendModelNew;
import io.dcloud.H52B115D0.ui.home.model.HomeSchoolCircleModel;
import io.dcloud.H52B115D0.ui.home.model.HomeTodoCountModel;
import io.dcloud.H52B115D0.ui.home.model.HomeTongbaoAndJianchaModel;
import io.dcloud.H52B115D0.ui.home.model.JxtClassScoringRecord;
import io.dcloud.H52B115D0.ui.home.model.SchoolIdAndTypeModel;
import io.dcloud.H52B115D0.ui.home.model.WeatherModel;
import io.dcloud.H52B115D0.ui.home.util.HomeVoiceBroadcastGetDataUtil;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvImModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.widget.SendMessageDialog;
import io.dcloud.H52B115D0.ui.widget.VoiceBroadcastUtil;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ShareHandler;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.FastClickUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.utils.picker.PickerUtil;
import io.dcloud.H52B115D0.views.DragFloatActionButton;
import io.dcloud.H52B115D0.views.jumpTextView.JumpingBeans;
import io.dcloud.H52B115D0.widget.MyDialog;
import io.dcloud.H52B115D0.widget.SpringScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for its own header views and as the item callback for both the new
 * feed adapter (including its comment callbacks) and the older recommend adapter, so every row
 * action from either list returns to this fragment.
 */
public class HomeSchoolCircleFragment extends BaseFragment implements View.OnClickListener, HomeRecommendAdapterNew.OnHomeRecommendItemClickListener, HomeCommentRvAdapter.HomeCommentClickListener, HomeRecommendAdapter.OnHomeRecommendItemClickListener {
    /**
     * Handler message codes for the label cycle. JUMP_ANQUAN, JUMP_XUEXI and JUMP_SHENGHUO each
     * start one label and queue the next one 1 s later. JUMP_END stops the last label and queues
     * JUMP_ANQUAN after a 3 s pause, so one full cycle takes 6 s.
     */
    private static final int JUMP_ANQUAN = 257;
    private static final int JUMP_XUEXI = 258;
    private static final int JUMP_SHENGHUO = 259;
    private static final int JUMP_END = 260;
    /**
     * HIDE_TONGBAOPIPING collapses the commendation/criticism cards once their timer runs out.
     * REFRESH_TIMETABLE reloads the timetable of mCurrentClass when the current lesson's timer
     * fires.
     */
    private static final int HIDE_TONGBAOPIPING = 261;
    private static final int REFRESH_TIMETABLE = 262;
    TextView mTodoCountTv;
    LinearLayout mTopTodoTv;
    LinearLayout mTopManagerTv;
    LinearLayout mTopTeacherTv;
    LinearLayout mTopParentalTv;
    ImageView home_top_parental_iv;
    ImageView home_top_teacher_iv;
    ImageView home_top_manager_iv;
    TextView home_up_jump_anquan_tv;
    TextView home_up_jump_xuexi_tv;
    TextView home_up_jump_shenghuo_tv;
    JumpingBeans jumpingBeansAnquan;
    JumpingBeans jumpingBeansXuexi;
    JumpingBeans jumpingBeansShenghuo;
    TextView mTopLocationTv;
    TextView mTopSearchTv;
    ImageView mMenuIv;
    SpringScrollView home_scroll_view;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mDataRv;
    LinearLayout mWeatherLayout;
    ImageView weatherIv;
    TextView weatherTv;
    TextView currentTemTv;
    TextView temRangeTv;
    TextView dateTv;
    DragFloatActionButton mFloatBtn;
    View actionbar_view;
    LinearLayout home_tongbao_jiancha_layout;
    RelativeLayout home_tongbaobiaozhang_layout;
    RelativeLayout home_jianchapiping_layout;
    ImageView tongbaobiaozhang_notice_iv;
    TextView tongbaobiaozhang_notice_content_tv;
    TextView tongbaobiaozhang_notice_student_tv;
    TextView tongbaobiaozhang_notice_publish_teacher_tv;
    TextView tongbaobiaozhang_notice_school_tv;
    ImageView ongbaobiaozhang_notice_pinglundianzan_iv;
    ImageView jianchapiping_notice_iv;
    TextView jianchapiping_notice_content_tv;
    TextView jianchapiping_notice_student_tv;
    TextView jianchapiping_notice_publish_teacher_tv;
    TextView jianchapiping_notice_school_tv;
    ImageView jianchapiping_notice_pinglundianzan_iv;
    LinearLayout class_time_table_layout;
    TextView timetable_class_name;
    TextView timetable_current_table_name;
    TextView timetable_next_table_name;
    ImageView home_up_info_iv;

    /**
     * Created once by initRv over mList itself. Later changes to mList only reach the screen
     * through the notify calls that follow each change.
     */
    HomeRecommendAdapterNew mDataAdapter;
    /**
     * Feed rows in adapter order. currentClickPosition and the position arguments of the row
     * callbacks index into this list.
     */
    List<HomeSchoolCircleModel.MomentsRecord> mList = new ArrayList<>();
    /**
     * Page body of the last successful feed response. It is replaced on each page, not merged.
     */
    HomeSchoolCircleModel.HomeSchoolCircleBaseModel mHomeData;

    /**
     * Feed page to request. Pull-to-refresh and reLoadData reset it to 1, and load-more increments
     * it before the request. stopRefresh reads it to decide which indicator to finish.
     */
    int mPageNo = 1;
    /**
     * Sent once from initData to start permission handling, location and the sound pool.
     */
    private static final int CODE_LOAD_DATA = 32;
    private static final int WAIT_LOAD_DATA = 33;

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment. Every case touches views, so the fragment must be constructed on the main
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases that return do only their own step. CODE_LOAD_DATA and JUMP_ANQUAN use break,
            // so they fall through to the block after the switch.
            switch (msg.what) {
                case CODE_LOAD_DATA:
                    // From API 23 location needs a runtime grant. If it is not held yet, the
                    // request goes out with code 1 and onRequestPermissionsResult calls
                    // getLocation once everything is granted. Below API 23 the grant comes at
                    // install time, so location starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!checkPermissions(NEEDED_PERMISSIONS)) {
                            ActivityCompat.requestPermissions(getActivity(), NEEDED_PERMISSIONS, 1);
                        } else {
                            ToasUtil.showDebugModel("getLocation 3");
                            getLocation();
                        }
                    } else {
                        ToasUtil.showDebugModel("getLocation 2");
                        getLocation();
                    }
                    // The sound pool is built here, so the sign-in and not-logged-in sounds are
                    // only ready after this message has been handled.
                    initSoundPool();
                    break;
                case JUMP_ANQUAN:
                    break;
                case JUMP_XUEXI:
                    // Stopping the previous label first keeps only one label jumping at any
                    // moment.
                    if (jumpingBeansAnquan != null) {
                        jumpingBeansAnquan.stopJumping();
                    }
                    jumpingBeansXuexi = JumpingBeans.with(home_up_jump_xuexi_tv)
                            .makeTextJump(0, home_up_jump_xuexi_tv.getText().length())
                            .setIsWave(true)
                            .setLoopDuration(1000)
                            .build();
                    // One loop duration later the third label takes over.
                    mHandler.sendEmptyMessageDelayed(JUMP_SHENGHUO, 1000);
                    return;
                case JUMP_SHENGHUO:
                    if (jumpingBeansXuexi != null) {
                        jumpingBeansXuexi.stopJumping();
                    }
                    jumpingBeansShenghuo = JumpingBeans.with(home_up_jump_shenghuo_tv)
                            .makeTextJump(0, home_up_jump_shenghuo_tv.getText().length())
                            .setIsWave(true)
                            .setLoopDuration(1000)
                            .build();
                    mHandler.sendEmptyMessageDelayed(JUMP_END, 1000);
                    return;
                case JUMP_END:
                    if (jumpingBeansShenghuo != null) {
                        jumpingBeansShenghuo.stopJumping();
                    }
                    // The 3 s pause separates cycles. JUMP_ANQUAN then falls through to restart
                    // from the first label.
                    mHandler.sendEmptyMessageDelayed(JUMP_ANQUAN, 3000);
                    return;
                case HIDE_TONGBAOPIPING:
                    // Runs 60 s after the last call to setTongbaoAndJianchaData. That call removes
                    // the previous pending hide first, so only the newest timer counts.
                    home_tongbao_jiancha_layout.setVisibility(View.GONE);
                    return;
                case REFRESH_TIMETABLE:
                    // With isDefault false, a timetable response that carries a non-empty url
                    // opens that page instead of updating the card.
                    getClassTimeTable(false, mCurrentClass);
                    return;
                default:
                    return;
            }
            // Initial load and each new cycle start by animating the first label
            jumpingBeansAnquan = JumpingBeans.with(home_up_jump_anquan_tv)
                    .makeTextJump(0, home_up_jump_anquan_tv.getText().length())
                    .setIsWave(true)
                    .setLoopDuration(1000)
                    .build();
            // Queues the second label one loop duration after the first starts.
            mHandler.sendEmptyMessageDelayed(JUMP_XUEXI, 1000);
        }
    };
    /**
     * Filled only by setAreaData from the saved "province*city*district" text. Before any valid
     * saved area they stay null, and the weather request receives them as they are.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Sample IDs returned by SoundPool.load in initSoundPool, not fixed constants. Both are 0
     * until that method has run.
     */
    private int NO_LOGIN;
    private int SIGNIN_SUCCESS;
    private SoundPool soundPool;
    /**
     * Classes from getClassListData. mCurrentClass is the class whose timetable the card shows. It
     * starts at the first class and changes only when a timetable JSON is applied.
     */
    List<HomeClassIdentityModel.ClassIdentity> mClassList;
    private HomeClassIdentityModel.ClassIdentity mCurrentClass;

    @Override
    public void initView() {
        super.initView();
        mTopParentalTv = (LinearLayout) mContentView.findViewById(R.id.home_top_parental_tv);
        home_top_parental_iv = (ImageView) mContentView.findViewById(R.id.home_top_parental_iv);
        mTopTeacherTv = (LinearLayout) mContentView.findViewById(R.id.home_top_teacher_tv);
        home_top_teacher_iv = (ImageView) mContentView.findViewById(R.id.home_top_teacher_iv);
        mTopManagerTv = (LinearLayout) mContentView.findViewById(R.id.home_top_manager_tv);
        home_top_manager_iv = (ImageView) mContentView.findViewById(R.id.home_top_manager_iv);
        mTopTodoTv = (LinearLayout) mContentView.findViewById(R.id.home_top_todo_tv);
        mTodoCountTv = (TextView) mContentView.findViewById(R.id.home_top_todo_count_tv);
        home_up_jump_anquan_tv = (TextView) mContentView.findViewById(R.id.home_up_jump_anquan_tv);
        home_up_jump_xuexi_tv = (TextView) mContentView.findViewById(R.id.home_up_jump_xuexi_tv);
        home_up_jump_shenghuo_tv = (TextView) mContentView.findViewById(R.id.home_up_jump_shenghuo_tv);
        mTopLocationTv = (TextView) mContentView.findViewById(R.id.home_top_location_tv);
        mTopSearchTv = (TextView) mContentView.findViewById(R.id.home_search_tv);
        mMenuIv = (ImageView) mContentView.findViewById(R.id.home_top_menu_iv);
        home_scroll_view = (SpringScrollView) mContentView.findViewById(R.id.home_scroll_view);
        mRefreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refresh_layout);
        mDataRv = (RecyclerView) mContentView.findViewById(R.id.home_recommend_rv);
        mWeatherLayout = (LinearLayout) mContentView.findViewById(R.id.home_weather_layout);
        weatherIv = (ImageView) mContentView.findViewById(R.id.weather_iv);
        weatherTv = (TextView) mContentView.findViewById(R.id.weather_tv);
        currentTemTv = (TextView) mContentView.findViewById(R.id.weather_current_tem);
        temRangeTv = (TextView) mContentView.findViewById(R.id.weather_tem_range);
        dateTv = (TextView) mContentView.findViewById(R.id.today_date_tv);
        mFloatBtn = (DragFloatActionButton) mContentView.findViewById(R.id.home_main_floating_btn);

        home_tongbao_jiancha_layout = (LinearLayout) mContentView.findViewById(R.id.home_tongbao_jiancha_layout);
        home_tongbaobiaozhang_layout = (RelativeLayout) mContentView.findViewById(R.id.home_tongbaobiaozhang_layout);
        // Scoped to the commendation card. A lookup on mContentView would return the first match,
        // which could belong to either card.
        tongbaobiaozhang_notice_iv = (ImageView) home_tongbaobiaozhang_layout.findViewById(R.id.home_notice_iv);
        tongbaobiaozhang_notice_content_tv = (TextView)
                home_tongbaobiaozhang_layout.findViewById(R.id.notice_content_tv);
        tongbaobiaozhang_notice_student_tv = (TextView)
                home_tongbaobiaozhang_layout.findViewById(R.id.notice_student_tv);
        tongbaobiaozhang_notice_publish_teacher_tv = (TextView)
                home_tongbaobiaozhang_layout.findViewById(R.id.notice_publish_teacher_tv);
        tongbaobiaozhang_notice_school_tv = (TextView)
                home_tongbaobiaozhang_layout.findViewById(R.id.notice_school_tv);
        ongbaobiaozhang_notice_pinglundianzan_iv = (ImageView)
                home_tongbaobiaozhang_layout.findViewById(R.id.pinglundianzan_iv);

        home_jianchapiping_layout = (RelativeLayout) mContentView.findViewById(R.id.home_jianchapiping_layout);
        // The same ids looked up again, now scoped to the criticism card.
        jianchapiping_notice_iv = (ImageView) home_jianchapiping_layout.findViewById(R.id.home_notice_iv);
        jianchapiping_notice_content_tv = (TextView)
                home_jianchapiping_layout.findViewById(R.id.notice_content_tv);
        jianchapiping_notice_student_tv = (TextView)
                home_jianchapiping_layout.findViewById(R.id.notice_student_tv);
        jianchapiping_notice_publish_teacher_tv = (TextView)
                home_jianchapiping_layout.findViewById(R.id.notice_publish_teacher_tv);
        jianchapiping_notice_school_tv = (TextView)
                home_jianchapiping_layout.findViewById(R.id.notice_school_tv);
        jianchapiping_notice_pinglundianzan_iv = (ImageView)
                home_jianchapiping_layout.findViewById(R.id.pinglundianzan_iv);

        class_time_table_layout = (LinearLayout) mContentView.findViewById(R.id.class_time_table_layout);
        timetable_class_name = (TextView) mContentView.findViewById(R.id.timetable_class_name);
        timetable_current_table_name = (TextView) mContentView.findViewById(R.id.timetable_current_table_name);
        timetable_next_table_name = (TextView) mContentView.findViewById(R.id.timetable_next_table_name);
        home_up_info_iv = (ImageView) mContentView.findViewById(R.id.home_up_info_iv);

    }

    /**
     * Builds the pool at most once. With one stream at most one sound plays at a time. load is
     * asynchronous, so a play right after creation may find the sample not yet decoded.
     */
    private void initSoundPool() {
        if (soundPool == null) {
            // SoundPool.Builder and AudioAttributes exist from API 21. Older devices use the
            // deprecated constructor with the music stream.
            if (Build.VERSION.SDK_INT >= 21) {
                AudioAttributes abs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(abs).build();
            } else {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            }
            SIGNIN_SUCCESS = soundPool.load(getContext(), R.raw.signin_success, 1);
            NO_LOGIN = soundPool.load(getContext(), R.raw.not_login, 1);
        }
    }

    /**
     * Starts a Baidu location request. In the callback it stores the area and coordinates in
     * SharedPreferences, shows the district in the header, stops the client so only one fix is
     * used, and then loads weather, which reads the area back from storage.
     */
    private void getLocation() {
        new MapLoaction(getContext(), new MapLactionCallback() {
            @Override
            public void onGetBDLocation(BDLocation bdLocation, LocationClient mLocationClient) {
                //定位到区
                bdLocation.getAddress();
                // Joined with '*' because setAreaData splits on that character. For example, parts
                // P, C and D give "P*C*D", which splits back into three fields. A part that is
                // null becomes the text "null" through string concatenation.
                String address = bdLocation.getProvince() + "*" + bdLocation.getCity() + "*" + bdLocation.getDistrict();
                SharedPreferencesUtil.saveUserArea("" + address);
                // Stored as "longitude,latitude", longitude first.
                SharedPreferencesUtil.saveUserLocation(bdLocation.getLongitude() + "," + bdLocation.getLatitude());
                mTopLocationTv.setText(bdLocation.getDistrict());
                // Stopping here makes the callback run only for this fix. getWeatherData follows
                // so it reads the area just saved.
                mLocationClient.stop();
                getWeatherData();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mTopParentalTv.setOnClickListener(this);
        mTopTeacherTv.setOnClickListener(this);
        mTopManagerTv.setOnClickListener(this);
        mTopTodoTv.setOnClickListener(this);
        mTopLocationTv.setOnClickListener(this);
        mTopSearchTv.setOnClickListener(this);
        mMenuIv.setOnClickListener(this);
        mFloatBtn.setOnClickListener(this);
        class_time_table_layout.setOnClickListener(this);

        // Pull-to-refresh reloads page 1 and the whole batch in initFirstData, not only the feed.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNo = 1;
                initFirstData();
                ToasUtil.showDebugModel("刷新");
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number moves forward before the request. getData reads mPageNo, and
                // stopRefresh then finishes the load-more indicator because the page is above 1.
                mPageNo++;
                getData(-1);
                ToasUtil.showDebugModel("分页：" + mPageNo);

            }
        });
        // The spring scroll view reports edge pulls. When canScrollDown is true a refresh starts
        // after 100 ms, otherwise any running refresh is finished. canScrollUp does the same for
        // load-more.
        home_scroll_view.setScrollViewListener(new SpringScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(boolean canScrollDown, boolean canScrollUp) {
                if (canScrollDown) {
                    mRefreshLayout.autoRefresh(100);
                } else {
                    mRefreshLayout.finishRefresh().finishRefresh();
                }
                if (canScrollUp) {
                    mRefreshLayout.autoLoadMore(100);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Header buttons, the floating post button, the timetable card and the score-link icons on
        // the notice cards are all routed here by view id.
        switch (view.getId()) {
            case R.id.class_time_table_layout:
                showClassListWindow();
                break;
            case R.id.home_main_floating_btn:
                // FastClickUtil drops repeated taps, so rapid taps do not open the post editor
                // twice.
                if (FastClickUtil.notFastClick()) {
                    Intent intent1 = new Intent(getContext(), AddHomeSchoolCircleActivity.class);
                    intent1.putExtra("open_tab", 0);
                    // Passes the permission model from checkShowFloatBtn. It is null if that
                    // request has not succeeded yet.
                    intent1.putExtra("person_count_model", mSchoolIdAndTypeModel);
                    LoginActivity.openUiBefaultCheckLogin(getContext(), intent1);
                }
                break;
            case R.id.home_search_tv:
                Intent intent = new Intent(getContext(), HomeSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.home_top_location_tv:
                // The area picker is bound to mTopLocationTv and writes its choice into that view.
                PickerUtil pickerUtil = new PickerUtil(getContext(), mTopLocationTv);
                pickerUtil.showAreaDialog();
                break;
            case R.id.home_top_manager_tv:
                // DEBUG_MODEL builds open the H5 page directly through startH5Page. Other builds
                // open HomeActivity with open_tab -2 behind the login check.
                if (BuildConfig.DEBUG_MODEL) {
                    startH5Page("/local/myApplication.html");
                    return;
                }
                intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("open_tab", -2);
                LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
                break;
            case R.id.home_top_menu_iv:
                ((HomeActivity) mActivity).operateDrawLayout();
                break;
            case R.id.home_top_parental_tv:
                if (BuildConfig.DEBUG_MODEL) {
                    startH5Page("/phoneMemberJxt/classIndex.html");
                    return;
                }
                intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("open_tab", -4);
                LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
                break;
            case R.id.home_top_teacher_tv:
                if (BuildConfig.DEBUG_MODEL) {
                    startH5Page("/phoneJxt/classIndex.html");
                    return;
                }
                intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("open_tab", -3);
                LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
                break;
            case R.id.home_top_todo_tv:
                // The badge hides right away on tap. The next getTodoData result, at most once per
                // 10 s from onResume, sets it again.
                mTodoCountTv.setVisibility(View.GONE);
                startH5Page("/phoneMember/toDoList.html");
                break;
            case R.id.pinglundianzan_iv:
                // This icon gets its click listener only when checkShowFloatBtn found a non-empty
                // power_school_id, so the schoolId parameter is filled whenever this case runs.
                startH5Page("/phoneJxt/localClassScoring.html?schoolId=" +
                        SharedPreferencesUtil.getUserSchoolId("power_school_id"));
                break;
        }
    }

    /**
     * Every H5 destination from this tab goes through HomeActivity with open_tab -1 and the path
     * in jumpUrl, behind the login check in openUiBefaultCheckLogin.
     */
    private void startH5Page(String url) {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("open_tab", -1);
        intent.putExtra("jumpUrl", url);
        LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The saved area is parsed first, so the label starts with the saved district (empty
        // without one). getLocation later writes the located district.
        setAreaData(SharedPreferencesUtil.getUserArea());
        mTopLocationTv.setText(district);
        // The loading state is cleared in getWeatherData's completion, which only happens after a
        // location fix. It is also cleared by the homework-detail request.
        showLoadding();
        initFirstData();
        // Sent after initFirstData, so the network batch is already in flight before permission
        // handling and location start.
        mHandler.sendEmptyMessage(CODE_LOAD_DATA);
    }

    long resumeOperateTime;

    @Override
    public void onResume() {
        super.onResume();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - resumeOperateTime > 10000) {
            resumeOperateTime = currentTimeMillis;
            getTodoData();
        }

        // The label cycle restarts 5 s after each resume. onPause removes all four jump messages,
        // so the cycle does not run while paused.
        mHandler.sendEmptyMessageDelayed(JUMP_ANQUAN, 5000);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserModel model) {
        // The subscription is sticky, so the last posted UserModel is delivered at registration
        // too. A logout (empty memberId) and a login both reload all data, the permissions too.
        initFirstData();
    }

    /**
     * Sticky, so a GetLocationModel posted before registration also reloads the weather with the
     * saved area.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetLocationModel model) {
        getWeatherData();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopJumpTv();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Removes every queued jump step before stopping the beans. Otherwise a pending step could
     * start a new label right after the stop.
     */
    private void stopJumpTv() {
        mHandler.removeMessages(JUMP_ANQUAN);
        mHandler.removeMessages(JUMP_XUEXI);
        mHandler.removeMessages(JUMP_SHENGHUO);
        mHandler.removeMessages(JUMP_END);
        if (jumpingBeansAnquan != null) {
            jumpingBeansAnquan.stopJumping();
        }
        if (jumpingBeansXuexi != null) {
            jumpingBeansXuexi.stopJumping();
        }
        if (jumpingBeansShenghuo != null) {
            jumpingBeansShenghuo.stopJumping();
        }
    }

    /**
     * 待办事项
     */

    private void getTodoData() {
        RetrofitFactory.getInstance().getTodoData("jxt/phone/getMemberToDoNum")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeTodoCountModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(HomeTodoCountModel model) {
                        if (model != null) {
                            if (model.getNum() > 0) {
                                mTodoCountTv.setVisibility(View.VISIBLE);
                            } else {
                                mTodoCountTv.setVisibility(View.GONE);
                            }
                            mTodoCountTv.setText("" + model.getNum());
                        } else {
                            mTodoCountTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        mTodoCountTv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Splits a "province*city*district" text on a literal '*' (the regex escapes it). Only exactly
     * three parts update the fields. An empty input or any other count leaves the previous values.
     * For example, "P*C*" splits to two parts because Java's split drops trailing empty strings,
     * so it is ignored.
     */
    private void setAreaData(String string) {
        if (!TextUtils.isEmpty(string)) {
            String[] array = string.split("\\*");
            if (array != null && array.length == 3) {
                province = array[0];
                city = array[1];
                district = array[2];
            }
        }
    }

    /**
     * Reloads page 1 of the feed only, unlike pull-to-refresh, which also repeats the other
     * requests in initFirstData.
     */
    private void reLoadData() {
        mPageNo = 1;
        getData(-1);
        ToasUtil.showDebugModel("reLoadData");
    }

    /**
     * 1，获取天气数据
     */
    private void getWeatherData() {
        // Re-reads the saved area before each request so the newest fix or stored choice is used.
        // If parsing fails, the previous fields are sent unchanged.
        setAreaData(SharedPreferencesUtil.getUserArea());

        RetrofitFactory.getInstance().getWeatherData(province, city, district)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WeatherModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(WeatherModel model) {
                        if (model != null && model.getWeather() != null) {
                            ToasUtil.showShortDebug("获取天气");
                            // The weather block is made visible only when weather data arrives.
                            // Nothing here hides it again on an empty response.
                            mWeatherLayout.setVisibility(View.VISIBLE);
                            GlideUtil.loadImageDefault(getActivity(),
                                    model.getWeather().getWeaImg(), weatherIv);
                            weatherTv.setText(model.getWeather().getWea());
                            currentTemTv.setText(model.getWeather().getTem());
                            // Shows tem2 first and tem1 second, for example tem2 "12" and tem1
                            // "20" give "12~20℃".
                            temRangeTv.setText(model.getWeather().getTem2()
                                    + "~" + model.getWeather().getTem1() + "℃");
                            dateTv.setText(TimeUtil.getTodayMD() + " " + TimeUtil.getWeek());
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Runs when the request completes, so the loading state from initData ends
                        // with the weather request, not with the feed.
                        hideLoadding();
                    }
                });
    }

    /**
     * 4.1 获取家校圈数据
     */
    private void getData(int posiiton) {
        // Requests the page in mPageNo. The posiiton argument is passed through to initRv.
        RetrofitFactory.getInstance().getHomeSchoolCircleData(mPageNo).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeSchoolCircleModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(HomeSchoolCircleModel model) {
                        if (model != null) {
                            mHomeData = model.getPage();
                            // Page 1 clears the list before adding, so a refresh replaces rows and
                            // does not append to them.
                            if (mPageNo == 1) {
                                mList.clear();
                            }
                            // A response with no rows adds nothing and skips initRv, so the
                            // adapter is not notified.
                            if (mHomeData != null && mHomeData.getList() != null &&
                                    mHomeData.getList().size() > 0) {
                                mList.addAll(mHomeData.getList());
                                initRv(posiiton);
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showDebugModel("3.." + msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Ends whichever indicator matches mPageNo, whatever the result was.
                        stopRefresh();
                    }
                });
    }

    /**
     * Page 1 comes from refresh or first load, and any higher page comes from load-more. Finishing
     * the wrong one would leave the other spinner running.
     */
    private void stopRefresh() {
        if (mPageNo == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The first call builds the adapter over mList with the current permission model and registers
     * this fragment for row and comment callbacks. Later calls only notifyDataSetChanged.
     * checkShowFloatBtn sets mDataAdapter to null to force a rebuild.
     */
    private void initRv(int posiiton) {
        if (mDataAdapter == null) {
            mDataAdapter = new HomeRecommendAdapterNew(getContext(), mList, mSchoolIdAndTypeModel);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mDataRv.setLayoutManager(manager);
            // Nested scrolling is off, so the list does not take scroll gestures for itself and
            // the surrounding scroll view moves the page.
            mDataRv.setNestedScrollingEnabled(false);
            mDataRv.setAdapter(mDataAdapter);
            mDataAdapter.setOnHomeRecommendItemClickListener(this);
            mDataAdapter.setHomeCommentClickListener(this);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHomeRecommendItemOperateClick(HomeSchoolCircleModel.MomentsRecord model, int position, View view) {
        // Stored so responses that arrive later (sign-in, single-post refresh) know which row to
        // update.
        currentClickPosition = position;
        ToasUtil.showShortDebug("id:" + model.getId() + ".. Position:" + currentClickPosition);
        showOperatePoputWindow(model, position, view);
    }

    /**
     * Id of the last already-signed post tapped. The "already signed" toast appears only when the
     * tapped post differs from it, so repeated taps on one post toast once.
     */
    private String currentSigninClickId = "";

    @Override
    public void onSignInClick(HomeSchoolCircleModel.MomentsRecord model, int position) {
        currentClickPosition = position;
        if (!StringUtil.isEmpty(SharedPreferencesUtil.getUserId()) &&
                model.getMemberId().equals(SharedPreferencesUtil.getUserId())) {
            Intent intent = new Intent(getContext(), HomeSchoolCircleSignInStatisticsActivityNew.class);
            ELog.e("家校圈。。。。。id:" + model.getId());
            intent.putExtra("momentid", model.getId());
            startActivity(intent);
        } else {
            if (model.isSign()) {
                if (!model.getId().equals(currentSigninClickId)) {
                    currentSigninClickId = model.getId();
                    ToasUtil.showShort("您已签收");
                }
            } else {
                clickSignIn(model);
            }
        }

    }

    @Override
    public void onSchoolNameClick(HomeSchoolCircleModel.MomentsRecord model, int position) {
        Intent intent = new Intent(getActivity(), CommonH5Activity.class);
        intent.putExtra("jumpUrl", model.getSchoolMsg().getSchoolUrl());
        startActivity(intent);
    }

    @Override
    public void onHomeSchoolCircleItemClick(HomeSchoolCircleModel.MomentsRecord model, int position) {
        if (model.getJumpDataModel() == null && !StringUtil.isEmpty(model.getJumpData())) {
            model.setJumpDataModel(model.getJumpData());
        }
        if (model.getJumpDataModel() != null) {
            if (!StringUtil.isEmpty(model.getJumpDataModel().getAndroid())) {
                if (model.getJumpDataModel().getAndroid().equals("toTeacherHomeworkDetail")) {
                    if (model.getJumpDataModel().getParameter() != null
                            && model.getJumpDataModel().getParameter().size() > 0) {
                        String id = "";
                        // Uses the first non-empty parameter as the homework id. For example, ["",
                        // "42"] gives "42". If all parameters are empty, the id stays "".
                        for (String jumpId : model.getJumpDataModel().getParameter()) {
                            if (!StringUtil.isEmpty(jumpId)) {
                                id = jumpId;
                                break;
                            }
                        }
                        Intent intent = new Intent(getActivity(), TeacherHomeworkDetailActivity.class);
                        intent.putExtra(Constant.HOMEWORK_ID, id);
                        startActivity(intent);
                        return;
                    }

                } else if (model.getJumpDataModel().getAndroid().equals("toStudentHomeworkDetail")) {
                    if (model.getJumpDataModel().getParameter() != null
                            && model.getJumpDataModel().getParameter().size() > 0) {
                        String id = "";
                        for (String jumpId : model.getJumpDataModel().getParameter()) {
                            if (!StringUtil.isEmpty(jumpId)) {
                                id = jumpId;
                                break;
                            }
                        }
                        // Student homework goes through a detail request first, because the target
                        // screen depends on the homework's state.
                        getHomeworkDetaildata(id);
                        return;
                    }
                }
            } else if (!StringUtil.isEmpty(model.getJumpDataModel().getWeb())) {
                Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                intent.putExtra("jumpUrl", model.getJumpDataModel().getWeb());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onHomeSchoolCircleFileClick(String fileUrl) {
        ELog.e("open file :" + fileUrl);
        ((BaseActivity) getActivity()).openNetFile(getActivity(), fileUrl);
    }


    /**
     * The class-picker popup. showClassListWindow builds it lazily, and getClassListData drops it
     * when a new class list arrives. The operate popup uses a local variable of the same name.
     */
    PopupWindow switchClassDialog;

    /**
     * Builds a new action popup on every tap. Its left edge is a sixth of the first value from
     * ScreenUtil.getScreenSize (180 when that value is 1080), and its top is the tapped view's
     * screen y. The popup is outside-touchable with a transparent background, so a tap outside
     * closes it.
     */
    private void showOperatePoputWindow(HomeSchoolCircleModel.MomentsRecord model,
                                        int position, View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.home_school_circle_operate_popupwindow_layout, null);
        int[] screenSize = ScreenUtil.getScreenSize(getActivity(), false);
        PopupWindow switchClassDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));

        int[] loaction = new int[2];
        view.getLocationOnScreen(loaction);
        switchClassDialog.showAtLocation(view, Gravity.LEFT | Gravity.TOP
                , screenSize[0] / 6, loaction[1]);

        TextView zan_tv = contentView.findViewById(R.id.zan_tv);
        TextView comment_tv = contentView.findViewById(R.id.comment_tv);
        TextView share_tv = contentView.findViewById(R.id.share_tv);
        TextView delete_tv = contentView.findViewById(R.id.delete_tv);

        // Chooses the toggle direction from the current state: a liked post sends "0" and an
        // unliked one sends "1". The value goes into the zanType field that the listener reads.
        if (model.isLiked()) {
            zan_tv.setText("取消赞");
            zanType = "0";
        } else {
            zan_tv.setText("赞");
            zanType = "1";
        }
        // Delete appears only when the stored user id matches the post's member id.
        if (!StringUtil.isEmpty(SharedPreferencesUtil.getUserId()) &&
                model.getMemberId().equals(SharedPreferencesUtil.getUserId())) {
            delete_tv.setVisibility(View.VISIBLE);
        } else {
            delete_tv.setVisibility(View.GONE);
        }

        // Each action dismisses the popup first. Like, comment and delete need a login, and
        // getIfLogin redirects when it is missing. Share works without login.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.zan_tv:
                        switchClassDialog.dismiss();
                        if (getIfLogin()) {
                            clickZan(model, position, zanType);
                        }
                        break;
                    case R.id.comment_tv:
                        switchClassDialog.dismiss();
                        if (getIfLogin()) {
                            clickComment(model, null, position);
                        }
                        break;
                    case R.id.share_tv:
                        switchClassDialog.dismiss();
                        clickShare(model, position);
                        break;
                    case R.id.delete_tv:
                        switchClassDialog.dismiss();
                        if (getIfLogin()) {
                            clickDelete(model, position);
                        }
                        break;
                }
            }
        };
        zan_tv.setOnClickListener(listener);
        comment_tv.setOnClickListener(listener);
        share_tv.setOnClickListener(listener);
        delete_tv.setOnClickListener(listener);
    }

    /**
     * Starts at -1 and is written by each row callback. Responses from later requests use it as
     * the row to replace or mark.
     */
    int currentClickPosition = -1;

    /**
     * Post whose share dialog was opened last. onShareSuccess clears it so one share event counts
     * for that post only once.
     */
    HomeSchoolCircleModel.MomentsRecord clickShareModel;

    /**
     * Shares the post text, or a "share file" line with the file name when the post carries a
     * file. The thumbnail is a default image unless the post is an article with images, in which
     * case the first image is used. The link is built from Constant.kBase_url and the post id.
     * getType must be non-null, because equals is called on it.
     */
    private void clickShare(HomeSchoolCircleModel.MomentsRecord model, int position) {
        currentClickPosition = position;
        clickShareModel = model;
        String content = model.getContent();
        if (model.getFileModel() != null && !StringUtil.isEmpty(model.getFileModel().getFileName())) {
            content = "分享文件：" + model.getFileModel().getFileName();
        }
        ShareHandler shareHandler = new ShareHandler();
        List<String> imgUrls = model.parseImgs(model.getImgUrls());

        String url = "https://files.example/%23img/teacher/logo.png";
        if (model.getType().equals("article")) {
            if (imgUrls != null && imgUrls.size() > 0) {
                url = imgUrls.get(0);
            }
        }
        shareHandler.initShareData(mActivity,
                content,
                model.getSendName() + "刚刚发布了一条动态信息，赶紧去签收吧！",
                Constant.kBase_url + "/ajax/xftMoments/" + model.getId() + ".html",
                url,
                0);
        shareHandler.showShareDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ShareHandler.ShareClickModel shareClickModel) {
        // Only a share this tab started counts for one of its posts.
        if (clickShareModel != null) {
            onShareSuccess();
        }
    }

    /**
     * 4.2 添加分享
     */
    private void onShareSuccess() {
        // The post is taken once, so a later share elsewhere does not count for it again.
        final String momentId = clickShareModel.getId();
        clickShareModel = null;
        // When the call completes, the post is reloaded into currentClickPosition so the row shows
        // the server's current data.
        RetrofitFactory.getInstance().addShareHomeSchoolCircle(momentId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object model) {
                        ToasUtil.showShortDebug("分享增加成功");
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShortDebug("分享增加失败：" + msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        getOneHomeSchoolCircle(momentId);
                    }

                });
    }

    /**
     * 4.3 删除家校圈
     */
    private void clickDelete(HomeSchoolCircleModel.MomentsRecord model, int position) {
        // On success removes the row at the position captured when the popup opened.
        // notifyItemRangeChanged then rebinds the rows after it so their positions are correct.
        // For example, with 10 rows and position 3, six rows from 3 onward are rebound.
        RetrofitFactory.getInstance().deleteHomeSchoolCircle(model.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object model) {
                        mList.remove(position);
                        mDataAdapter.notifyItemRemoved(position);
                        mDataAdapter.notifyItemRangeChanged(position, mList.size() - position);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort("删除失败：" + msg);
                    }

                });
    }

    /**
     * 4.4 签收文章
     */
    private void clickSignIn(HomeSchoolCircleModel.MomentsRecord model) {
        // On success plays the sign-in sound when notification sounds are on, marks the row at
        // currentClickPosition as signed locally and redraws only that row, without reloading from
        // the server. soundPool must exist, and it is created by the CODE_LOAD_DATA message.
        RetrofitFactory.getInstance().signInHomeSchoolCircle(model.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object model) {
                        if (SharedPreferencesUtil.getOpenNotifySound()) {
                            soundPool.play(SIGNIN_SUCCESS, 1, 1, 1, 0, 1);
                        }
                        mList.get(currentClickPosition).setSign(true);
                        refreshOneMoments(currentClickPosition);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort("签到失败：" + msg);
                    }

                });
    }

    /**
     * Returns true for a logged-in user. Otherwise it plays the not-logged-in sound when sounds
     * are on, opens LoginActivity and returns false, so the caller skips the action.
     */
    private boolean getIfLogin() {
        if (LoginActivity.isLogin()) {
            return true;
        }
        if (SharedPreferencesUtil.getOpenNotifySound()) {
            soundPool.play(NO_LOGIN, 1, 1, 1, 0, 1);
        }
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
        return false;
    }

    /**
     * Like direction for the next clickZan: "1" likes and "0" unlikes. It is set each time the
     * action popup opens.
     */
    String zanType = "";

    /**
     * 4.5 点赞
     */
    private void clickZan(HomeSchoolCircleModel.MomentsRecord model, int position, String type) {
        // After a successful toggle the post is fetched again, so the like state and counts shown
        // come from the server.
        RetrofitFactory.getInstance().zanHomeSchoolCircle(model.getId(), type)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        getOneHomeSchoolCircle(model.getId());
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort("点赞失败：" + msg);
                    }
                });
    }

    /**
     * 4.6 获取 评论模板
     */
    private void getGetCommentModelData() {
        // Turns each template string into a SchoolTvImModel whose name is the text. The list is
        // created once, then cleared and refilled. A failed or empty response leaves the previous
        // templates in place.
        RetrofitFactory.getInstance().getCommentTemplate("ajax/xftMoments/commentTemplate.ajax")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CommentTemplateModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(CommentTemplateModel model) {
                        if (model != null && model.getCommentTemplate() != null) {
                            if (mSendMsgModelList == null) {
                                mSendMsgModelList = new ArrayList<>();
                            }
                            mSendMsgModelList.clear();

                            for (String str : model.getCommentTemplate()) {
                                SchoolTvImModel ddModel = new SchoolTvImModel();
                                ddModel.setImModeName(str);
                                mSendMsgModelList.add(ddModel);
                            }
                        }

                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }
                });
    }


    SendMessageDialog sendCommentDialog;
    List<SchoolTvImModel> mSendMsgModelList;

    private void clickComment(HomeSchoolCircleModel.MomentsRecord recordModel, HomeSchoolCircleModel.MomentsComments commentsModel, int position) {
        // Comments can only be picked from templates. Until templates have loaded, a comment tap
        // does nothing.
        if (mSendMsgModelList == null || mSendMsgModelList.size() == 0) {
            return;
        }
        // The dialog is created once. Its send listener is replaced on every call, so each send
        // targets the post from the latest tap.
        if (sendCommentDialog == null) {
            sendCommentDialog = new SendMessageDialog(getContext(), mSendMsgModelList);
        }
        sendCommentDialog.setOnSendMsgListener(new SendMessageDialog.OnSendMsgListener() {
            @Override
            public void onSendMsgClick(SchoolTvImModel model) {
                sendComment(model.getImModeName(), recordModel, commentsModel, position);
            }

            @Override
            public void onSendMsgDialogDismiss() {

            }
        });
        sendCommentDialog.showDialog();
    }

    /**
     * 4.7 评论
     */
    private void sendComment(String content, HomeSchoolCircleModel.MomentsRecord recordModel,
                             HomeSchoolCircleModel.MomentsComments commentsModel, int position) {
        // Sends the chosen text with the post id, passing the two trailing arguments as empty
        // strings, and then refreshes that post's row.
        RetrofitFactory.getInstance().commentHomeSchoolCircle(content, recordModel.getId(),
                "", "")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object model) {
                        getOneHomeSchoolCircle(recordModel.getId());
                    }

                });
    }


    @Override
    public void onCommentClick(HomeSchoolCircleModel.MomentsRecord recordModel, HomeSchoolCircleModel.MomentsComments commentsModel, int position) {
        // The comment dialog refreshes the row at currentClickPosition, so the tapped position is
        // stored first.
        currentClickPosition = position;
        clickComment(recordModel, commentsModel, position);
    }

    @Override
    public void onCommentLongClick(HomeSchoolCircleModel.MomentsRecord recordModel, HomeSchoolCircleModel.MomentsComments commentsModel, int position) {
        // Only comments whose member id matches the stored user id can be deleted. Others ignore
        // the long press.
        if (commentsModel.getMemberId() != null && commentsModel.getMemberId().equals(SharedPreferencesUtil.getUserId())) {
            MyDialog myDialog = new MyDialog(getContext());
            myDialog.setMessage("是否删除评论？");
            myDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                    // The position is stored when the user confirms, not when the dialog opens, so
                    // the refresh after deletion targets this row.
                    currentClickPosition = position;
                    deleteComment(recordModel, commentsModel, currentClickPosition);
                }
            });
            myDialog.setCancleOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        }
    }

    /**
     * 4.8 删除评论
     */
    private void deleteComment(HomeSchoolCircleModel.MomentsRecord recordModel, HomeSchoolCircleModel.MomentsComments commentsModel, int position) {
        // After a successful deletion, the parent post is fetched again so the comment list in the
        // row matches the server.
        RetrofitFactory.getInstance().deleteComment(commentsModel.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object model) {
                        ToasUtil.showShort("删除成功");
                        getOneHomeSchoolCircle(recordModel.getId());
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort("删除失败：" + msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddHomeSchoolCircleSuccess(AddHomeSchoolCircleSuccessModel model) {
        reLoadData();
    }

    /**
     * Static, so it is shared by all instances and survives recreation of the fragment. It is read
     * by the floating-button intent and the adapter constructor, and written only by
     * checkShowFloatBtn.
     */
    public static SchoolIdAndTypeModel mSchoolIdAndTypeModel;

    /**
     * Resets power_school_id to "" first so an old value does not survive. Each permission of type
     * "school" then writes its relationId, and the last one wins. It returns true when any
     * permission exists, whatever its type. For example, [class, school 7] gives id "7" and true,
     * [class] gives "" and true, and no list gives "" and false. Each type must be non-null.
     */
    private boolean checkUserSendPower() {
        SharedPreferencesUtil.putUserSchoolId("power_school_id", "");
        if (mSchoolIdAndTypeModel != null
                && mSchoolIdAndTypeModel.getSendPermission() != null
                && mSchoolIdAndTypeModel.getSendPermission().size() > 0) {
            for (SchoolIdAndTypeModel.SendPermissionModel model :
                    mSchoolIdAndTypeModel.getSendPermission()) {
                if (model.getType().equals("school")) {
                    SharedPreferencesUtil.putUserSchoolId("power_school_id", model.getRelationId());
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Loads posting permissions and header avatars. On success it stores the model, rebuilds the
     * feed adapter, sets the floating button and the score-link icons, and loads the avatars. On
     * error it hides the button and shows the default avatars. DEBUG_MODEL builds also send a
     * plain test request to the same path.
     */
    private void checkShowFloatBtn() {
        if (BuildConfig.DEBUG_MODEL) {
            HttpClientUtil.testGetHttp("/ajax/xftMoments/getPowerJSON.ajax");
        }
        RetrofitFactory.getInstance().getSchoolIdAndType("ajax/xftMoments/getPowerJSON.ajax")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolIdAndTypeModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(SchoolIdAndTypeModel model) {
                        mSchoolIdAndTypeModel = model;
                        // A feed shown before the permissions came was built without them, and
                        // its rows need them for the sign-in labels.
                        if (mDataAdapter != null) {
                            mDataAdapter = null;
                            // A new adapter is built over the same mList with the model just
                            // stored.
                            initRv(-1);
                        }
                        if (!checkUserSendPower()) {
                            mFloatBtn.setVisibility(View.GONE);
                        } else {
                            mFloatBtn.setVisibility(View.VISIBLE);
                        }

                        // Relies on checkUserSendPower above having just written or cleared
                        // power_school_id. That value also supplies the schoolId in the score-link
                        // page opened from these icons.
                        if (!StringUtil.isEmpty(SharedPreferencesUtil.getUserSchoolId("power_school_id"))) {
                            ongbaobiaozhang_notice_pinglundianzan_iv.setVisibility(View.VISIBLE);
                            jianchapiping_notice_pinglundianzan_iv.setVisibility(View.VISIBLE);
                            ongbaobiaozhang_notice_pinglundianzan_iv.setOnClickListener(HomeSchoolCircleFragment.this);
                            jianchapiping_notice_pinglundianzan_iv.setOnClickListener(HomeSchoolCircleFragment.this);
                        } else {
                            ongbaobiaozhang_notice_pinglundianzan_iv.setVisibility(View.GONE);
                            jianchapiping_notice_pinglundianzan_iv.setVisibility(View.GONE);
                        }

                        // Each avatar falls back to its built-in icon when no URL is given. The
                        // same icon is the Glide placeholder while a URL loads.
                        if (!StringUtil.isEmpty(model.getTeacherHead())) {
                            GlideUtil.loadRoundImageForDefault(getContext(), model.getTeacherHead(),
                                    home_top_teacher_iv, R.mipmap.home_top_teacher_icon_new);
                        } else {
                            home_top_teacher_iv.setImageResource(R.mipmap.home_top_teacher_icon_new);
                        }
                        if (!StringUtil.isEmpty(model.getManagerHead())) {
                            GlideUtil.loadRoundImageForDefault(getContext(), model.getManagerHead(),
                                    home_top_manager_iv, R.mipmap.home_top_manager_icon_new);
                        } else {
                            home_top_manager_iv.setImageResource(R.mipmap.home_top_manager_icon_new);
                        }
                        if (!StringUtil.isEmpty(model.getStudentHead())) {
                            GlideUtil.loadRoundImageForDefault(getContext(), model.getStudentHead(),
                                    home_top_parental_iv, R.mipmap.home_top_parental_icon_new);
                        } else {
                            home_top_parental_iv.setImageResource(R.mipmap.home_top_parental_icon_new);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShortDebug("发布权限获取失败：" + msg);
                        mFloatBtn.setVisibility(View.GONE);
                        home_top_teacher_iv.setImageResource(R.mipmap.home_top_teacher_icon_new);
                        home_top_manager_iv.setImageResource(R.mipmap.home_top_manager_icon_new);
                        home_top_parental_iv.setImageResource(R.mipmap.home_top_parental_icon_new);
                    }
                });
    }

    private void initFirstData() {
        // Starts five independent requests whose responses can arrive in any order. The feed may
        // render before permissions arrive, and checkShowFloatBtn then rebuilds it.
        getData(-1);
        getTongbaoAndJianchaData();
        checkShowFloatBtn();
        getGetCommentModelData();
        getClassListData();
    }

    /**
     * 4.8 获取通报表彰和检查评比数据
     */
    private void getTongbaoAndJianchaData() {
        // Shows the newest commendation and the newest criticism (the first entry of each page). A
        // missing side gets its placeholder text, and an error shows both placeholders. Both page
        // objects are read without a null check, so the response must contain them.
        RetrofitFactory.getInstance().getHomeTongbaoAndJianchaData("ajax/xftMoments/checkNewScorings.ajax")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeTongbaoAndJianchaModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(HomeTongbaoAndJianchaModel model) {
                        if (model != null && (
                                (model.getCommendationNewPage().getResult() != null
                                        && model.getCommendationNewPage().getResult().size() > 0) ||
                                        (model.getCriticismNewPage().getResult() != null
                                                && model.getCriticismNewPage().getResult().size() > 0))) {
                            JxtClassScoringRecord tongbao = null;
                            if (model.getCommendationNewPage().getResult() != null
                                    && model.getCommendationNewPage().getResult().size() > 0) {
                                tongbao = model.getCommendationNewPage().getResult().get(0);
                            }

                            JxtClassScoringRecord jiancha = null;
                            if (model.getCriticismNewPage().getResult() != null
                                    && model.getCriticismNewPage().getResult().size() > 0) {
                                jiancha = model.getCriticismNewPage().getResult().get(0);
                            }
                            setTongbaoAndJianchaData(tongbao, jiancha);
                        } else {
                            setTongbaoAndJianchaData(null, null);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        setTongbaoAndJianchaData(null, null);
                    }
                });
    }

    private void setTongbaoAndJianchaData(JxtClassScoringRecord tongbao, JxtClassScoringRecord jiancha) {
        // Any earlier hide timer is cancelled before the cards are shown, so repeated loads
        // restart the 60 s window. For example, loads at 0 s and 40 s hide the cards at 100 s.
        mHandler.removeMessages(HIDE_TONGBAOPIPING);
        home_tongbao_jiancha_layout.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(HIDE_TONGBAOPIPING, 60 * 1000);
        //通报表彰
        tongbaobiaozhang_notice_iv.setImageResource(R.mipmap.tongbaobiaozhang);
        if (tongbao == null) {
            tongbaobiaozhang_notice_content_tv.setText("孩子学校暂未发布表彰，关注中！");
            tongbaobiaozhang_notice_student_tv.setText("");
            tongbaobiaozhang_notice_publish_teacher_tv.setText("");
            tongbaobiaozhang_notice_publish_teacher_tv.setText("");
            tongbaobiaozhang_notice_school_tv.setText("");
        } else {
            tongbaobiaozhang_notice_content_tv.setText(tongbao.getReason());
            // Html.fromHtml colours only the label prefix. Class and student names, passed through
            // StringUtil.checkEmpty, follow after four spaces.
            String objectStr = "<font color='#00a8ff'>" +
                    "表彰对象：" +
                    "</font>" +
                    StringUtil.checkEmpty(tongbao.getClassName()) + "    " +
                    StringUtil.checkEmpty(tongbao.getStudentName());
            tongbaobiaozhang_notice_student_tv.setText(Html.fromHtml(objectStr));
            tongbaobiaozhang_notice_publish_teacher_tv.setText("值日教师："+ StringUtil.checkEmpty(tongbao.getProcessorName())
            + "    "+StringUtil.checkEmpty(tongbao.getShowTime())+" 发布");
            tongbaobiaozhang_notice_school_tv.setText((tongbao.getSchoolName() == null ? "" : tongbao.getSchoolName()));
        }
        //检查评比
        jianchapiping_notice_iv.setImageResource(R.mipmap.jianchapiping);
        if (jiancha == null) {
            jianchapiping_notice_content_tv.setText("孩子表现不错，请继续保持。");
            jianchapiping_notice_student_tv.setText("");
            jianchapiping_notice_publish_teacher_tv.setText("");
            jianchapiping_notice_school_tv.setText("");
        } else {
            jianchapiping_notice_content_tv.setText(jiancha.getReason());
            String objectStr = "<font color='#00a8ff'>" +
                    "批评对象：" +
                    "</font>" +
                    StringUtil.checkEmpty(jiancha.getClassName()) + "    " +
                    StringUtil.checkEmpty(jiancha.getStudentName());
            jianchapiping_notice_student_tv.setText(Html.fromHtml(objectStr));
            jianchapiping_notice_publish_teacher_tv.setText("值日教师："+ StringUtil.checkEmpty(jiancha.getProcessorName())
                    + "      "+StringUtil.checkEmpty(jiancha.getShowTime())+" 发布");
            jianchapiping_notice_school_tv.setText(jiancha.getSchoolName() != null ? jiancha.getSchoolName() : "");
        }
    }

    private void getClassListData() {
        // A non-empty list replaces mClassList, drops the old picker popup so it is rebuilt with
        // the new list, selects the first class and loads its timetable with isDefault true. An
        // empty response keeps the previous list, and the card visibility is then decided from
        // that list.
        RetrofitFactory.getInstance().getHomeClassListData("ajax/xftMoments/getClassIdentity.ajax")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeClassIdentityModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(HomeClassIdentityModel model) {
                        if (model != null && model.getData() != null && model.getData().size() > 0) {
                            mClassList = model.getData();
                            if (switchClassDialog != null) {
                                switchClassDialog.dismiss();
                                switchClassDialog = null;
                            }
                            mCurrentClass = mClassList.get(0);
                            getClassTimeTable(true, mCurrentClass);
                        }
                        showClassTimeTable();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }
                });
    }

    private void getClassTimeTable(boolean isDefault, HomeClassIdentityModel.ClassIdentity classIdentity) {
        // Returns early while no class has been selected, even if a class is passed. isDefault
        // true ignores any url, so the default load only ever fills the card. mCurrentClass
        // changes only when JSON data is applied.
        if (mCurrentClass == null) {
            return;
        }
        RetrofitFactory.getInstance().getClassTimeTable(classIdentity.getClassId(), classIdentity.getStudentId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassTimeTableModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(ClassTimeTableModel model) {
                        if (model != null) {
                            if (!StringUtil.isEmpty(model.getUrl()) && !isDefault) {
                                ELog.e("getClassTimeTable...h5:" + model.getUrl());
                                startH5Page(model.getUrl());
                            } else if (model.getJson() != null) {
                                mCurrentClass = classIdentity;
                                setClassTimeTableData(model.getJson());
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ELog.e("getClassTimeTable...error:" + msg);
                    }
                });
    }

    private void setClassTimeTableData(ClassTimeTableModel.ClassTimeTableJsonModel model) {
        // Empty names show as bare prefixes. A refresh is scheduled only when a current lesson
        // exists: the lesson end drives the delay when it is still ahead, otherwise it is a fixed
        // 10 minutes. Removing the pending message first keeps at most one refresh queued.
        String currentTableName = "";
        String nextTableName = "";
        if (model.getJxtCourseNow() != null) {
            mHandler.removeMessages(REFRESH_TIMETABLE);
            if (!StringUtil.isEmpty(model.getJxtCourseNow().getName())) {
                currentTableName = model.getJxtCourseNow().getName();
            }
            if (!StringUtil.isEmpty(model.getJxtCourseNow().getEndTime())) {
                int nowTimeMinutes = TimeUtil.compareTime1GreaterTime2HourAndMinute(model.getJxtCourseNow().getEndTime(),
                        TimeUtil.getCurrentHourAndMinute());
                // For example, a result of 300 gives (300 + 10) * 1000 = 310000 ms.
                if (nowTimeMinutes > 0) {
                    // nowTimeMinutes is in seconds (compareTime1GreaterTime2HourAndMinute), so the
                    // card reloads 10 s after the lesson ends. A zero or negative result uses the fixed
                    // 10 minute delay below.
                    mHandler.sendEmptyMessageDelayed(REFRESH_TIMETABLE, (nowTimeMinutes + 10) * 1000);
                } else {
                    mHandler.sendEmptyMessageDelayed(REFRESH_TIMETABLE, 10 * 60 * 1000);
                }
            } else {
                mHandler.sendEmptyMessageDelayed(REFRESH_TIMETABLE, 10 * 60 * 1000);
            }
        }
        if (model.getJxtCourseNext() != null) {
            if (!StringUtil.isEmpty(model.getJxtCourseNext().getName())) {
                nextTableName = model.getJxtCourseNext().getName();
            }
            ELog.e("setClassTimeTableData...nextName:" + model.getJxtCourseNext().getName());
        } else {
            ELog.e("setClassTimeTableData...nextName is null");
        }
        timetable_current_table_name.setText("正在上：" + currentTableName);
        timetable_next_table_name.setText("下一课：" + nextTableName);
        // Uses mCurrentClass, which getClassTimeTable sets to the class of this data just before
        // the call.
        timetable_class_name.setText(mCurrentClass.getClassName());
    }

    private void showClassTimeTable() {
        // INVISIBLE, unlike GONE, keeps the card's space, so the header layout does not shift. The
        // info icon switches to the variant that matches whether a timetable exists.
        if (mClassList != null && mClassList.size() > 0) {
            class_time_table_layout.setVisibility(View.VISIBLE);
            home_up_info_iv.setBackgroundResource(R.mipmap.home_up_info_icon_has_time_table);
        } else {
            class_time_table_layout.setVisibility(View.INVISIBLE);
            home_up_info_iv.setBackgroundResource(R.mipmap.home_up_info_icon_no_time_table);
        }
    }

    private void showClassListWindow() {
        // The popup and its adapter are built on first open, with the class list held at that
        // moment, and reused until a new class list arrives.
        if (switchClassDialog == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.police_choose_camera_popupwindow_layout, null);

            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.camera_list_rv);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            ChooseClassListAdapter adapter = new ChooseClassListAdapter(getContext(), mClassList);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.setChooseItemClickListener(new ChooseClassListAdapter.ChooseItemClickListener() {
                @Override
                public void onItemClick(HomeClassIdentityModel.ClassIdentity model) {
                    // Passes isDefault false, so a url response opens that page, while JSON
                    // updates the card and the selected class.
                    getClassTimeTable(false, model);
                    switchClassDialog.dismiss();
                }
            });

            switchClassDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            switchClassDialog.setOutsideTouchable(true);
            switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        int[] location = new int[2];
        class_time_table_layout.getLocationOnScreen(location);
        // Opens directly below the card, aligned with its left edge. The measured height is only
        // valid once the card has been laid out, which is true when it can be tapped.
        switchClassDialog.showAtLocation(class_time_table_layout,
                Gravity.LEFT | Gravity.TOP, location[0],
                location[1] + class_time_table_layout.getMeasuredHeight());
    }


    /**
     * Replaces the record at currentClickPosition with the server copy and redraws that row. The
     * position must still point to this post when the response arrives. The debug toast reads the
     * comment list size, so that list must be non-null.
     */
    private void getOneHomeSchoolCircle(String momentsId) {
        RetrofitFactory.getInstance().getOneHomeSchoolCircle(momentsId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeSchoolCircleModel.OneMomentRecord>(getContext()) {
                    @Override
                    protected void onHandleSuccess(HomeSchoolCircleModel.OneMomentRecord model) {
                        if (model != null && model.getXftMoments() != null) {
                            ToasUtil.showShortDebug("momentsId..:" + momentsId
                                    + "\n" + "id:" + model.getXftMoments().getId()
                                    + "\n" + "isSign :" + model.getXftMoments().isSign()
                                    + "\n" + "isLiked :" + model.getXftMoments().isLiked()
                                    + "\n" + "commentSize :" + model.getXftMoments().getCommentList().size());
                            mList.set(currentClickPosition, model.getXftMoments());
                            refreshOneMoments(currentClickPosition);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }
                });
    }

    private void refreshOneMoments(int position) {
        // Needs mDataAdapter to exist. It is created by the first non-empty feed page.
        mDataAdapter.notifyItemChanged(position);
    }

    /**
     * Second feed path: HomeRecommendAdapter over mOldList, filled by getOldData.
     */
    HomeRecommendAdapter mOldDataAdapter;
    List<HomeRecommendModelNew.ListBean> mOldList = new ArrayList<>();


    private void getOldData() {
        // Sends the user id, the saved area and mPageNo. Page 1 replaces mOldList. The response
        // shares stopRefresh with the main feed and also ends the loading state.
        setAreaData(SharedPreferencesUtil.getUserArea());
        setAreaData(SharedPreferencesUtil.getUserArea());
        RetrofitFactory.getInstance()
                .getHomeData(SharedPreferencesUtil.getUserId(), "",
                        province, city, district,
                        mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeRecommendModelNew>(getContext()) {
                    @Override
                    protected void onHandleSuccess(HomeRecommendModelNew data) {
                        if (data != null) {
                            if (mPageNo == 1) {
                                mOldList.clear();
                            }
                            if (data.getList() != null && data.getList().size() > 0) {
                                mOldList.addAll(data.getList());
                            }
                            initOldRv();
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                        hideLoadding();
                    }
                });
    }

    private void initOldRv() {
        // The first call points mDataRv at the old adapter and starts TTS initialisation. The TTS
        // result arrives later, so the callback checks that the adapter still exists before
        // passing the success flag on.
        if (mOldDataAdapter == null) {
            mOldDataAdapter = new HomeRecommendAdapter(getContext(), mOldList);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mDataRv.setLayoutManager(manager);
            mOldDataAdapter.setOnHomeRecommendItemClickListener(this);
            VoiceBroadcastUtil.getInstance().initTTS(new VoiceBroadcastUtil.TTSInitListener() {
                @Override
                public void onTTSInit(boolean success) {
                    if (mOldDataAdapter != null) {
                        mOldDataAdapter.setTtsSuccess(success);
                    }
                }
            });
            mDataRv.setAdapter(mOldDataAdapter);
        } else {
            mOldDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHomeRecommendItemImageClick(HomeRecommendModelNew.ListBean result) {
        // Shows the row's single image in the pager starting at index 0.
        List<String> img_paths = new ArrayList<String>();
        img_paths.add(result.getImg());
        ImagePagerActivity.startImagePagerActivity(getActivity(), img_paths, 0, null);
    }

    @Override
    public void onHomeRecommendItemClick(HomeRecommendModelNew.ListBean result) {
        Intent intent = new Intent(getActivity(), CommonH5Activity.class);
        intent.putExtra("jumpUrl", result.getHttpUrl());
        startActivity(intent);
    }

    @Override
    public void onHomeRecommendItemCommentClick(HomeRecommendModelNew.ListBean result) {
        // Comment pages open behind the login check, and fast repeat taps are ignored.
        if (FastClickUtil.notFastClick()) {
            Intent intent1 = new Intent(getActivity(), CommonH5Activity.class);
            intent1.putExtra("jumpUrl", result.getCommentUrl());
            LoginActivity.openUiBefaultCheckLogin(getContext(), intent1);
        }
    }

    @Override
    public void onHomeVoiceBroadcastClick(HomeRecommendModelNew.ListBean result) {
        // The voice broadcast is loaded by the row's related id.
        HomeVoiceBroadcastGetDataUtil.startLoadVoiceBroadcastData(getActivity(), result.getRelatedId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only when every requested permission is granted under request code 1.
        // For example, [granted, denied] gives false. An empty result array leaves the flag true,
        // because the loop never runs.
        boolean has_permission = true;
        for (int i : grantResults) {
            has_permission = has_permission && (i == PackageManager.PERMISSION_GRANTED);
        }
        if (requestCode == 1 && has_permission) {
            ToasUtil.showDebugModel("getLocation 1");
            getLocation();
        }
    }

    /**
     * 5:获取学生作业详情
     */
    private void getHomeworkDetaildata(String homeworkId) {
        // Chooses the screen from the homework record. A non-empty teacher update time opens the
        // corrected view with the is_show_dashang flag. Otherwise status "2" opens it with
        // HOMEWORK_NOT_CORRECT, and anything else opens the submit screen. The status must be
        // non-null when no update time is set.
        RetrofitFactory.getInstance().getStudentHomeworkDetail(homeworkId).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ParentalHomeworkDetailModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(ParentalHomeworkDetailModel model) {
                        if (model != null && model.getJxtHomeworkRecord() != null) {
                            if (!TextUtils.isEmpty(model.getJxtHomeworkRecord().getTeacherUpdateTime())) {
                                Intent intent = new Intent(getActivity(), CorrectedHomeworkActivity.class);
                                intent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                                intent.putExtra("is_show_dashang", true);
                                startActivity(intent);
                            } else if (model.getJxtHomeworkRecord().getStatus().equals("2")) {
                                Intent intent = new Intent(getActivity(), CorrectedHomeworkActivity.class);
                                intent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                                intent.putExtra(Constant.HOMEWORK_NOT_CORRECT, true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SubmitHomeworkActivity.class);
                                intent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort("作业信息获取失败:" + msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    @Override
    protected int setLayoutResourceID() {
        // The layout must contain every id that initView binds, including the two notice cards
        // that share inner ids.
        return R.layout.fragment_home_school_circle_old;
    }
}
