/*
 * Plays a school camera's live stream for a police-station patrol screen and lets the officer
 * switch cameras, capture frames and share them to chat groups. initData reads the launch extras:
 * a station or home model, a school or school id (which loads the camera list), a station id
 * (which loads the home data), and a ready video bean or raw URL fields (which start playback at
 * once). The loaded camera list feeds the camera popup, and picking an item replaces mCurrentVideo
 * and replays through setDetailViewData. Player snapshots and AI-capture events both go into
 * mImgList, which the capture grid shows and which the share buttons send to groups taken from the
 * home model. EventBus is registered in initView and unregistered in onDestroy.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrevia.thecamhi.activity.LocalPictureActivity;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.MonitorBaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.XftFullScreenPlayer;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiCreateOperateModel;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecordBaseModel;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChooseCameraListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChooseSchoolListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.PoliceVideoLiveCaptureRvImgAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ChooseSchoolVideoModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ImGroup;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolCameraListModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolListModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.widget.ChooseImDialog;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*警务室视频直播页面--巡视*/
public class PoliceVideoLiveActivity extends MonitorBaseActivity implements XftVideoPlayerNew.XftVideoPlayerListener {

    /**
     * Built in initView from the title_bar view; showChooseSchoolIcon uses it, so it must be
     * created before that call.
     */
    TitleBar mTitleBar;
    /**
     * Camera-switch popup; showCameraListWindow builds a new one on each call, and the item click
     * dismisses it through this field.
     */
    PopupWindow switchClassDialog;
    /**
     * Shows "位置：" plus the current camera title, and is the anchor view for the school popup.
     */
    TextView camera_name_tv;
    TextView change_camera_tv;
    /**
     * School popup; it is built the first time and then reused.
     */
    PopupWindow switchSchoolDialog;
    /**
     * Filled by getSchoolList; the school popup's adapter is built from it.
     */
    List<PoliceStationSchoolListModel.SchoolModel> mSchoolList;
    /**
     * Set from the "school_model" extra, from the first school of a loaded list, or from a school
     * popup pick.
     */
    PoliceStationSchoolListModel.SchoolModel mCurrentSchoolModel;
    public static final String CAMERA_ID = "camera_id";
    /**
     * Stays null until a camera list request succeeds, and until then the change-camera button
     * does nothing; a failed request keeps the previous list.
     */
    private PoliceStationSchoolCameraListModel mCameraListModel;
    /**
     * Only read from the extras, where its presence also opens the school picker.
     */
    private ArrayList<PoliceStation> mPoliceStationList;
    /*学校的id，用来请求参数*/
    private String mSchoolId;
    /**
     * Holds the grid of captured frames; showCaptureImagesRv sets it up on the first image.
     */
    RecyclerView zhuapai_rv;
    /**
     * Null until the first capture arrives; showCaptureImagesRv uses that to tell setup from
     * refresh.
     */
    PoliceVideoLiveCaptureRvImgAdapter adapter;
    /**
     * Local snapshot paths and AI-capture URLs in arrival order, shared with the grid adapter;
     * nothing here removes entries, so each share sends every image gathered so far.
     */
    private List<String> mImgList;
    /**
     * Comes from the extra or from the home data response, goes to the school picker, and supplies
     * the id for getSchoolList.
     */
    PoliceStation policeStation;
    /**
     * Read from the "police_station_id" extra; getHomeData sends it.
     */
    private String mPoliceStationId;
    /**
     * Source of the two group lists offered by the share buttons; null until it comes from the
     * extra or from getHomeData.
     */
    PoliceStationHomeModel policeStationHomeModel;

    /**
     * Request code that onActivityResult matches before it reloads cameras.
     */
    private static final int PROCESS_REQUEST = 0x3001;

    @Override
    public int initLayoutId() {
        return R.layout.activity_police_video_live;
    }

