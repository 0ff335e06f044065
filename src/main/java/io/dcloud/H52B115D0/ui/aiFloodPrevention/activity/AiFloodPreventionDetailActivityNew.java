/*
 * Shows one monitored camera: its location, today's watcher, handled and unhandled counts, two
 * horizontal image strips and a live video stream. The data comes from one of two detail
 * endpoints, chosen by the is_ai_flood extra. A snapshot, taken from the floating button's dialog
 * or delivered as an AiCreateOperateModel event, is uploaded through the inherited upload helper,
 * whose result reaches mHandler as a URL. That URL is turned into a server record, and the details
 * are then reloaded. mDetailModel is shared state: the shout, setting and full-screen actions do
 * nothing until a detail load has succeeded.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.MonitorBaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.XftFullScreenPlayer;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter.AiFloodPreventionDetailCaptureRvImgAdapter;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter.AiFloodPreventionDetailRvImgAdapter;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiCreateOperateModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiDefenceCameraRecordModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiFloodPreventionDetailModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.widget.AiShoutChooseDialog;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecordBaseModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.FastClickUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.DragFloatActionButton;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the monitor base activity, which supplies mVideoPlayer, the loading indicator, the
 * upload helper and the shout flow. Implements the player listener to receive snapshot and
 * full-screen callbacks.
 */
public class AiFloodPreventionDetailActivityNew extends MonitorBaseActivity implements XftVideoPlayerNew.XftVideoPlayerListener {
    /**
     * Intent extra keys used only by the credential-based launcher and read back in initData.
     */
    private static final String PASSWORD = "key_password";
    private static final String USERNAME = "key_username";
    private static final String NIKE = "key_nike";
    private static final String UID = "key_uid";
    /**
     * Request code for the unhandled-events screen; a RESULT_OK reply to it triggers a reload.
     */
    private static final int PROCESS_REQUEST = 0x3001;
    /**
     * Message code handed to the upload helper together with mHandler, and the only code
     * handleMessage acts on.
     */
    private static final int imageWhat = 0x306;
    public static final String CAMERA_ID = "camera_id";
    public static final String IS_AI_FLOOD = "is_ai_flood";
    TextView armingPositionTv;
    TextView watchNameTv;
    RecyclerView aiFloodPreventionDetailRenxingzhuapaiRv;
    RecyclerView aiFloodPreventionDetailRenlianshibieRv;
    TextView aiFloodPreventionDetailProcessedTv;
    TextView aiFloodPreventionDetailProcessTv;
    TextView notdata_renxingzhuapai;
    TextView notdata_renlianshibie;
    DragFloatActionButton mShoutBtn;
    TitleBar mTitleBar;
    String cameraId;
    String uid;
    String nike;
    String userName;
    String password;
    AiFloodPreventionDetailModel mDetailModel;
    /**
     * When true, the screen uses the AI flood endpoints; when false, the capture-camera endpoints.
     * initView sets it from the intent, defaulting to true when the extra is absent.
     */
    boolean isAiFlood = true;
    AiShoutChooseDialog mShoutChooseDialog;
    /**
     * Cleared on the first createRecord call, so the first-capture report is sent at most once per
     * activity instance.
     */
    boolean isFirstCamputer = true;


