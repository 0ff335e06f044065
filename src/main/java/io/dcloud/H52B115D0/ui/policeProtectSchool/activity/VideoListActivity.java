/*
 * Shows the camera list for one school and hands the tapped camera on. initView registers the
 * activity with the application, binds data_rv and builds the title bar. initData reads the
 * station, school and mode extras from the Intent and asks the server for the school's cameras. A
 * non-empty response is stored in jxtAliyunVideos and shown through setAdapter. A tap either opens
 * PoliceVideoLiveActivity with the same extras forwarded, or posts a ChooseSchoolVideoModel on
 * EventBus. Either way, exitPoliceSchoolVideoActivity is then called on the application.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChooseCameraListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ChooseSchoolVideoModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolCameraListModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolListModel;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListActivity extends BaseActivity {

    @Override
    public void initView() {
        // Registers this activity on the application object; the click handler later calls
        // exitPoliceSchoolVideoActivity on that same object.
        YhzxApplication.getInstance().addPoliceSchoolVideoActivity(this);
        // Fills data_rv through VideoListActivity_ViewBinding; setAdapter depends on this having
        // run.
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.police_protect_main_color));
        // mTitleBar is created here and used by initData, so initView has to run first.
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
    }

    @Override
    public void initData() {
        mTitleBar.setTitleTv("摄像头列表");
        // Stays null when the extra is absent; it is only forwarded to the live screen.
        mPoliceStation = getIntent().getParcelableExtra("current_police_station");
        if (getIntent().hasExtra("school_model")) {
            schoolModel = getIntent().getParcelableExtra("school_model");
            // The request is skipped when the model is null or its id is empty.
            if (schoolModel != null && !StringUtil.isEmpty(schoolModel.getSchoolId())) {
                getSchoolCameraList(schoolModel.getSchoolId());
            }
        }
        mPoliceStationHomeModel = getIntent().getParcelableExtra("police_station_home_model");
        //获取学校id
        if (getIntent().hasExtra("school_id")) {
            mSchoolId = getIntent().getStringExtra("school_id");
            // Unlike the school_model branch, the id is sent without an empty check. If both
            // extras are present, two requests are made, and each non-empty reply rebuilds the
            // adapter.
            getSchoolCameraList(mSchoolId);
        }
        //获取派出所id
        mPoliceStationId = getIntent().getStringExtra("police_station_id");
        //获取跳转方式
        startLiveActivity = getIntent().getBooleanExtra(START_LIVE_ACTIVITY, false);

    }

    private PoliceStationHomeModel mPoliceStationHomeModel;
    private PoliceStation mPoliceStation;
    private String mSchoolId;
    private String mPoliceStationId;

    /**
     * Read at click time to choose between starting PoliceVideoLiveActivity and posting on
     * EventBus.
     */
    boolean startLiveActivity = false;


    /**
     * Holds the last non-empty camera list from the server; it is null until the first such reply.
     */
    private List<ClassLiveBaseModel.JxtAliyunVideoBean> jxtAliyunVideos;

    /**
     * 获取学校摄像头列表
     */
    private void getSchoolCameraList(String mSchoolId) {
        // Requests the cameras of one school; BaseObserver is given this activity as its context.
        RetrofitFactory.getInstance().getPoliceStationSchoolCameraList(mSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PoliceStationSchoolCameraListModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationSchoolCameraListModel policeStationOneModel) {
                        // A null or empty list is ignored, so no adapter is set and the list stays
                        // as it was (blank on first load).
                        if (policeStationOneModel != null && policeStationOneModel.getJxtAliyunVideos() != null && policeStationOneModel.getJxtAliyunVideos().size() > 0) {
                            jxtAliyunVideos = policeStationOneModel.getJxtAliyunVideos();
                            setAdapter();
                        }
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Runs on completion to hide the loading indicator.
                        VideoListActivity.this.hideLoadding();
                    }
                });
    }

    public static final String ALIYUN_VIDEO_TITLE = "aliyun_video_title";
    public static final String ALIYUN_VIDEO_URL = "aliyun_video_url";
    public static final String ALIYUN_VIDEO_UID = "aliyun_video_uid";
    /**
     * Intent key for the boolean that initData stores in startLiveActivity.
     */
    public static final String START_LIVE_ACTIVITY = "start_live_activity";
    public static final String CHOOSE_SCHOOL_VIDEO_MODEL = "ChooseSchoolVideoModel";

    /**
     * Builds a new vertical layout manager and adapter over jxtAliyunVideos on every call,
     * replacing any earlier adapter.
     */
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ChooseCameraListAdapter adapter = new ChooseCameraListAdapter(this, jxtAliyunVideos);
        data_rv.setLayoutManager(linearLayoutManager);
        data_rv.setAdapter(adapter);

        adapter.setChooseClassItemClickListener(new ChooseCameraListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(ClassLiveBaseModel.JxtAliyunVideoBean bean) {
                // The live screen receives the tapped camera under "aliyunVideoModel" plus every
                // extra this activity read, so it can show the same context.
                if (startLiveActivity) {
                    Intent intent = new Intent(VideoListActivity.this, PoliceVideoLiveActivity.class);
                    intent.putExtra("aliyunVideoModel", bean);
                    intent.putExtra("police_station_home_model", mPoliceStationHomeModel);
                    intent.putExtra("current_police_station", mPoliceStation);
                    intent.putExtra("school_model", schoolModel);
                    intent.putExtra("school_id", mSchoolId);
                    intent.putExtra("police_station_id", mPoliceStationId);
                    startActivity(intent);
                } else {
                    ChooseSchoolVideoModel chooseSchoolVideoModel = new ChooseSchoolVideoModel();
                    chooseSchoolVideoModel.setSchoolModel(schoolModel);
                    chooseSchoolVideoModel.setVideoBean(bean);
                    // Delivers the chosen school and camera to whatever subscribes on the default
                    // bus.
                    EventBus.getDefault().post(chooseSchoolVideoModel);
                }
                // Runs after both branches, once the activity has been started or the event
                // posted.
                YhzxApplication.getInstance().exitPoliceSchoolVideoActivity();
            }
        });
    }

    @Override
    public int initLayoutId() {
        // The layout must contain a view with id data_rv, because the generated binding requires
        // it.
        return R.layout.activity_police_station_list;
    }

    @Override
    public void initListener() {

    }

    TitleBar mTitleBar;

    @BindView(R.id.data_rv)
    RecyclerView data_rv;

    /**
     * Set only from the school_model extra; it stays null otherwise and is forwarded as is.
     */
    private PoliceStationSchoolListModel.SchoolModel schoolModel;
    /**
     * Matches the literal key used when putting the camera into the live-screen Intent.
     */
    public static final String ALIYUN_VIDEO_MODEL = "aliyunVideoModel";
}