    @Override
    public void initView() {

        // Registers so that onEvent and onMessageEvent receive posts; onDestroy must unregister to
        // match.
        EventBus.getDefault().register(this);
        // Binds the @OnClick handler onViewClicked to the listed view ids.
        ButterKnife.bind(this);
        /*设置状态栏颜色*/
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.police_protect_main_color));
        mVideoPlayer = (XftVideoPlayerNew) this.findViewById(R.id.class_live_video_player);
        mVideoPlayer.setIsLiveUrl();
        mVideoPlayer.setXftVideoPlayerListener(this);/*获取封面*/
        //抓拍必须
        mVideoPlayer.setPlayerViewCallback(this);
        mVideoPlayer.setCurrentType(2);
        // The title bar must exist before showChooseSchoolIcon below sets its right button.
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv("视频直播巡视");
        mTitleBar.setTitleBarBackground(R.color.police_protect_main_color);
        showChooseSchoolIcon();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Created before any capture callback or AI event can add to it.
        mImgList = new ArrayList<>();
        if (getIntent().hasExtra("police_station_list")) {
            mPoliceStationList = getIntent().getParcelableArrayListExtra("police_station_list");
        }
        if (getIntent().hasExtra("police_station_home_model")) {
            /*警务站首页model信息*/
            policeStationHomeModel = getIntent().getParcelableExtra("police_station_home_model");
        }
        if (getIntent().hasExtra("current_police_station")) {
            policeStation = getIntent().getParcelableExtra("current_police_station");
        }
        if (getIntent().hasExtra("police_station_list")) {
            // Started after the station and home-model extras are read, so SchoolListActivity
            // receives them.
            startChooseSchool();
        }
        // A serialized video bean starts playback at once; later URL extras, if present, replace
        // it.
        if (getIntent().hasExtra("aliyunVideoModel")) {
            mCurrentVideo = (ClassLiveBaseModel.JxtAliyunVideoBean) getIntent().getSerializableExtra("aliyunVideoModel");
            if (mCurrentVideo != null) {
                setDetailViewData();
            }
        }
        // A school model fills mSchoolId and starts the camera list request.
        if (getIntent().hasExtra("school_model")) {
            mCurrentSchoolModel = getIntent().getParcelableExtra("school_model");
            if (mCurrentSchoolModel != null) {
                mSchoolId = mCurrentSchoolModel.getSchoolId();
                getSchoolCameraList();
            }
        }
        // Loading home data also replaces policeStation with the one in the response.
        if (getIntent().hasExtra("police_station_id")) {
            /*警务站id*/
            mPoliceStationId = getIntent().getStringExtra("police_station_id");
            if (!StringUtil.isEmpty(mPoliceStationId)) {
                getHomeData();
            }
        }
        // This runs after "school_model", so when both extras exist the id from "school_id" wins
        // and the camera list is requested twice.
        if (getIntent().hasExtra("school_id")) {
            mSchoolId = getIntent().getStringExtra("school_id");
            if (!StringUtil.isEmpty(mSchoolId)) {
                getSchoolCameraList();
            }
        }
        // Raw URL fields build a fresh bean; this runs last, so it overrides "aliyunVideoModel".
        // Its presence also hides the school-switch button in showChooseSchoolIcon.
        if (getIntent().hasExtra("aliyun_video_url")) {
            final String videoTitle = getIntent().getStringExtra("aliyun_video_title");
            final String videoUrl = getIntent().getStringExtra("aliyun_video_url");
            final String videoUid = getIntent().getStringExtra("aliyun_video_uid");

            mCurrentVideo = new ClassLiveBaseModel.JxtAliyunVideoBean();
            mCurrentVideo.setTitle(videoTitle);
            mCurrentVideo.setVideoUrl(videoUrl);
            mCurrentVideo.setVideoUid(videoUid);
            setDetailViewData();
        }
    }

    /**
     * Shows the loading indicator, then on success replaces both policeStationHomeModel and
     * policeStation; onHandleComplete hides the indicator.
     */
    private void getHomeData() {
        showLoadding();
        RetrofitFactory.getInstance()
                .getPoliceStationHomeData(mPoliceStationId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PoliceStationHomeModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationHomeModel model) {
                        policeStationHomeModel = model;
                        if (policeStationHomeModel != null) {
                            // Later picker launches and share buttons use this server copy instead
                            // of the one from the intent.
                            policeStation = policeStationHomeModel.getPoliceStation();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Needs policeStation to be set, because its id is read while the request is built; the page
     * index 1 is fixed.
     */
    private void getSchoolList() {
        showLoadding();
        RetrofitFactory.getInstance()
                .getPoliceStationSchoolList(1, policeStation.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PoliceStationSchoolListModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationSchoolListModel model) {
                        // A null model or an empty list takes the else branch, which only hides
                        // the loading indicator.
                        if (model!=null&&model.getSchoolModelList().size()>0){
                            //默认要切换到第一所学校的摄像头列表
                            if (mSchoolList == null) {
                                mSchoolList = new ArrayList<>();
                            }
                            // Cleared before refilling so a reload does not pile on old schools;
                            // the first school becomes current.
                            mSchoolList.clear();
                            if(model.getSchoolModelList()!=null&&model.getSchoolModelList().size()>0){
                                mCurrentSchoolModel = model.getSchoolModelList().get(0);
                                mSchoolList.add(mCurrentSchoolModel);
                                mSchoolList.addAll(model.getSchoolModelList());
                            }

                            showChooseSchoolIcon();
                            // The loading indicator stays up here and is hidden by the camera list
                            // request's completion.
                            getSchoolCameraList();
                        }else {
                            hideLoadding();
                        }

                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        // On error the indicator is hidden here because the camera chain will not
                        // run.
                        hideLoadding();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /*显示切换学校按钮*/
    private void showChooseSchoolIcon() {
        // When the screen is opened with a direct video URL, the school-switch button is not
        // shown.
        if (!getIntent().hasExtra("aliyun_video_url")) {
            mTitleBar.setTitleBarRight(R.mipmap.police_title_change, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startChooseSchool();
                }
            });
        }
    }

    private void startChooseSchool() {
        // Passes the current station and home model, which may still be null if getHomeData has
        // not answered yet; it is started without a request code.
        Intent intent = new Intent(this, SchoolListActivity.class);
        intent.putExtra("current_police_station", policeStation);
        intent.putExtra("police_station_home_model", policeStationHomeModel);
        startActivity(intent);
    }

    /*获取学校摄像头列表*/
    private void getSchoolCameraList() {
        // Does not show the loading indicator itself but hides it on completion, which ends the
        // indicator that getSchoolList or getHomeData started.
        RetrofitFactory.getInstance().getPoliceStationSchoolCameraList(mSchoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PoliceStationSchoolCameraListModel>(this) {
                    @Override
                    protected void onHandleSuccess(PoliceStationSchoolCameraListModel model) {
                        if (model != null) {
                            /*保存摄像头列表，供切换摄像头使用*/
                            mCameraListModel = model;
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);

                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }


    /*当前播放的摄像头视频*/
    private ClassLiveBaseModel.JxtAliyunVideoBean mCurrentVideo;

    /*设置界面数据*/
    private void setDetailViewData() {
        // Needs a non-null mCurrentVideo; the title goes to the label, the URL to the player, and
        // the uid is set on the player.
        ELog.e("video_url", mCurrentVideo.getVideoUrl());
        camera_name_tv.setText("位置：" + mCurrentVideo.getTitle());
        mVideoPlayer.playWithModel("", mCurrentVideo.getVideoUrl());
        mVideoPlayer.setCameraUid(mCurrentVideo.getVideoUid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a PROCESS_REQUEST result with RESULT_OK reloads the cameras, using whatever
        // mSchoolId is current.
        if (requestCode == PROCESS_REQUEST && resultCode == RESULT_OK) {
            /*切换学校*/
            getSchoolCameraList();
        }
    }

    /**
     * Message code shared by startCreateOperate's upload call and this handler.
     */
    private static final int imageWhat = 0x0306;
    /**
     * Receives the uploaded image address; semicolons are removed and the player's AI capture
     * images are cleared before the empty check, so they are cleared even when no URL came back.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case imageWhat:
                    //上传后的图片地址
                    String postImageUrl = (String) msg.obj;
                    //去除多余的字符
                    postImageUrl = postImageUrl.replace(";", "");
                    mVideoPlayer.cleanAiCaptureImgs();
                    ToasUtil.showDebugModel("封面图片上传 url :" + postImageUrl);
                    if (TextUtils.isEmpty(postImageUrl)) {
                        return;
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.zhuapai_tv, R.id.hanhua_layout, R.id.fenxiangxiaoqun_tv, R.id.fenxiangjingqun_tv, R.id.chakanlishi_tv, R.id.quanping_tv, R.id.change_camera_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_camera_tv:
                // Does nothing until a camera list with videos has loaded.
                if (mCameraListModel != null && mCameraListModel.getJxtAliyunVideos() != null) {
                    showCameraListWindow();
                }
                break;
            case R.id.quanping_tv:
                // Builds the same full-screen request as onVideoFullScreenClick from the current
                // title and URL.
                if (mCurrentVideo != null) {

                    SuperPlayerModel playerModel = new SuperPlayerModel();
                    playerModel.title = mCurrentVideo.getTitle();
                    playerModel.url = mCurrentVideo.getVideoUrl();
                    Intent intent = new Intent(this, XftFullScreenPlayer.class);
                    intent.putExtra("player_model", playerModel);
                    startActivity(intent);
                }
                break;
            case R.id.zhuapai_tv:
                /*抓拍视频画面*/
                mVideoPlayer.snapShot();
                break;
            case R.id.hanhua_layout:
                /*喊话*/
                onShoutClick(CLICK_POSITION_SHOUT);
                break;
            case R.id.fenxiangjingqun_tv://警务群分享
                // Shares only when the police group list is non-empty; null or empty shows the
                // shared "no group" message.
                if (policeStationHomeModel != null && policeStationHomeModel.getPoliceGroup() != null&&policeStationHomeModel.getPoliceGroup().size()>0) {
                    showChooseImDialog(policeStationHomeModel.getPoliceGroup());
                } else {
                    ToasUtil.showLong(getResources().getString(R.string.im_group_empty));
                }
                break;
            case R.id.fenxiangxiaoqun_tv:
                /*学校群分享*/
                if (policeStationHomeModel != null && policeStationHomeModel.getPoliceSchoolGroup() != null&&policeStationHomeModel.getPoliceSchoolGroup().size()>0) {
                    showChooseImDialog(policeStationHomeModel.getPoliceSchoolGroup());
                } else {
                    ToasUtil.showLong(getResources().getString(R.string.im_group_empty));
                }
                break;
            case R.id.chakanlishi_tv:
                // History needs the camera uid, so a missing video or an empty uid stops here with
                // a toast.
                if (mCurrentVideo == null || StringUtil.isEmpty(mCurrentVideo.getVideoUid())) {
                    ToasUtil.showShort("摄像头uid获取失败");
                    return;
                }
                /* 查看历史视频 */
                Bundle bundle = new Bundle();
                // 传入设备uid
                bundle.putString("uid", mCurrentVideo.getVideoUid());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, LocalPictureActivity.class);
                startActivity(intent);
                break;
        }
    }

    /*显示学校列表窗口*/
    private void showSchoolListWindow() {
        // Built only on the first call, so its adapter is tied to mSchoolList as it stood then; a
        // pick sets mCurrentSchoolModel and reloads cameras.
        if (switchSchoolDialog == null) {
            View couponsContentView = LayoutInflater.from(this).inflate(R.layout.police_choose_camera_popupwindow_layout, null);
            RecyclerView cameraListRv = couponsContentView.findViewById(R.id.camera_list_rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            ChooseSchoolListAdapter rvAdapter = new ChooseSchoolListAdapter(this, mSchoolList);
            cameraListRv.setLayoutManager(layoutManager);
            cameraListRv.setAdapter(rvAdapter);
            rvAdapter.setChooseItemClickListener(new ChooseSchoolListAdapter.ChooseItemClickListener() {
                @Override
                public void onItemClick(PoliceStationSchoolListModel.SchoolModel model) {
                    mCurrentSchoolModel = model;
                    getSchoolCameraList();
                    switchSchoolDialog.dismiss();
                }
            });
            ScreenUtil.getScreenSize(this, false);
            switchSchoolDialog = new PopupWindow(couponsContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switchSchoolDialog.setOutsideTouchable(true);
            // A background drawable is set so that setOutsideTouchable can dismiss the popup on an
            // outside tap; the color is fully transparent.
            switchSchoolDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        int[] xy = new int[2];
        // The popup's top-left corner is placed at the title text's screen position, because
        // Gravity.LEFT | Gravity.TOP makes the offsets absolute coordinates.
        mTitleBar.getTitleTv().getLocationOnScreen(xy);
        switchSchoolDialog.showAtLocation(camera_name_tv, Gravity.LEFT | Gravity.TOP, xy[0], xy[1]);
    }

    /*显示摄像头列表窗口*/
    private void showCameraListWindow() {
        // Built fresh each time from the current camera list, so cameras loaded since the last
        // open show up.
        View couponsContentView = LayoutInflater.from(this).inflate(R.layout.police_choose_camera_popupwindow_layout, null);
        RecyclerView cameraListRv = couponsContentView.findViewById(R.id.camera_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ChooseCameraListAdapter rvAdapter = new ChooseCameraListAdapter(this, mCameraListModel.getJxtAliyunVideos());
        cameraListRv.setLayoutManager(layoutManager);
        cameraListRv.setAdapter(rvAdapter);
        rvAdapter.setChooseClassItemClickListener(new ChooseCameraListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(ClassLiveBaseModel.JxtAliyunVideoBean videoModel) {
                mCurrentVideo = videoModel;
                setDetailViewData();
                // Dismisses the popup created in this call, because the field was reassigned when
                // it was built.
                switchClassDialog.dismiss();
            }
        });
        ScreenUtil.getScreenSize(this, false);
        switchClassDialog = new PopupWindow(couponsContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));

        int[] xy = new int[2];
        // The popup opens with its top-left at the button's own top-left corner, so it covers the
        // button.
        change_camera_tv.getLocationOnScreen(xy);
        switchClassDialog.showAtLocation(change_camera_tv, Gravity.LEFT | Gravity.TOP, xy[0], xy[1]);
    }

    /*喊话：账号密码为空时使用默认值admin*/
    private void onShoutClick(int position) {
        // Does nothing without a current video; empty admin and password fields fall back to
        // defaults.
        if (mCurrentVideo != null) {
            String title = mCurrentVideo.getTitle();
            String userName = TextUtils.isEmpty(mCurrentVideo.getVideoAdmin()) ? "admin" : mCurrentVideo.getVideoAdmin();
            String password = "admin";
            if (!TextUtils.isEmpty(mCurrentVideo.getVideoPassword())) {
                password = mCurrentVideo.getVideoPassword();
            }
            String videoUid = mCurrentVideo.getVideoUid();
            // A null uid throws inside the try and is passed on unchanged, as null.
            try {
                videoUid = videoUid.trim();
            } catch (Exception e) {
                //uid为空时保持原值
            }
            // The inherited shout flags are set before chickDone1 so that they are already in
            // place when it runs.
            isClickShout = true;
            CLICK_POSITION = position;
            chickDone1(title, userName, password, videoUid);
        }
    }

    @Override
    public void onVideoFullScreenClick() {
        // Called by the player's full-screen control; with no current video there is nothing to
        // open.
        if (mCurrentVideo == null) {
            return;
        }
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.title = mCurrentVideo.getTitle();
        playerModel.url = mCurrentVideo.getVideoUrl();
        Intent intent = new Intent(this, XftFullScreenPlayer.class);
        intent.putExtra("player_model", playerModel);
        startActivity(intent);
    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew videoPlayer) {
    }

    @Override
    public void onCameraStateChange() {

    }

    @Override
    public void onGetVideoCover(float VideoFramWithValue, float VideoFramHeightValue) {
    }

    @Override
    public void showLiveData() {

    }

    @Override
    public void showLookerData() {

    }

    @Override
    public void onGetCameraUsersSuccess(CameraConnectRecordBaseModel cameraUsersModel) {
    }

    @Override
    public void onGetVideoPicture(boolean isSuccess, String pathname) {
        // A successful snapshot adds its local path and refreshes the grid; a failure only shows a
        // toast.
        if (isSuccess) {
            mImgList.add(pathname);
            showCaptureImagesRv();
        } else {
            ToasUtil.showLong("截图失败");
        }
    }

    /*show抓拍图片*/
    private void showCaptureImagesRv() {
        // The first image sets up a three-column grid on the shared list, and later images only
        // notify the adapter.
        if (adapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            zhuapai_rv.setLayoutManager(layoutManager);
            adapter = new PoliceVideoLiveCaptureRvImgAdapter(this, mImgList);
            zhuapai_rv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /*给群发消息*/
    private boolean sendImgMessageToGroup(ImGroup group) {
        // An empty list returns false, so showChooseImDialog does not open the chat.
        if (mImgList.size() == 0) {
            ToasUtil.showLong("抓拍图片为空，无法分享");
            return false;
        }
        // Sends one image message per entry, in capture order; for example, three captures become
        // three messages in that group.
        for (String imgPath : mImgList) {
            MessageInfo message = MessageInfoUtil.buildImageMessage(imgPath, true);
            sendGroupMessage(group, message);
        }
        // Reports success once the loop ends; sendGroupMessage's outcome is not checked.
        ToasUtil.showShort("分享成功");
        return true;
    }


    /*构建消息实体*/
    private MessageInfo buildMessageInfo(MessageInfo info) {
        // Picks a builder by message type and returns null when no branch matches or a needed file
        // is missing.
        MessageInfo message = null;
        // Type 0 is rebuilt as text from the extra's string form.
        if (info.getMsgType() == 0) {
            message = MessageInfoUtil.buildTextMessage(info.getExtra().toString());
        } else if (info.getMsgType() == 32) {
            message = MessageInfoUtil.buildImageMessage(info.getDataPath(), true);
        } else if (info.getMsgType() == 64) {
            // Type 64 takes its local file path from the data URI string and its duration from the
            // video element; if that file is missing, only a toast is shown.
            File file = new File(info.getDataUri().toString());
            if (file.exists()) {
                message = MessageInfoUtil.buildVideoMessage(info.getDataPath(), info.getDataUri().toString(), info.getImgWidth(), info.getImgHeight(),
                        ((TIMVideoElem) info.getElement()).getVideoInfo().getDuaration());
            } else {
                ToastUtil.toastShortMessage(file.getName() + " 文件不存在，请先下载");
            }
        } else if (info.getMsgType() == 112) {
            // Type 112 rebuilds a custom face from the element's index, with its data bytes turned
            // into a path string.
            int index = ((TIMFaceElem) info.getElement()).getIndex();
            byte[] data = ((TIMFaceElem) info.getElement()).getData();
            String filePath = new String(data);
            message = MessageInfoUtil.buildCustomFaceMessage(index, filePath);
        } else if (info.getMsgType() == 80) {
            // Type 80 prefers the data URI and falls back to the data path only if that file
            // exists.
            Uri fileUri = null;
            if (info.getDataUri() == null) {
                File file = new File(info.getDataPath());
                if (file.exists()) {
                    fileUri = Uri.fromFile(file);
                } else {
                    ToastUtil.toastShortMessage(file.getName() + " 文件不存在，请先下载");
                }
            } else {
                fileUri = info.getDataUri();
            }
            if (fileUri != null) {
                message = MessageInfoUtil.buildFileMessage(fileUri);
            }
        }
        return message;
    }

    private void showChooseImDialog(List<ImGroup> list) {
        // The listener is attached after show(), which works because picks only come from later
        // user taps.
        ChooseImDialog dialog = new ChooseImDialog(this);
        dialog.setNotStartIm();
        dialog.setShowUnReadCount(true);
        dialog.setTitle("请选择群聊");
        dialog.setData(list);
        dialog.show();
        dialog.setOnDialogSureClickListener(new ChooseImDialog.OnDialogSureClickListener() {
            @Override
            public void onDialogItemClick(ImGroup group) {
                // The chat screen opens only after at least one image was sent.
                if (sendImgMessageToGroup(group)) {
                    //发完消息要跳转到IM Activity
                    startChatGroup(group);
                }
            }
        });
    }

    private void startCreateOperate(final String postImageUrl) {
        // The upload is posted to the UI thread; its result comes back to mHandler as an imageWhat
        // message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //上传抓拍图片
                List<String> urlList = new ArrayList<>();
                urlList.add(postImageUrl);
                ossUploadFileForFaceRecognotion(false, "", urlList, mHandler, imageWhat);
            }
        });
    }

    /*选择的学校和视频地址有变化时，EventBus回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseSchoolVideoModel model) {
        // The video is replaced even when the event carries none, and then playback is skipped;
        // the school model must be non-null for the id read below.
        mCurrentVideo = model.getVideoBean();
        if (mCurrentVideo != null) {
            setDetailViewData();
        }
        mSchoolId = model.getSchoolModel().getSchoolId();
        getSchoolCameraList();
    }

    /*AI创建操作发出的EventBus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AiCreateOperateModel model) {
        ToasUtil.showDebugModel("1..:" + model.getImgUrl());
        // AI capture URLs share the grid and share list with local snapshots.
        mImgList.add(model.getImgUrl());
        showCaptureImagesRv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes sure the first-capture request goes out only on the first createRecord call of this
     * activity.
     */
    boolean isFirstCamputer = true;


    /**
     * 上传新增模拟信息
     */
    private void createRecord(String userImage) {
        // The first-capture request and the record request are started one after the other without
        // waiting for each other.
        showLoadding();
        if (isFirstCamputer) {
            ToasUtil.showDebugModel("封面图片上传");
            isFirstCamputer = false;
            RetrofitFactory.getInstance()
                    .aiFloodFirstCapture("", userImage)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>(this) {
                        @Override
                        protected void onHandleSuccess(Object o) {
                            ToasUtil.showDebugModel("封面图片上传成功");
                        }

                        @Override
                        protected void onHandleError(String msg) {
                            super.onHandleError(msg);
                            ToasUtil.showDebugModel("封面图片上传失败");
                        }
                    });
        }

        RetrofitFactory.getInstance()
                .createrecord("", userImage)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object model) {
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        hideLoadding();
                    }
                });
    }

}