    // Receives the URL of the uploaded snapshot and creates a record for it
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be the uploaded URL String. Semicolons are stripped, so "u1;"
            // becomes "u1", and an empty result creates no record. The player's capture images are
            // cleared either way.
            if (msg.what == imageWhat) {
                String mUrl = (String) msg.obj;
                mUrl = mUrl.replace(";", "");
                mVideoPlayer.cleanAiCaptureImgs();
                ToasUtil.showDebugModel("封面图片上传 url :" + mUrl);

                if (!TextUtils.isEmpty(mUrl)) {
                    if (isAiFlood) {
                        createRecord(mUrl);
                    } else {
                        createCaptureRecord(mUrl);
                    }

                }
            }
        }
    };

    /**
     * Launches with camera credentials only. Without CAMERA_ID, initData prepares the shout camera
     * but loads no detail data, and isAiFlood stays true.
     */
    public static void startDetailActivity(Context context, String uid, String nike, String username, String password) {
        Intent intent = new Intent(context, AiFloodPreventionDetailActivityNew.class);
        intent.putExtra(UID, uid);
        intent.putExtra(NIKE, nike);
        intent.putExtra(USERNAME, username);
        intent.putExtra(PASSWORD, password);
        context.startActivity(intent);
    }

    /**
     * Launches for a camera id; the flag picks which pair of detail and record endpoints the
     * screen uses.
     */
    public static void startDetailActivity(Context context, String cameraId, boolean isAiFloodPrevention) {
        Intent intent = new Intent(context, AiFloodPreventionDetailActivityNew.class);
        intent.putExtra(CAMERA_ID, cameraId);
        intent.putExtra(IS_AI_FLOOD, isAiFloodPrevention);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        // Binding fills the text and list fields that setDetailViewData writes to, and wires the
        // three clickable views to onViewClicked.
        ButterKnife.bind(this);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.ai_prevention_titlebar_bg));
        mVideoPlayer = findViewById(R.id.class_live_video_player);
        mVideoPlayer.setIsLiveUrl();
        mVideoPlayer.setXftVideoPlayerListener(this);
        mVideoPlayer.setPlayerViewCallback(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        // Read here, before initData runs, because the title and every later load and record call
        // depend on it.
        isAiFlood = getIntent().getBooleanExtra(IS_AI_FLOOD, true);
        if (isAiFlood) {
            mTitleBar.setTitleTv(R.string.ai_prevention_title);
        } else {
            mTitleBar.setTitleTv(R.string.capture_camera_list_title);
        }
        mTitleBar.setTitleBarBackground(R.color.ai_prevention_titlebar_bg);
        // The right title entry starts the inherited flow in setting mode; like the shout button,
        // it returns early until mDetailModel is loaded.
        mTitleBar.setTitleBarRightString("安管设", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShoutClick(MonitorBaseActivity.CLICK_POSITION_SETTING);

            }
        });
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_ai_flood_prevention_detail_new;
    }

    @Override
    public void initData() {
        // Both extras are checked independently, so an intent carrying both would prepare the
        // shout camera and load details.
        if (getIntent().hasExtra(UID)) {
            uid = getIntent().getStringExtra(UID);
            nike = getIntent().getStringExtra(NIKE);
            userName = getIntent().getStringExtra(USERNAME);
            password = getIntent().getStringExtra(PASSWORD);
            initShoutCamera(nike, userName, password, uid);
        }
        if (getIntent().hasExtra(CAMERA_ID)) {
            cameraId = getIntent().getStringExtra(CAMERA_ID);
            loadData(true);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Shows the loading indicator. On success it stores the model and refreshes the views, while a
     * null body keeps the previous model. Errors are toasted, and completion hides the indicator.
     */
    private void getAiFloodPreventionData(final boolean refreshAllData) {
        showLoadding();
        RetrofitFactory.getInstance().getAiFloodPreventionDetailData(cameraId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AiFloodPreventionDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(AiFloodPreventionDetailModel mBaseModel) {
                        if (mBaseModel == null) return;
                        mDetailModel = mBaseModel;
                        setDetailViewData(refreshAllData);
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });

    }

    /**
     * Same flow as the AI flood load but against the capture-camera detail endpoint; both fill
     * mDetailModel with the same model type.
     */
    private void getCaptureCameraData(final boolean refreshAllData) {
        showLoadding();
        RetrofitFactory.getInstance().getCaptureCameraDetailData(cameraId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AiFloodPreventionDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(AiFloodPreventionDetailModel mBaseModel) {
                        if (mBaseModel == null) return;
                        mDetailModel = mBaseModel;
                        setDetailViewData(refreshAllData);
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });

    }

    /**
     * Each strip is refilled only when its list is non-empty; otherwise its placeholder is shown
     * and any earlier adapter stays attached. The location joins province, city and area without
     * separators, so "P", "C" and "A" give "PCA". The player is restarted with the camera's video
     * URL on every load.
     */
    private void setDetailViewData(boolean refreshAllData) {
        if (mDetailModel.getLiveRecord() != null && mDetailModel.getLiveRecord().size() > 0) {
            showCaptureImagesRv(aiFloodPreventionDetailRenxingzhuapaiRv, mDetailModel.getLiveRecord());
            notdata_renxingzhuapai.setVisibility(View.GONE);
        } else {
            notdata_renxingzhuapai.setVisibility(View.VISIBLE);
        }
        if (mDetailModel.getFaceRecord() != null && mDetailModel.getFaceRecord().size() > 0) {
            showImagesRv(aiFloodPreventionDetailRenlianshibieRv, mDetailModel.getFaceRecord());
            notdata_renlianshibie.setVisibility(View.GONE);
        } else {
            notdata_renlianshibie.setVisibility(View.VISIBLE);
        }

        armingPositionTv.setText(mDetailModel.getProvince() + mDetailModel.getCity() + mDetailModel.getArea());
        watchNameTv.setText(mDetailModel.getToDayMemberName());
        aiFloodPreventionDetailProcessedTv.setText(String.format(getResources().getString(R.string.ai_detail_processed), mDetailModel.getHandledNum()));
        aiFloodPreventionDetailProcessTv.setText(String.format(getResources().getString(R.string.ai_detail_process), mDetailModel.getUnHandledNum()));
        mVideoPlayer.playWithModel("", mDetailModel.getCamera().getVideoUrl());
    }

    /**
     * A new horizontal layout manager and adapter are created on every refresh instead of updating
     * the existing adapter.
     */
    private void showImagesRv(RecyclerView recyclerView, List<AiDefenceCameraRecordModel> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AiFloodPreventionDetailRvImgAdapter mAdapter = new AiFloodPreventionDetailRvImgAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * The capture adapter takes an ArrayList, so the cast requires the model's live-record list to
     * be an ArrayList at runtime.
     */
    private void showCaptureImagesRv(RecyclerView recyclerView, List<AiDefenceCameraRecordModel> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        AiFloodPreventionDetailCaptureRvImgAdapter mAdapter = new AiFloodPreventionDetailCaptureRvImgAdapter(this, (ArrayList<AiDefenceCameraRecordModel>) list);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Reached through the debouncing listeners that the ViewBinding attaches to the three bound
     * views.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ai_flood_prevention_detail_processed_tv:
                intent = new Intent(this, AiFloodPreventionHandledActivity.class);
                intent.putExtra(CAMERA_ID, cameraId);
                startActivity(intent);
                break;
            case R.id.ai_flood_prevention_detail_process_tv:
                intent = new Intent(this, AiFloodPreventionUnHandledActivity.class);
                intent.putExtra(CAMERA_ID, cameraId);
                // Started for a result so that handling events on that screen can trigger a reload
                // in onActivityResult.
                startActivityForResult(intent, PROCESS_REQUEST);
                break;
            case R.id.ai_prevention_floating_btn:
                // Throttled by FastClickUtil. The dialog and its two listeners are created on the
                // first click and reused afterwards.
                if (FastClickUtil.notFastClick()) {
                    if (mShoutChooseDialog == null) {
                        mShoutChooseDialog = new AiShoutChooseDialog(this);
                        mShoutChooseDialog.setLookClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mShoutChooseDialog.dismiss();
                                // The snapshot result arrives in onGetVideoPicture, which starts
                                // the upload-and-record chain.
                                mVideoPlayer.snapShot();
                            }
                        });
                        mShoutChooseDialog.setStartClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mShoutChooseDialog.dismiss();
                                onShoutClick(MonitorBaseActivity.CLICK_POSITION_SHOUT);
                            }
                        });
                    }
                    mShoutChooseDialog.show();
                }


                break;
        }
    }

    /**
     * Returns silently until a detail load has provided the camera. An empty login name or
     * password falls back to "admin", and an empty live-camera uid falls back to cameraId; the uid
     * is then trimmed, so " ab1 " becomes "ab1". The click flag and position are stored in
     * inherited fields before chickDone1 is called.
     */
    private void onShoutClick(int positionCallBack) {
        if (mDetailModel == null) {
            return;
        }
        if (mDetailModel.getCamera() == null) {
            return;
        }
        String name = mDetailModel.getCamera().getName();
        String user = TextUtils.isEmpty(mDetailModel.getCamera().getLiveCameraADM()) ? "admin" : mDetailModel.getCamera().getLiveCameraADM();
        String psw = TextUtils.isEmpty(mDetailModel.getCamera().getLiveCameraPW()) ? "admin" : mDetailModel.getCamera().getLiveCameraPW();
        String uid = TextUtils.isEmpty(mDetailModel.getCamera().getLiveCameraUid()) ? cameraId : mDetailModel.getCamera().getLiveCameraUid();
        try {
            uid = uid.trim();
        } catch (Exception e) {

        }
        isClickShout = true;
        CLICK_POSITION = positionCallBack;
        chickDone1(name, user, psw, uid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the unhandled-events screen reloads the details.
        if (requestCode == PROCESS_REQUEST) {
            if (resultCode == RESULT_OK) {
                loadData(false);
            }
        }
    }

    /**
     * Dispatches to the detail endpoint chosen by isAiFlood.
     */
    private void loadData(boolean isInitVideo) {
        if (isAiFlood) {
            getAiFloodPreventionData(false);
        } else {
            getCaptureCameraData(false);
        }
    }

    @Override
    public void showLiveData() {

    }

    @Override
    public void showLookerData() {

    }

    /**
     * Posts the upload to the main thread whatever thread the caller is on. The single path is
     * wrapped in a list for the upload helper, which is given mHandler and imageWhat for its
     * result.
     */
    private void startCreateOperate(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                list.add(path);
                ossUploadFileForFaceRecognotion(false, "", list,mHandler, imageWhat);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the event's image URL enters the same upload chain as a
     * snapshot path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AiCreateOperateModel aiCreateOperateModel) {
        ToasUtil.showDebugModel("1..:" + aiCreateOperateModel.getImgUrl());
        startCreateOperate(aiCreateOperateModel.getImgUrl());
    }

    /**
     * On success, the reload's completion hides the loading indicator; on failure, it is hidden
     * here directly. On the first call only, a separate first-capture report is also sent, and its
     * outcome just shows debug toasts. The flag is cleared before that request, so a failed report
     * is not retried.
     */
    private void createRecord(String imageUrl) {
        showLoadding();
        String picUrl = imageUrl;
        if(isFirstCamputer){
            ToasUtil.showDebugModel("封面图片上传");
            isFirstCamputer=false;
            RetrofitFactory.getInstance().aiFloodFirstCapture(cameraId,picUrl)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver(AiFloodPreventionDetailActivityNew.this){
                        @Override
                        protected void onHandleSuccess(Object mBaseModel) {
                            ToasUtil.showDebugModel("封面图片上传成功");
                        }

                        @Override
                        protected void onHandleError(String message) {
                            super.onHandleError(message);
                            ToasUtil.showDebugModel("封面图片上传失败");
                        }
                    });
        }
        RetrofitFactory.getInstance().createrecord(cameraId, imageUrl)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver(AiFloodPreventionDetailActivityNew.this) {
                    @Override
                    protected void onHandleSuccess(Object mBaseModel) {
                        loadData(false);
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                        hideLoadding();
                    }
                });
    }

    /**
     * Capture-camera counterpart of createRecord, without the first-capture report.
     */
    private void createCaptureRecord(String imageUrl) {
        showLoadding();
        RetrofitFactory.getInstance().captureCameraCreaterecord(cameraId, imageUrl)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver(AiFloodPreventionDetailActivityNew.this){
                    @Override
                    protected void onHandleSuccess(Object mBaseModel) {
                        loadData(false);
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                        hideLoadding();
                    }
                });
    }

    /**
     * Needs a loaded camera, then passes its name and video URL to the full-screen player under
     * the "player_model" extra.
     */
    @Override
    public void onVideoFullScreenClick() {
        if (mDetailModel == null || mDetailModel.getCamera() == null) {
            return;
        }
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.title = mDetailModel.getCamera() != null ? mDetailModel.getCamera().getName() : "";
        superPlayerModel.url = mDetailModel.getCamera().getVideoUrl();
        Intent intent = new Intent(this, XftFullScreenPlayer.class);
        intent.putExtra("player_model", superPlayerModel);
        startActivity(intent);
    }

    @Override
    public void onGetVideoPicture(boolean isSuccess, String picturePath) {
        if (isSuccess) {
            startCreateOperate(picturePath);
        } else {
            ToasUtil.showLong("截图失败");
        }
    }

    /**
     * This and the following listener callbacks take no action on this screen.
     */
    @Override
    public void onGetVideoCover(float width, float height) {

    }

    @Override
    public void onGetCameraUsersSuccess(CameraConnectRecordBaseModel models) {

    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew mVideoPlayer) {

    }

    @Override
    public void onCameraStateChange() {

    }
}
