/*
 * Drives the home screen: it loads a paged recommendation feed for the user's stored area, shows a
 * to-do count badge, shows weather once a location is found, and routes top-bar taps and QR scan
 * results. initData reads the stored "province*city*district" area and requests page 1. After 1.5
 * s it posts a handler message that starts a timer polling for a location fix. Once an address
 * resolves, the timer task saves the new area, shows the district, stops itself and fetches
 * weather. mPageNo is shared by getData, stopRefresh and the refresh listeners. Scan results from
 * the scanner activity and from the sticky event both go through recognitionQrcodeToJump.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;
import com.jack.zxing.CaptureActivity;
import com.jack.zxing.QrcodeUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.RecognitionQrcodeModel;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;
import com.tencent.qcloud.tim.uikit.modules.group.search.AddGroupDetailActivity;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.WebActivity;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.home.activity.HomeSearchActivity;
import io.dcloud.H52B115D0.ui.home.adapter.HomeRecommendAdapter;
import io.dcloud.H52B115D0.ui.home.model.HomeRecommendModelNew;
import io.dcloud.H52B115D0.ui.home.model.HomeTodoCountModel;
import io.dcloud.H52B115D0.ui.home.model.WeatherModel;
import io.dcloud.H52B115D0.ui.home.util.HomeVoiceBroadcastGetDataUtil;
import io.dcloud.H52B115D0.ui.login.activity.LoginActivity;
import io.dcloud.H52B115D0.ui.widget.VoiceBroadcastUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.utils.FastClickUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.LocationUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.utils.picker.PickerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragmentNew extends BaseFragment implements View.OnClickListener, HomeRecommendAdapter.OnHomeRecommendItemClickListener {
    /**
     * The only what-value mHandler acts on; initData sends it with a 1500 ms delay, and it starts
     * location polling.
     */
    private static final int CODE_LOAD_DATA = 32; //开始定位code

    TextView mTopLocationTv; //顶部定位区域
    LinearLayout mTopParentalTv; //顶部家长
    LinearLayout mTopTeacherTv; //顶部老师
    LinearLayout mTopManagerTv; //顶部管理
    LinearLayout mTopTodoTv; //顶部待办
    TextView mTodoCountTv; //待办数量小红点
    DaisyRefreshLayout mRefreshLayout; //刷新控件
    RecyclerView mDataRv; //数据列表控件
    TextView mTopSearchTv; //搜索
    ImageView mSaoyisaoIv; //扫一扫
    ImageView mMenuIv; //菜单
    HomeRecommendModelNew mHomeData; // home数据
    /**
     * This same list instance is handed to the adapter in initRv, so clearing or appending here
     * followed by notifyDataSetChanged updates the list on screen.
     */
    List<HomeRecommendModelNew.ListBean> mList = new ArrayList<>();
    HomeRecommendAdapter mDataAdapter;
    /**
     * The page of the latest feed request. A value of 1 means a fresh load or pull-to-refresh, and
     * anything higher means load-more. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    int mPageNo = 1;
    LinearLayout mWeatherLayout; //天气布局
    ImageView weatherIv; //天气图标
    TextView weatherTv; //天气
    TextView currentTemTv; //实时温度
    TextView temRangeTv; //温度范围
    TextView dateTv; //日期

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void initView() {
        super.initView();
        mTopParentalTv = (LinearLayout) mContentView.findViewById(R.id.home_top_parental_tv);
        mTopTeacherTv = (LinearLayout) mContentView.findViewById(R.id.home_top_teacher_tv);
        mTopManagerTv = (LinearLayout) mContentView.findViewById(R.id.home_top_manager_tv);
        mTopTodoTv = (LinearLayout) mContentView.findViewById(R.id.home_top_todo_tv);
        mTodoCountTv = (TextView) mContentView.findViewById(R.id.home_top_todo_count_tv);
        mTopLocationTv = (TextView) mContentView.findViewById(R.id.home_top_location_tv);
        mTopSearchTv = (TextView) mContentView.findViewById(R.id.home_search_tv);
        mSaoyisaoIv = (ImageView) mContentView.findViewById(R.id.home_top_saoyisao_iv);
        mMenuIv = (ImageView) mContentView.findViewById(R.id.home_top_menu_iv);
        mRefreshLayout = (DaisyRefreshLayout) mContentView.findViewById(R.id.refresh_layout);
        mDataRv = (RecyclerView) mContentView.findViewById(R.id.home_recommend_rv);
        mWeatherLayout = (LinearLayout) mContentView.findViewById(R.id.home_weather_layout);
        weatherIv = (ImageView) mContentView.findViewById(R.id.weather_iv);
        weatherTv = (TextView) mContentView.findViewById(R.id.weather_tv);
        currentTemTv = (TextView) mContentView.findViewById(R.id.weather_current_tem);
        temRangeTv = (TextView) mContentView.findViewById(R.id.weather_tem_range);
        dateTv = (TextView) mContentView.findViewById(R.id.today_date_tv);
    }

    @Override
    public void initListener() {
        // Every view set here must already be bound by initView, or these calls throw a
        // NullPointerException.
        super.initListener();
        mTopParentalTv.setOnClickListener(this);
        mTopTeacherTv.setOnClickListener(this);
        mTopManagerTv.setOnClickListener(this);
        mTopTodoTv.setOnClickListener(this);
        mTopLocationTv.setOnClickListener(this);
        mTopSearchTv.setOnClickListener(this);
        mMenuIv.setOnClickListener(this);
        mSaoyisaoIv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reLoadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; getData's error handler undoes this if
                // the request fails.
                mPageNo++;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_top_parental_tv:  //家长
                // In DEBUG_MODEL builds, each role entry opens an H5 page directly through
                // startH5Page. In other builds it opens HomeActivity with a role-specific open_tab
                // value, still behind the login check.
                if (BuildConfig.DEBUG_MODEL) {
                    startH5Page("/phoneMemberJxt/classIndex.html");
                } else {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("open_tab", -4);
                    LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
                }
                break;
            case R.id.home_top_teacher_tv:  //老师
                if (BuildConfig.DEBUG_MODEL) {
                    startH5Page("/phoneJxt/classIndex.html");
                } else {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("open_tab", -3);
                    LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
                }
                break;
            case R.id.home_top_manager_tv: //管理
                if (BuildConfig.DEBUG_MODEL) {
                    startH5Page("/local/myApplication.html");
                } else {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("open_tab", -2);
                    LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
                }
                break;
            case R.id.home_top_todo_tv:
                //            待办
                mTodoCountTv.setVisibility(View.GONE);
                startH5Page("/phoneMember/toDoList.html");
                break;
            case R.id.home_top_location_tv:
                new PickerUtil(getContext(), mTopLocationTv).showAreaDialog();
                break;
            case R.id.home_search_tv: //搜索
                startActivity(new Intent(getContext(), HomeSearchActivity.class));
                break;
            case R.id.home_top_saoyisao_iv: //扫一扫
                // Request code 100 is the value onActivityResult checks for before handling the
                // scan result.
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), 100);
                break;
            case R.id.home_top_menu_iv: //菜单
                ((HomeActivity) mActivity).operateDrawLayout();
                break;
        }
    }

    /**
     * Opens HomeActivity on the H5 tab (open_tab -1) with the given relative page in jumpUrl,
     * passing through the login check first.
     */
    private void startH5Page(String page) {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("open_tab", -1);
        intent.putExtra("jumpUrl", page);
        LoginActivity.openUiBefaultCheckLogin(getActivity(), intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The stored area is parsed before the label is set, so district is current. If the stored
        // value is not exactly three parts, district keeps its earlier value, which is null on
        // first use.
        setAreaData(SharedPreferencesUtil.getUserArea());
        mTopLocationTv.setText(district);
        // The loading overlay stays up until stopRefresh runs from the feed request's completion
        // callback.
        showLoadding();
        getData();
        // Location polling is deferred by 1.5 s through the handler; onDestroy removes this
        // message if it is still pending.
        mHandler.sendEmptyMessageDelayed(CODE_LOAD_DATA, 1500);
    }

    /**
     * 停止刷新及隐藏loadding
     */
    private void stopRefresh() {
        // mPageNo tells which indicator is active: page 1 means pull-to-refresh, and a higher page
        // means load-more. Callers must therefore run this before changing mPageNo.
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
        hideLoadding();
    }

    /**
     * 初始化列表
     */
    private void initRv() {
        // The first successful load creates the adapter and layout manager and starts TTS setup.
        // Later loads only notify, because the adapter already holds mList.
        if (mDataAdapter == null) {
            mDataAdapter = new HomeRecommendAdapter(getContext(), mList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mDataRv.setLayoutManager(layoutManager);
            mDataRv.setAdapter(mDataAdapter);
            mDataAdapter.setOnHomeRecommendItemClickListener(this);

            // TTS setup reports its result asynchronously, and the adapter is told whether spoken
            // playback can be offered.
            VoiceBroadcastUtil.getInstance().initTTS(new VoiceBroadcastUtil.TTSInitListener() {
                @Override
                public void onTTSInit(boolean isSuccess) {
                    if (mDataAdapter != null) {
                        mDataAdapter.setTtsSuccess(isSuccess);
                    }
                }
            });
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新加载数据
     */
    private void reLoadData() {
        // Resetting to page 1 makes getData's success handler clear the list and makes stopRefresh
        // end the pull-to-refresh indicator.
        mPageNo = 1;
        getData();
    }

    /**
     * The time of the last to-do fetch started from onResume. It begins at 0, so the first resume
     * always fetches.
     */
    long resumeOperateTime;

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis();
        // Fetches are throttled to one per 10 s. For example, a resume 5 s after the last fetch is
        // skipped, and one 12 s after fetches and resets the timestamp. The timestamp is set
        // before the request, so a failed fetch still counts.
        if (currentTime - resumeOperateTime > 10 * 1000) {
            resumeOperateTime = currentTime;
            getTodoData();
        }
    }

    /**
     * 获取待办事项数据
     */
    private void getTodoData() {
        RetrofitFactory.getInstance()
                .getTodoData("jxt/phone/getMemberToDoNum")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeTodoCountModel>(getContext()) {

                    @Override
                    protected void onHandleSuccess(HomeTodoCountModel todoCountModel) {

                        // A null model hides the badge. Otherwise the badge is shown only for a
                        // count above 0, and its text is set either way.
                        if (todoCountModel != null) {
                            if (todoCountModel.getNum() > 0) {
                                mTodoCountTv.setVisibility(View.VISIBLE);
                            } else {
                                mTodoCountTv.setVisibility(View.GONE);
                            }
                            mTodoCountTv.setText(todoCountModel.getNum() + "");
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
                        // On a failed request the badge is hidden rather than left showing an old
                        // count.
                        super.onHandleError(msg);
                        mTodoCountTv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * These are filled only by setAreaData and read by initData, getData and getWeatherData;
     * malformed input leaves their previous values in place.
     */
    private String province;
    private String city;
    private String district;

    /**
     * 解析"省*市*区"格式的区域
     */
    private void setAreaData(String location) {
        if (!TextUtils.isEmpty(location)) {
            // The split is on a literal "*", and only exactly three parts are accepted. "A*B*C"
            // sets all three fields. Both "A*B" and "A*B*" are ignored, because String.split drops
            // trailing empty strings and yields only two parts.
            String[] strs = location.split("\\*");
            if (strs != null && strs.length == 3) {
                province = strs[0];
                city = strs[1];
                district = strs[2];
            }
        }
    }

    private void getWeatherData() {
        // The stored area is read again here because the location task saves the new area just
        // before calling this, so the weather follows the detected place.
        String area = SharedPreferencesUtil.getUserArea();
        setAreaData(area);

        RetrofitFactory
                .getInstance()
                .getWeatherData(province, city, district)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WeatherModel>(getContext()) {

                    @Override
                    protected void onHandleSuccess(WeatherModel weatherModel) {
                        // The weather block is made visible only for a response that contains
                        // weather; otherwise its visibility is left as it was.
                        if (weatherModel != null && weatherModel.getWeather() != null) {
                            mWeatherLayout.setVisibility(View.VISIBLE);
                            GlideUtil.loadImage(getActivity(), weatherModel.getWeather().getWeaImg(), weatherIv);
                            weatherTv.setText(weatherModel.getWeather().getWea());
                            currentTemTv.setText(weatherModel.getWeather().getTem());
                            // The range is built as tem2~tem1 with a degree sign; for example,
                            // tem2 "18" and tem1 "26" give "18~26℃".
                            temRangeTv.setText(weatherModel.getWeather().getTem2() + "~" + weatherModel.getWeather().getTem1() + "℃");
                            dateTv.setText(TimeUtil.getTodayMD() + " " + TimeUtil.getWeek());
                        }
                    }
                });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The area is read fresh on every request, so an area saved by the location task applies
        // to later pages and refreshes.
        String area = SharedPreferencesUtil.getUserArea();
        setAreaData(area);

        RetrofitFactory
                .getInstance()
                .getHomeData(SharedPreferencesUtil.getUserId(), "", province, city, district, mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeRecommendModelNew>(getContext()) {

                    @Override
                    protected void onHandleSuccess(HomeRecommendModelNew recommendModel) {
                        // A null response leaves the list and adapter untouched.
                        if (recommendModel != null) {
                            mHomeData = recommendModel;
                            // Page 1 replaces the list and later pages append to it, so an empty
                            // page-1 response clears the feed.
                            if (mPageNo == 1) {
                                mList.clear();
                            }
                            if (recommendModel.getList() != null && recommendModel.getList().size() > 0) {
                                mList.addAll(recommendModel.getList());
                            }
                            initRv();
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Ends whichever indicator matches mPageNo and hides the loading overlay.
                        stopRefresh();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // For a failed later page, stopRefresh runs while mPageNo is still above
                        // 1, so it ends load-more rather than refresh. The page is then rolled
                        // back: if page 3 fails, mPageNo returns to 2 and the next load-more asks
                        // for page 3 again.
                        if (mPageNo > 1) {
                            stopRefresh();
                            mPageNo--;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the scanner started with request code 100, and carrying
        // data, is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            String result = data.getStringExtra("result");
            recognitionQrcodeToJump(result);
        }
    }

    LocationUtil locationUtil;

    /**
     * 开启定位线程
     */
    private void startLocationTimer() {
        // A non-null timer means polling is already running, so repeated calls start nothing new.
        if (locationTimer == null) {
            locationUtil = new LocationUtil(getActivity());
            locationTimer = new Timer();
            locationTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Location location = locationUtil.getLocation();
                    // A longitude of exactly 0 is treated as no fix; the task does nothing this
                    // tick and tries again on the next one.
                    if (location != null && location.getLongitude() != 0) {
                        List<Address> addressList = locationUtil.getAddress(getContext(), location);
                        if (addressList != null && addressList.size() > 0) {
                            Address address = addressList.get(0);
                            StringBuilder builder = new StringBuilder();
                            // The city is taken from subAdminArea when that ends with "市", and
                            // from locality otherwise. The area is taken from subLocality, or from
                            // locality when subLocality is empty.
                            String cityName = address.getSubAdminArea() != null && address.getSubAdminArea().endsWith("市") ? address.getSubAdminArea() : address.getLocality();

                            String areaName = TextUtils.isEmpty(address.getSubLocality()) ? address.getLocality() : address.getSubLocality();
                            // The saved value uses the same "*"-separated three-part format that
                            // setAreaData parses.
                            SharedPreferencesUtil.saveUserArea(builder.append(address.getAdminArea()).append("*").append(cityName).append("*").append(areaName).toString());
                            // This runs on the Timer's own thread. If the fragment is detached, it
                            // returns after saving the area, without touching views and without
                            // stopping the timer.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // View updates happen on the UI thread. Stopping the timer
                                    // here means weather is fetched once per successful fix.
                                    mTopLocationTv.setText(areaName);
                                    stopLocationTimer();
                                    getWeatherData();
                                }
                            });
                        }
                    }
                }
            };
            // The first attempt runs 1 s after the timer starts, which is about 2.5 s after
            // initData, and then every 2 s until stopped.
            locationTimer.scheduleAtFixedRate(locationTimerTask, 1000, 2000);
        }
    }

    /**
     * Both fields are null whenever polling is not running; stopLocationTimer resets them so
     * startLocationTimer can create fresh ones.
     */
    Timer locationTimer;
    TimerTask locationTimerTask;

    /**
     * 关闭定位线程
     */
    private void stopLocationTimer() {
        // Each part is cancelled and cleared on its own, so calling this again when already
        // stopped does nothing.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        if (locationTimerTask != null) {
            locationTimerTask.cancel();
            locationTimerTask = null;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment, so
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CODE_LOAD_DATA) {
                startLocationTimer();
            }
        }
    };

    @Override
    public void onDestroy() {
        // The pending delayed message is removed first, so it cannot start a new timer after
        // destroy; then any running timer is stopped.
        mHandler.removeCallbacksAndMessages(null);
        stopLocationTimer();
        super.onDestroy();
    }

    /**
     * 识别二维码跳转
     */
    private void recognitionQrcodeToJump(String result) {
        try {
            QrcodeUtil.QrcodeModel qrCodeModel = JSON.parseObject(result, QrcodeUtil.QrcodeModel.class);
            // Only a parsed result with a non-empty groupId is treated as a group code; anything
            // else parsed goes to compantToSweepCode. Content that is not JSON also goes to
            // compantToSweepCode.
            if (qrCodeModel != null && !TextUtils.isEmpty(qrCodeModel.getGroupId())) {
                // Only this qrCodeType opens the join-group screen. A group code of any other type
                // gets no action at all.
                if (qrCodeModel.getQrCodeType() == 769) { //扫码进群
                    AddGroupDetailBean bean = new AddGroupDetailBean(qrCodeModel.getGroupId());
                    bean.setName(qrCodeModel.getGroupName());
                    bean.setMemberNum(qrCodeModel.getGroupMemberCount());
                    bean.setUrlList(qrCodeModel.getFaceUrls());
                    Intent intent = new Intent(getActivity(), AddGroupDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("add_group_detail", bean);
                    startActivity(intent);
                }
            } else {
                compantToSweepCode(result);
            }
        } catch (JSONException e) {
            compantToSweepCode(result);
        }
    }

    /**
     * 处理非群二维码的扫码内容
     */
    private void compantToSweepCode(String result) {
        if (result.contains("weixin.qq.com")) {
            try {
                Intent intent = new Intent();
                // Launches an explicitly named external component. If that app is absent, starting
                // it throws ActivityNotFoundException, which is caught here and shown as a toast.
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                ToasUtil.showLong("未安装微信！");
            }
        } else if (Util.isPatternUrl(result)) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("jumpUrl", result);
            intent.putExtra("jumpUrl_flag", 120);
            startActivity(intent);
        } else if (result.contains("www") || result.contains("wap")) {
            String http = "http://" + result;
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("jumpUrl", http);
            intent.putExtra("jumpUrl_flag", 120);
            startActivity(intent);
        } else {
            ToasUtil.showLong("无法识别网址");
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecognitionQrcodeModel message) {
        recognitionQrcodeToJump(message.getQrContent());
    }

    /**
     * 点击图片放大
     */
    @Override
    public void onHomeRecommendItemImageClick(HomeRecommendModelNew.ListBean listBean) {
        // Opens the pager with this item's single image, at index 0.
        List<String> allUrls = new ArrayList<>();
        allUrls.add(listBean.getImg());
        ImagePagerActivity.startImagePagerActivity(getActivity(), allUrls, 0, null);
    }

    /**
     * 点击记录，跳转到h5页面
     */
    @Override
    public void onHomeRecommendItemClick(HomeRecommendModelNew.ListBean item) {
        Intent intent = new Intent(getActivity(), CommonH5Activity.class);
        // Opens directly without a login check, unlike the comment click.
        intent.putExtra("jumpUrl", item.getHttpUrl());
        startActivity(intent);
    }

    /**
     * 点击评论
     */
    @Override
    public void onHomeRecommendItemCommentClick(HomeRecommendModelNew.ListBean item) {
        // Repeated rapid taps are dropped, and the comment page opens only through the login
        // check.
        if (FastClickUtil.notFastClick()) {
            Intent intent = new Intent(getActivity(), CommonH5Activity.class);
            intent.putExtra("jumpUrl", item.getCommentUrl());
            LoginActivity.openUiBefaultCheckLogin(getContext(), intent);
        }
    }

    /**
     * 点击语音播报
     */
    @Override
    public void onHomeVoiceBroadcastClick(HomeRecommendModelNew.ListBean item) {

        // Only the item's related id is passed; loading and playback are left to the helper.
        HomeVoiceBroadcastGetDataUtil.startLoadVoiceBroadcastData(getActivity(), item.getRelatedId());

    }

}
