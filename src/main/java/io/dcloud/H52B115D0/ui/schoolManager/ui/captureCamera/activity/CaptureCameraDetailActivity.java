/*
 * Shows the detail screen for one capture camera: it loads that camera's server record by
 * cameraId, fills two horizontal image lists and the handled and unhandled counts, and connects to
 * the matching device to play its live feed with a toolbar of controls. Device callbacks arrive
 * off the main thread and are forwarded as Messages to handler, which restarts playback, parses
 * command replies and updates shared flags such as isRing, lightModel, display_param and
 * receiveHumanParams. Human-shape data goes from reply 61446 to a HUMANTAG local broadcast, then
 * HumanReceiver, humanRectHandler and humanRectView, while mTimer clears stale boxes. A snapshot
 * is saved, added to the gallery and uploaded; the upload result reaches mHandler, createRecord
 * posts it and the detail data is reloaded. onResume starts the live show, onPause stops it and
 * unregisters the listeners, and onDestroy removes the camera from the shared list and disconnects
 * it.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrevia.base.HiLog;
import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.callback.ICameraPlayStateCallback;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;
import com.velrevia.velrevia.widget.HumanRectView;
import com.velrevia.velrevia.widget.SwitchButton;
import com.velrevia.thecamhi.activity.LiveViewActivity;
import com.velrevia.thecamhi.base.HiToast;
import com.velrevia.thecamhi.base.HiTools;
import com.velrevia.thecamhi.base.MyLiveViewGLMonitor;
import com.velrevia.thecamhi.bean.CamHiDefines;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.HumanRect;
import com.velrevia.thecamhi.bean.MyCamera;
import com.velrevia.thecamhi.model.LiveViewModel;
import com.velrevia.tools.Packet;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.MonitorBaseActivity;
import io.dcloud.H52B115D0.homework.audiorecord.LiveShoutVoicePopWindow;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodPreventionHandledActivity;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.activity.AiFloodPreventionUnHandledActivity;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter.AiFloodPreventionDetailRvImgAdapter;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiCreateOperateModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiDefenceCameraRecordModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiFloodPreventionDetailModel;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecordBaseModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.DragFloatActionButton;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both camera callback interfaces; receiveSessionState, receiveIOCtrlData and
 * callbackState drop callbacks for any other HiCamera instance and hand the rest to handler, so
 * all UI work happens on the main thread.
 */
public class CaptureCameraDetailActivity extends MonitorBaseActivity implements ICameraIOSessionCallback,
        ICameraPlayStateCallback, View.OnTouchListener, View.OnClickListener {
    /**
     * Message code that ossUploadFile is given for mHandler; the matching case in mHandler turns
     * the uploaded path into a capture record.
     */
    private static final int imageWhat = 0x306;
    TitleBar mTitleBar;
    @BindView(R.id.ai_flood_prevention_detail_renxingzhuapai_rv)
    RecyclerView aiFloodPreventionDetailRenxingzhuapaiRv;
    @BindView(R.id.notdata_renxingzhuapai)
    TextView notdata_renxingzhuapai;
    @BindView(R.id.ai_flood_prevention_detail_renlianshibie_rv)
    RecyclerView aiFloodPreventionDetailRenlianshibieRv;
    @BindView(R.id.notdata_renlianshibie)
    TextView notdata_renlianshibie;
    @BindView(R.id.arming_position_tv)
    TextView armingPositionTv;
    @BindView(R.id.arming_tv)
    TextView armingTv;
    @BindView(R.id.detail_monitor_tag_iv)
    ImageView detailMonitorTagIv;
    @BindView(R.id.watch_name_tv)
    TextView watchNameTv;
    @BindView(R.id.ai_flood_prevention_detail_processed_tv)
    TextView aiFloodPreventionDetailProcessedTv;
    @BindView(R.id.ai_flood_prevention_detail_process_tv)
    TextView aiFloodPreventionDetailProcessTv;

    @BindView(R.id.monitor_live_view)
    MyLiveViewGLMonitor mMonitor;
    @BindView(R.id.ai_prevention_floating_btn)
    DragFloatActionButton mShoutBtn;
    @BindView(R.id.btn_live_fullscreen)
    ImageView btn_live_fullscreen;
    @BindView(R.id.btn_live_light)
    ImageView btn_live_light;
    @BindView(R.id.btn_live_listen)
    ImageView btn_live_listen;
    @BindView(R.id.btn_live_mirror_flip)
    ImageView btn_live_mirror_flip;
    @BindView(R.id.btn_live_preset)
    ImageView btn_live_preset;
    @BindView(R.id.btn_live_record)
    ImageView btn_live_record;
    @BindView(R.id.btn_live_snapshot)
    ImageView btn_live_snapshot;
    @BindView(R.id.btn_live_zoom_focus)
    ImageView btn_live_zoom_focus;
    @BindView(R.id.iv_alarm)
    ImageView iv_alarm;
    @BindView(R.id.resolution_ratio)
    ImageView resolution_ratio;
    ImageView btn_live_exit;
    LinearLayout btn_live_light_layout;
    ImageView btn_microphone;
    HumanRectView humanRectView;
    ImageView img_shade;
    ImageView iv_alarm_mark;
    LinearLayout lay_live_tools_bottom;
    LinearLayout linearLayout1;
    FrameLayout live_view_screen;
    LinearLayout ll_alarm;
    ImageView mIvLoading2;
    ImageView mIvRecording;
    ProgressBar prs_loading;
    TextView txt_recording;
    LinearLayout zhiban_layout;

    /**
     * Set only when the activity is started with the credential extras, or replaced in
     * setDetailViewData when the server record names a camera not yet in HiDataValue.CameraList.
     */
    String uid;
    String nike;
    String userName;
    String password;
    private PopupWindow mPopupWindow;
    private VelreViaDefines.HI_P2P_S_AUDIO_ATTR audio_attr;
    private boolean isSaveSnapshot;
    /**
     * Finger distance at the last pinch step, in pixels; onTouch compares each new distance with
     * it to choose zoom in or zoom out, then stores the new one.
     */
    double nLenStart = 0.0;
    /**
     * Preset slot 0 to 7 chosen in the preset radio group of clickPreset and sent by its set and
     * call buttons.
     */
    private int select_preset = 0;

    //摄像头编号
    String cameraId;
    //独立摄像头每天看摄像头详情传
    private static final String UID = "key_uid";
    /**
     * Intent extra keys: the four credential keys serve the standalone-camera entry point, and
     * CAMERA_ID serves the server-record entry point and is also forwarded to the handled and
     * unhandled list screens.
     */
    private static final String PASSWORD = "key_password";
    private static final String USERNAME = "key_username";
    private static final String NIKE = "key_nike";
    public static final String CAMERA_ID = "camera_id";
    /**
     * Request code for the unhandled list; a RESULT_OK reply reloads the detail data without
     * reconnecting the camera.
     */
    private static final int PROCESS_REQUEST = 0x3001;
    //数据类
    AiFloodPreventionDetailModel mDetailModel;
    /**
     * Time of the last accepted talk-button press; presses less than 1000 ms apart do not restart
     * talking.
     */
    private long oldClickTime;

    /**
     * Credential entry point: puts no CAMERA_ID, so initData only calls initShoutCamera and no
     * server record, image lists or counts are loaded.
     */
    public static void startDetailActivity(Context context, String uid, String nike, String userName, String password) {
        Intent intent = new Intent(context, CaptureCameraDetailActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(NIKE, nike);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(PASSWORD, password);
        context.startActivity(intent);
    }

    /**
     * Server-record entry point: initData fetches the detail record, and setDetailViewData then
     * finds or creates the camera from the uid in that record.
     */
    public static void startDetailActivity(Context context, String cameraId) {
        Intent intent = new Intent(context, CaptureCameraDetailActivity.class);
        intent.putExtra(CAMERA_ID, cameraId);
        context.startActivity(intent);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_ai_flood_prevention_detail;
    }

    @Override
    public void initView() {
        // EventBus registration comes first and is paired with the unregister in onDestroy;
        // ButterKnife.bind must run before any @BindView field is touched.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // lightModel is still 0 here, so the light button starts hidden; getLightModel shows it
        // again once the connected camera reports a supported light command.
        btn_live_light_layout.setVisibility((lightModel == 0) ? View.GONE : View.VISIBLE);
        // Sizes the human-box overlay to the whole display, so the boxes drawn by humanRectView
        // use full-screen coordinates.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),
                getWindowManager().getDefaultDisplay().getHeight());
        humanRectView.setLayoutParams(params);
        btn_live_exit.setVisibility(View.INVISIBLE);
        btn_live_fullscreen.setVisibility(View.VISIBLE);
        zhiban_layout.setVisibility(View.GONE);

        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.ai_prevention_titlebar_bg));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.capture_camera_list_title);
        mTitleBar.setTitleBarBackground(R.color.ai_prevention_titlebar_bg);
        resetCameraImgSize();
    }

    /**
     * Forces the toolbar icons to 25 dp squares. One LinearLayout.LayoutParams object is shared by
     * the seven row icons, while the fullscreen icon gets RelativeLayout params centred in its
     * parent because it sits in a different parent type. The microphone icon is hidden here and is
     * only hidden again later.
     */
    private void resetCameraImgSize() {
        LinearLayout.LayoutParams paramsMirrorFlip = new LinearLayout.LayoutParams(ScreenUtil.dp2px(YhzxApplication.getInstance(), 25), ScreenUtil.dp2px(YhzxApplication.getInstance(), 25));
        btn_live_mirror_flip.setLayoutParams(paramsMirrorFlip);
        btn_live_zoom_focus.setLayoutParams(paramsMirrorFlip);
        btn_live_preset.setLayoutParams(paramsMirrorFlip);
        btn_live_listen.setLayoutParams(paramsMirrorFlip);
        btn_live_snapshot.setLayoutParams(paramsMirrorFlip);
        btn_live_record.setLayoutParams(paramsMirrorFlip);
        resolution_ratio.setLayoutParams(paramsMirrorFlip);

        RelativeLayout.LayoutParams paramsFullScreen = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(YhzxApplication.getInstance(), 25), ScreenUtil.dp2px(YhzxApplication.getInstance(), 25));
        paramsFullScreen.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_live_fullscreen.setLayoutParams(paramsFullScreen);
        btn_microphone.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        //独立摄像头调用
        if (getIntent().hasExtra(UID)) {
            uid = getIntent().getStringExtra(UID);
            nike = getIntent().getStringExtra(NIKE);
            userName = getIntent().getStringExtra(USERNAME);
            password = getIntent().getStringExtra(PASSWORD);
            initShoutCamera(nike, userName, password, uid);
        }
        //每天看首页进详情页面会传
        if (getIntent().hasExtra(CAMERA_ID)) {
            cameraId = getIntent().getStringExtra(CAMERA_ID);
            getAiFloodPreventionData(true);
        }
    }

    /**
     * Loads the server record for cameraId and, on success with a non-null model, stores it in
     * mDetailModel and calls setDetailViewData. isFirst is true only from initData; the reloads
     * from onActivityResult and createRecord pass false, which refreshes lists and counts but
     * skips the camera lookup and connect. The loading dialog shown here is hidden in
     * onHandleComplete.
     */
    private void getAiFloodPreventionData(boolean isFirst) {
        showLoadding();
        RetrofitFactory.getInstance()
                .getCaptureCameraDetailData(cameraId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AiFloodPreventionDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(AiFloodPreventionDetailModel mModel) {
                        if (mModel != null) {
                            mDetailModel = mModel;
                            setDetailViewData(isFirst);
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
     * Fills the screen from mDetailModel. When isFirst and the record has a camera, the camera is
     * chosen by matching liveCameraUid against HiDataValue.CameraList; if several entries match,
     * the last one wins. Connection state 4 starts playback at once, state 0 connects, and any
     * other state only registers the session listener and waits for receiveSessionState.
     */
    private void setDetailViewData(boolean isFirst) {
        //顶部摄像头布防人画面
        if (mDetailModel.getCamera() != null && isFirst) {
            showLoadingView();
            for (int i = 0; i < HiDataValue.CameraList.size(); i++) {
                if (HiDataValue.CameraList.get(i).uid.equals(mDetailModel.getCamera().getLiveCameraUid())) {
                    this.camera = HiDataValue.CameraList.get(i);
                }
            }
            // No matching entry in the shared list: a new MyCamera is built from the record. Empty
            // login name or password fall back to "admin".
            if (this.camera == null) {//此时不是每天看摄像头，是独立摄像头
                // HiTools.handUid may return an empty string; the raw liveCameraUid is then used
                // unchanged.
                uid = HiTools.handUid(mDetailModel.getCamera().getLiveCameraUid());
                if (TextUtils.isEmpty(uid)) {
                    uid = mDetailModel.getCamera().getLiveCameraUid();
                }
                camera = new MyCamera(getApplicationContext(), mDetailModel.getCamera().getName(),
                        uid,
                        TextUtils.isEmpty(mDetailModel.getCamera().getLiveCameraADM()) ? "admin" : mDetailModel.getCamera().getLiveCameraADM(),
                        TextUtils.isEmpty(mDetailModel.getCamera().getLiveCameraPW()) ? "admin" : mDetailModel.getCamera().getLiveCameraPW());
                // The camera is stored in the database and the shared list; onDestroy later calls
                // deleteInCameraList, so the list entry lives only as long as this screen.
                camera.saveInDatabase(this);
                camera.saveInCameraList();
                //连接设备
                camera.registerIOSessionListener(this);
                camera.connect();
            } else if (this.camera.getConnectState() == 4) {
                this.camera.sendIOCtrl(12561, null);
                startPlayCamera();
            } else if (this.camera.getConnectState() == 0) {
                this.camera.registerIOSessionListener(this);
                this.camera.connect();
            } else {
                this.camera.registerIOSessionListener(this);
            }
        }
        // A null or empty record list shows the matching no-data text instead of the image row;
        // the same rule applies to the face list below.
        if (mDetailModel.getLiveRecord() != null && mDetailModel.getLiveRecord().size() > 0) {
            showImagesRv(aiFloodPreventionDetailRenxingzhuapaiRv, mDetailModel.getLiveRecord());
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
        if (mDetailModel.getCamera() != null) {
            armingPositionTv.setText(mDetailModel.getCamera().getName());
        }

        watchNameTv.setText(mDetailModel.getToDayMemberName());
        // The handled and unhandled counts are formatted into string resources, so each resource
        // must contain exactly one placeholder matching the type returned by the getter.
        aiFloodPreventionDetailProcessedTv.setText(String.format(getResources().getString(R.string.ai_detail_processed), mDetailModel.getHandledNum()));
        aiFloodPreventionDetailProcessTv.setText(String.format(getResources().getString(R.string.ai_detail_process), mDetailModel.getUnHandledNum()));
    }

    /**
     * Sets a new horizontal LinearLayoutManager and adapter on every call, so a reload replaces
     * the previous list instead of updating it.
     */
    private void showImagesRv(RecyclerView aiFloodPreventionDetailRb, List<AiDefenceCameraRecordModel> liveRecord) {
        aiFloodPreventionDetailRb.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        aiFloodPreventionDetailRb.setAdapter(new AiFloodPreventionDetailRvImgAdapter(this, liveRecord));
    }

    @Override
    public void initListener() {
        mMonitor.setOnTouchListener(this);
        btn_live_fullscreen.setOnClickListener(this);
        btn_live_snapshot.setOnClickListener(this);
        btn_live_record.setOnClickListener(this);
        btn_live_listen.setOnClickListener(this);
        mShoutBtn.setOnTouchListener(this);
        resolution_ratio.setOnClickListener(this);
        btn_live_zoom_focus.setOnClickListener(this);
        btn_live_preset.setOnClickListener(this);
        btn_live_mirror_flip.setOnClickListener(this);
        btn_live_light.setOnClickListener(this);
        iv_alarm.setOnClickListener(this);
    }

    /**
     * The handled list is opened with startActivity, while the unhandled list is opened for a
     * result so that processing items there can trigger a reload here.
     */
    @OnClick({R.id.ai_flood_prevention_detail_process_tv, R.id.ai_flood_prevention_detail_processed_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ai_flood_prevention_detail_processed_tv:
                Intent detailIntent = new Intent(this, CaptureCameraHandledActivity.class);
                detailIntent.putExtra(CAMERA_ID, cameraId);
                startActivity(detailIntent);
                break;
            case R.id.ai_flood_prevention_detail_process_tv:
                Intent notDetailIntent = new Intent(this, CaptureCameraUnHandledActivity.class);
                notDetailIntent.putExtra(CAMERA_ID, cameraId);
                startActivityForResult(notDetailIntent, PROCESS_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROCESS_REQUEST && resultCode == RESULT_OK) {
            getAiFloodPreventionData(false);
        }
    }

    /**
     * Runs after every session-state message in handler. In state 4 it queries 12561 and calls
     * startPlayCamera, so playback and the human-box receiver are set up again each time the
     * camera reports that state.
     */
    @Override
    public void onCameraStateChange() {
        if (this.camera != null) {
            if (this.camera.getConnectState() == 4) {
                this.camera.sendIOCtrl(12561, null);
                startPlayCamera();
            }
        }
    }

    /**
     * Registers both listeners, records the current video quality in mCameraVideoQuality for the
     * quality check in handler's state-4 branch, probes the light feature, binds the monitor and
     * shows the spinner. getData then resets the human-box receiver and timer. startLiveShow runs
     * on a new thread so the main thread is not blocked, and the spinner is hidden by the first
     * play callback.
     */
    private void startPlayCamera() {
        this.camera.registerIOSessionListener(this);
        this.camera.registerPlayStateListener(this);
        mCameraVideoQuality = this.camera.getVideoQuality();// 获得分辨率
        HiTools.cameraWhetherNull(this, this.camera);
        getLightModel();
        Log.e("TAG", "lightModel==" + lightModel);
        mMonitor.setCamera(this.camera);
        if (this.camera != null) {
            this.camera.setLiveShowMonitor(mMonitor);
        }

        showLoadingView();

        getData();
        new Thread() {
            public void run() {
                CaptureCameraDetailActivity.this.camera.startLiveShow(CaptureCameraDetailActivity.this.camera.getVideoQuality(), mMonitor);
            }
        }.start();
    }

    /**
     * Unregisters any earlier receiver and cancels any earlier timer so repeated startPlayCamera
     * calls do not stack receivers or timers. It creates a fresh Timer and TimerTask but does not
     * schedule them; HumanReceiver does that when the first packet arrives, because preHumanTime
     * is reset to 0 here.
     */
    private void getData() {
        if (humanReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(humanReceiver);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        preHumanTime = 0;
        humanReceiver = new HumanReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HUMANTAG);
        LocalBroadcastManager.getInstance(this).registerReceiver(humanReceiver, intentFilter);
        mTimer = new Timer();
        // Each tick switches to the UI thread and clears the boxes if no human packet came for
        // more than 1000 ms; for example, with the last packet at 5000 ms and a tick at 6200 ms,
        // 1200 > 1000 clears them.
        mTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("==tedu", "run: ");
                        if (System.currentTimeMillis() - preHumanTime > 1000) {
                            humanRectView.cleanRect();
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds a new five-frame loop of 100 ms per frame, 500 ms per cycle, and sets it as the
     * mark's background; every call creates and starts a new drawable.
     */
    private void startFrameAnimation(ImageView iv_alarm_mark) {
        AnimationDrawable animationDrawable = new AnimationDrawable();//帧动画需要
        Resources resources = getResources();
        //创建一个Drawable资源
        Drawable drawable1 = resources.getDrawable(R.drawable.alarm_1);
        Drawable drawable2 = resources.getDrawable(R.drawable.alarm_2);
        Drawable drawable3 = resources.getDrawable(R.drawable.alarm_3);
        Drawable drawable4 = resources.getDrawable(R.drawable.alarm_4);
        Drawable drawable5 = resources.getDrawable(R.drawable.alarm_5);
        animationDrawable.addFrame(drawable1, 100);
        animationDrawable.addFrame(drawable2, 100);
        animationDrawable.addFrame(drawable3, 100);
        animationDrawable.addFrame(drawable4, 100);
        animationDrawable.addFrame(drawable5, 100);
        iv_alarm_mark.setBackground(animationDrawable);
        animationDrawable.setOneShot(false);//设置连续播放
        animationDrawable.start();
    }

    /**
     * Checks light commands in a fixed priority order, 16790, then 16766, 16682 and 16678; the
     * first one the camera supports sets lightModel to 4, 3, 1 or 2 and sends that query.
     * handReceiveIoCtrlSuccess keeps a reply only when lightModel still matches its code. If none
     * is supported, lightModel keeps its old value, initially 0, and the light button stays
     * hidden.
     */
    private void getLightModel() {
        if (camera == null) return;
        if (camera.getCommandFunction(16790)) {
            lightModel = 4;
            camera.sendIOCtrl(16790, null);
        } else if (camera.getCommandFunction(16766)) {
            lightModel = 3;
            camera.sendIOCtrl(16766, null);
        } else if (camera.getCommandFunction(16682)) {
            lightModel = 1;
            camera.sendIOCtrl(16682, null);
        } else if (camera.getCommandFunction(16678)) {
            lightModel = 2;
            camera.sendIOCtrl(16678, null);
        }
        btn_live_light_layout.setVisibility((lightModel == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Called with the current value of visible on each tap, so the call itself toggles the state.
     * For example, with visible false, linearLayout1 is hidden, the bottom tools are shown and
     * visible becomes true, and the next tap reverses this.
     */
    private void setViewVisible(boolean flag) {
        linearLayout1.setVisibility(flag ? View.VISIBLE : View.GONE);
        lay_live_tools_bottom.setVisibility((flag) ? View.GONE : View.VISIBLE);
        visible = !flag;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With no camera yet nothing starts here; playback then starts only through
        // startPlayCamera. Otherwise the live show restarts on a background thread and the
        // listeners removed in onPause are added back.
        if (camera != null) {
            new Thread() {
                public void run() {
                    CaptureCameraDetailActivity.this.camera.startLiveShow(CaptureCameraDetailActivity.this.camera.getVideoQuality(), mMonitor);
                }
            }.start();
            this.camera.registerIOSessionListener(this);
            this.camera.registerPlayStateListener(this);
        }
    }

    @Override
    public void onPause() {
        // Cancels every toast still kept in the three lists so none stays on screen after the
        // activity leaves the foreground.
        cancelToast(toastList1);
        cancelToast(toastList2);
        cancelToast(toastList3);
        super.onPause();
        // Stops forwarding human packets until the next 4097 reply sets the flag again.
        receiveHumanParams = false;
        mVoiceIsTran = false;
        // If the ring is on, sends 16758 with 0, the same value the alarm button sends when isRing
        // is true.
        if (isRing) {
            camera.sendIOCtrl(16758, VelreViaDefines.HI_P2P_RING_Fun.parseContent(0));
        }
        // Cancels the recording rotation timer so no new recording segment is started while
        // paused.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (this.camera != null) {
            this.camera.stopLiveShow();
            this.camera.unregisterPlayStateListener(this);
            this.camera.unregisterIOSessionListener(this);
        }
    }

    /**
     * Cancels every non-null toast in the list; the list is not cleared, so toasts stay in it for
     * the life of the activity.
     */
    private void cancelToast(List<Toast> toastList) {
        if (toastList.size() > 0) {
            for (int i = 0; i < toastList.size(); i++) {
                if (toastList.get(i) != null) {
                    toastList.get(i).cancel();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the camera from the shared list, stops audio and disconnects. The session-state
        // messages this causes reach a handler that is about to be cleared below.
        if (this.camera != null) {
            this.camera.deleteInCameraList();
            this.camera.stopListening();
            this.camera.disconnect(1);
        }
        mVoiceIsTran = false;
        // Drops pending messages and runnables, including a delayed connect from
        // switchVideoQuality and the recording blink, so none runs after destroy.
        if (handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        HiLog.e("----------------------LiveViewActivity onDestroy--------------------------");
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTask = null;
        }
        // Any exception from unregistering the receiver is swallowed so teardown still ends
        // normally.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(humanReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Marks the page as leaving, 1 in the field's own code, and finishes without calling
        // super.onBackPressed.
        action = 1;
        finish();
    }


    // 录像状态
    private static final int RECORDING_STATUS_NONE = 0;
    private static final int RECORDING_STATUS_LOADING = 1;
    private static final int RECORDING_STATUS_ING = 2;
    /**
     * Main-thread target for all camera callbacks: what -2147483647 comes from callbackState,
     * -1879048191 from receiveSessionState and -1879048189 from receiveIOCtrlData.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 本地录像/播放状态回调
                case -2147483647:

                    // Every play-state callback re-enables the toolbar that switchVideoQuality
                    // disabled.
                    setViewWhetherClick(true);

                    // command is the second argument of callbackState, stored in the Bundle under
                    // "command".
                    switch (msg.getData().getInt("command")) {
                        // Command 5: the local recording failed, so the recording state and its
                        // indicators are reset and the blink messages removed.
                        case 5:
                            Log.i("tedu", "--本地录像错误--");
                            mRecordingState = RECORDING_STATUS_NONE;
                            txt_recording.setVisibility(View.GONE);
                            mIvRecording.setVisibility(View.GONE);
                            mHandler.removeCallbacksAndMessages(null);
                            if (!TextUtils.isEmpty(recordFile)) {
                                File file = new File(recordFile);
                                // A recording file of 1024 bytes or less is deleted as empty; for
                                // example, an 800-byte file is removed and a 2048-byte file is
                                // kept.
                                if (file.length() <= 1024 && file.isFile() && file.exists()) {
                                    file.delete();
                                }
                            }
                            break;
                        // Command 0: the first frames are playing, so the spinner is hidden and
                        // startShoutHandler turns on listening.
                        case 0:
                            dismissLoadingView();
                            startShoutHandler.sendEmptyMessage(0);
                            Bitmap bitmap = null;

                            // isSaveSnapshot makes sure only one cover frame, taken at 640 x 352,
                            // is saved per activity instance; a null bitmap leaves the flag false
                            // so a later callback can try again.
                            if (!isSaveSnapshot) {
                                //保存首帧图片(包括封面和回放住列表显示图)
                                try {
                                    bitmap = (camera != null) ? camera.getSnapshot_EXT(1, 640, 352) : null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (bitmap != null) {//第一帧画面
                                    saveSnapshot(bitmap);
                                    isSaveSnapshot = true;
                                }
                            }
                            break;
                    }
                    break;

                // 连接状态回调
                case -1879048191:
                    // arg1 is the session state. State 0 finishes the activity unless a resolution
                    // switch caused the disconnect, then falls through to case 5, which stops the
                    // live show and resets the listen button.
                    switch (msg.arg1) {
                        case 0:
                            if (!mIsSwitchResolution) {
                                finish();
                            }
                            // 继续执行停止预览
                        case 5:
                            if (camera != null) {
                                camera.stopLiveShow();
                                if (isListening) {
                                    isListening = false;
                                    btn_live_listen.setImageResource(R.drawable.camhi_live_normal_speaker);
                                    btn_microphone.setVisibility(View.GONE);
                                }
                            }
                            break;

                        // State 4 ends a resolution switch. If the quality differs from the value
                        // saved in startPlayCamera, the recording and its timer are stopped and
                        // the new quality is saved; the live show then restarts on a background
                        // thread.
                        case 4:
                            mIsSwitchResolution = false;
                            if (mCameraVideoQuality != camera.getVideoQuality()) {
                                camera.stopRecording();
                                btn_live_record.setImageResource(R.drawable.camhi_live_normal_recording);
                                mRecordingState = RECORDING_STATUS_NONE;
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timerTask = null;
                                }
                                mCameraVideoQuality = camera.getVideoQuality();
                            }

                            new Thread() {
                                public void run() {
                                    camera.startLiveShow(camera.getVideoQuality(), mMonitor);
                                }
                            }.start();
                            break;
                    }
                    // Every session message also runs onCameraStateChange, which in state 4 sends
                    // 12561 and calls startPlayCamera again.
                    onCameraStateChange();
                    break;
                // 收到设备返回的数据
                case -1879048189:

                    // arg2 is the reply type: 0 means success and is parsed below; -1 means
                    // failure, and only a failed preset command 33027 shows a toast when
                    // LiveViewModel's preset flag is 1.
                    if (msg.arg2 == 0) {
                        handReceiveIoCtrlSuccess(msg);
                    } else if (msg.arg2 == -1) {
                        switch (msg.arg1) {
                            case 33027:
                                if (LiveViewModel.getInstance().mFlagPreset == 1) {
                                    HiToast.showToast(CaptureCameraDetailActivity.this, getString(R.string.tip_preset_fail));
                                }
                                break;
                        }
                    }
                    break;
            }
        }

        // arg1 holds the second argument of receiveIOCtrlData and is matched here against command
        // codes; the payload comes from the "data" entry of the Bundle.
        private void handReceiveIoCtrlSuccess(Message msg) {
            MyCamera myCamera = (MyCamera) msg.obj;
            Bundle data = msg.getData();
            byte[] byteArray = data.getByteArray("data");
            switch (msg.arg1) {
                case 33027:
                    if (LiveViewModel.getInstance().mFlagPreset == 1) {
                        HiToast.showToast(CaptureCameraDetailActivity.this, getString(R.string.tips_preset_set_btn));
                    }
                    break;

                // Ring query reply: enable 1 marks ringing, shows the mark and starts its
                // animation; any other value hides the mark and deselects the alarm icon.
                case 16759:
                    VelreViaDefines.HI_P2P_RING_Fun onRing = new VelreViaDefines.HI_P2P_RING_Fun(byteArray);
                    if (onRing.enable == 1) {
                        isRing = true;
                        iv_alarm_mark.setVisibility(View.VISIBLE);
                        startFrameAnimation(iv_alarm_mark);
                        iv_alarm.setSelected(true);
                    } else {
                        iv_alarm_mark.setVisibility(View.GONE);
                        iv_alarm.setSelected(false);
                    }
                    break;
                // Reply to the ring toggle sent by the alarm button and onPause. The payload is
                // not read; isRing is flipped, so the local state assumes exactly one reply for
                // each toggle sent.
                case 16758:
                    isRing = !isRing;
                    if (isRing) {
                        iv_alarm_mark.setVisibility(View.VISIBLE);
                        startFrameAnimation(iv_alarm_mark);
                        iv_alarm.setSelected(true);
                    } else {
                        iv_alarm_mark.setVisibility(View.GONE);
                        iv_alarm.setSelected(false);
                    }
                    break;
                // The device's audio attributes are echoed back with command 12562, keeping its
                // enable, stream and audio-type fields and setting the other arguments to 0, 1, 35
                // and 100.
                case 12561:
                    audio_attr = new VelreViaDefines.HI_P2P_S_AUDIO_ATTR(byteArray);
                    myCamera.sendIOCtrl(12562,
                            VelreViaDefines.HI_P2P_S_AUDIO_ATTR.parseContent(0, audio_attr.u32Enable, audio_attr.u32Stream, audio_attr.u32AudioType, 1, 35, 100));
                    break;
                // Each light reply is stored only when lightModel matches the query getLightModel
                // chose; showLight uses the stored struct to preselect a radio button and as the
                // base for the setter command.
                case 16678:
                    if (lightModel != 2) {
                        break;
                    }
                    light_info = new VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO(byteArray);
                    break;
                case 16682:
                    if (lightModel != 1) {
                        break;
                    }
                    light_info_ext = new VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT(byteArray);
                    break;
                case 16766:
                    if (lightModel != 3) {
                        break;
                    }
                    abs_light = new VelreViaDefines.ABSOLUTE_LIGHT_TYPE(byteArray);
                    break;
                case 16790:
                    Log.e("TAG", "handReceiveIoCtrlSuccess==" + lightModel);
                    if (lightModel != 4) {
                        break;
                    }
                    audible_alarm = new VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT(byteArray);
                    break;
                // Human-shape packets are ignored until receiveHumanParams is set by the 4097
                // reply, and are then passed on as a local HUMANTAG broadcast to HumanReceiver.
                case 61446:
                    if (!receiveHumanParams) {
                        return;
                    }
                    Intent intent = new Intent(HUMANTAG);
                    intent.putExtra("DATA", byteArray);
                    LocalBroadcastManager.getInstance(CaptureCameraDetailActivity.this).sendBroadcast(intent);
                    break;

                // Mirror and flip use two passes of 12549. With isMF false, as sent by the toolbar
                // button, the reply fills display_param and the mirror and flip values and opens
                // the popup. With isMF true, as set by a popup switch, the reply refreshes
                // display_param, applies the chosen values and sends them with 12550. isMF is
                // cleared after either pass.
                case 12549:
                    if (isMF) {
                        if (display_param != null) {
                            dismissLoadingView();
                            display_param = new VelreViaDefines.HI_P2P_S_DISPLAY(byteArray);
                            display_param.u32Mirror = mirrorChecked;
                            display_param.u32Flip = filpChecked;
                            myCamera.sendIOCtrl(12550, display_param.parseContent());
                        }
                    } else {
                        if (byteArray != null) {
                            display_param = new VelreViaDefines.HI_P2P_S_DISPLAY(byteArray);
                        }
                        mirrorChecked = display_param.u32Mirror;
                        filpChecked = display_param.u32Flip;
                        clickMirrorFlip(btn_live_mirror_flip);
                    }
                    isMF = false;
                    break;

                // Reads width at byte offset 4 and height at offset 8, both little-endian, and
                // keeps them for scaling human boxes. Sizes outside 1 to 5000 close the screen;
                // for example, 1920 x 1080 passes, while 0 or 6000 finishes with a toast.
                case 4097:
                    receiveHumanParams = true;
                    int width = Packet.byteArrayToInt_Little(byteArray, 4);
                    int height = Packet.byteArrayToInt_Little(byteArray, 8);
                    monitor_width = Packet.byteArrayToInt_Little(byteArray, 4);
                    monitor_height = Packet.byteArrayToInt_Little(byteArray, 8);
                    if (width <= 0 || height <= 0 || width > 5000 || height > 5000) {
                        finish();
                        HiToast.showToast(CaptureCameraDetailActivity.this, getString(R.string.tips_open_video_fail));
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Writes the first frame in the background to external storage under
     * android/data/<app_name>/<uid> and sets camera.snapshot to it, only if storage is mounted.
     * onPostExecute then sends the global "camera_init_end" broadcast on the main thread, whether
     * or not anything was saved.
     */
    private void saveSnapshot(final Bitmap frame) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File rootFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
                    File targetFolder = new File(rootFolder.getAbsolutePath() + "/android/data/" + getResources().getString(R.string.app_name));
                    if (!rootFolder.exists()) {
                        rootFolder.mkdirs();
                    }
                    if (!targetFolder.exists()) {
                        targetFolder.mkdirs();
                    }
                    HiTools.saveBitmap(frame, targetFolder.getAbsolutePath() + "/" + camera.getUid());
                    HiLog.v(targetFolder.getAbsolutePath() + "/" + camera.getUid());
                    camera.snapshot = frame;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Intent intent = new Intent();
                intent.setAction("camera_init_end");
                sendBroadcast(intent);
                super.onPostExecute(result);
            }
        }.execute();
    }

    // 双指缩放画面
    private void resetMonitorSize(boolean large, double move) {
        // With width and height both 0, the monitor has no zoom yet, so it starts from the
        // full-screen rectangle.
        if (mMonitor.height == 0 && mMonitor.width == 0) {
            initMatrix(mMonitor.screen_width, mMonitor.screen_height);
        }
        // move is the current finger distance itself, not a difference. Half of it widens the
        // view, and the height grows in screen proportion; for example, move 400 on a 1080 x 608
        // screen gives moveX 200 and moveY (int)((400*608/1080)/2) = 112.
        moveX = (int) (move / 2);
        moveY = (int) ((move * mMonitor.screen_height / mMonitor.screen_width) / 2);
        if (large) {
            HiLog.e(" larger and larger ");
            // Zoom-in grows only while both sides are at most twice the screen size; left and
            // bottom move by half the growth so the zoom stays centred, for example left -= 100
            // and bottom -= 56 for the numbers above.
            if (mMonitor.width <= mMonitor.screen_width * 2 && mMonitor.height <= mMonitor.screen_height * 2) {
                mMonitor.left -= (moveX / 2);
                mMonitor.bottom -= (moveY / 2);
                mMonitor.width += moveX;
                mMonitor.height += moveY;
            }
        } else {
            HiLog.e(" smaller and smaller ");
            mMonitor.left += (moveX / 2);
            mMonitor.bottom += (moveY / 2);
            mMonitor.width -= moveX;
            mMonitor.height -= moveY;
        }
        // Any rectangle that would leave a gap, meaning positive left or bottom or a side smaller
        // than the screen, snaps back to full screen, so zooming out cannot go below 1x.
        if (mMonitor.left > 0 || mMonitor.width < mMonitor.screen_width || mMonitor.height < mMonitor.screen_height || mMonitor.bottom > 0) {
            initMatrix(mMonitor.screen_width, mMonitor.screen_height);
        }
        HiLog.e("mMonitor.left=" + mMonitor.left + " mMonitor.bottom=" + mMonitor.bottom
                + "\n mMonitor.width=" + mMonitor.width + " mMonitor.height=" + mMonitor.height);
        // State 1 marks a zoomed view; HumanReceiver skips drawing boxes in that state because
        // they would no longer line up with the zoomed picture.
        if (mMonitor.width > mMonitor.screen_width) {
            mMonitor.setState(1);
        } else {
            mMonitor.setState(0);
        }
        mMonitor.setMatrix(mMonitor.left, mMonitor.bottom, mMonitor.width, mMonitor.height);
    }

    /**
     * Resets the monitor's drawing rectangle to the unzoomed full screen, origin 0,0.
     */
    private void initMatrix(int screen_width, int screen_height) {
        mMonitor.left = 0;
        mMonitor.bottom = 0;
        mMonitor.width = screen_width;
        mMonitor.height = screen_height;
    }

    /**
     * Every action needs a camera. On API 23 and above, listen, record and snapshot first check
     * their permissions and show the settings dialog when one is missing; resolution also requires
     * connection state 4.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_live_fullscreen:
                // Opens the full live view with the camera uid, its nickname under "rfType" and
                // the ai_prevention flag set.
                if (camera != null) {
                    Bundle extras = new Bundle();
                    extras.putString("uid", camera.getUid());
                    extras.putString("rfType", camera.getNikeName());
                    extras.putBoolean("ai_prevention", true);
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    intent.setClass(this, LiveViewActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_live_light:
                if (camera != null) {
                    showLight((ImageView) view);
                }
                break;
            case R.id.btn_live_listen:
                if (camera != null) {
                    if (HiDataValue.ANDROID_VERSION >= 23 && (!checkPermission(Manifest.permission.RECORD_AUDIO)
                            || !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        showAlertDialog();
                        return;
                    }
                    clickListen((ImageView) view);
                }
                break;
            // Only queries the current display settings; the popup opens when the 12549 reply
            // reaches handler with isMF false.
            case R.id.btn_live_mirror_flip:
                if (camera != null) {
                    camera.sendIOCtrl(12549, null);
                }
                break;
            case R.id.btn_live_preset:
                if (camera != null) {
                    setUpPreset((ImageView) view);
                }
                break;
            case R.id.btn_live_record:
                if (camera != null) {
                    if (HiDataValue.ANDROID_VERSION >= 23
                            && !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showAlertDialog();
                        return;
                    }
                    clickRecording((ImageView) view);
                }
                break;
            case R.id.btn_live_snapshot:
                if (camera != null) {
                    if (HiDataValue.ANDROID_VERSION >= 23 && (!checkPermission(Manifest.permission.CAMERA)
                            || !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        showAlertDialog();
                        return;
                    }
                    clickSnapshot();
                }
                break;
            case R.id.btn_live_zoom_focus:
                if (camera != null) {
                    clickZoomFocus((ImageView) view);
                }
                break;
            case R.id.iv_alarm:
                if (camera != null) {
                    // Sends 1 to start the ring when it is off and 0 to stop it; the 16758 reply
                    // then flips isRing.
                    int ringState = !isRing ? 1 : 0;
                    camera.sendIOCtrl(16758, VelreViaDefines.HI_P2P_RING_Fun.parseContent(ringState));
                }
                break;
            case R.id.resolution_ratio:
                if (camera != null && camera.getConnectState() == 4) {
                    clickRatio((ImageView) view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Explains a missing permission and offers to open the system's application-management
     * settings screen by explicit class name; Cancel just closes the dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.tips_no_permission));
        builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到系统应用管理页面
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MAIN");
                intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * The parameter receives the clicked preset icon and hides the field of the same name. The
     * popup is placed at x = icon x - 20 dp and y = 90 dp - icon y; for example, with 20 dp = 60
     * px, 90 dp = 270 px and the icon at (600, 900), that gives (540, -630). Key handling inside
     * the popup is passed to LiveViewModel.
     */
    private void setUpPreset(ImageView btn_live_fullscreen) {
        View preset = getLayoutInflater().inflate(R.layout.popup_preset_key, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(preset);
        ColorDrawable dw = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(HiTools.dip2px(this, 200));
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int xxx = HiTools.dip2px(this, 20);
        int[] location = new int[2];
        // 获取控件在屏幕中的坐标
        btn_live_fullscreen.getLocationOnScreen(location);
        int yyy = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(btn_live_fullscreen, Gravity.NO_GRAVITY, location[0] - xxx, yyy - location[1]);
        LiveViewModel.getInstance().handKeyBoard(this, preset, camera);

    }

    /**
     * True only when the runtime permission is currently granted.
     */
    private boolean checkPermission(String permssion) {
        return ContextCompat.checkSelfPermission(this, permssion) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean visible = false;
    private float action_down_x;
    private float action_down_y;
    private boolean isTalking = false;
    LiveShoutVoicePopWindow voicePopWindow;

    float lastX, lastY;
    private int action = 0;// 0：进入页面，1：退出页面
    float move_x;
    float move_y;
    /**
     * moveX and moveY are the last zoom step from resetMonitorSize; xlenOld and ylenOld are the
     * finger gaps on each axis at the last accepted pinch step.
     */
    int moveX, moveY, xlenOld, ylenOld;
    private int mRecordingState = RECORDING_STATUS_NONE; // 录像显示状态（语音用）
    private boolean isMF = false;
    private boolean isRing = false;
    // 监听声音变量
    private boolean isListening = false;
    // 录像变量
    protected String recordFile;
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Values the mirror and flip switches want to apply; they are sent the next time a 12549 reply
     * arrives with isMF true.
     */
    protected int mirrorChecked;// 镜像：1为开，0为关
    protected int filpChecked;// 翻转：1为开，0为关
    public float left, bottom, width, height = 0;

    /**
     * On the live view, a second finger down starts a pinch and saves the gaps. A two-finger move
     * smaller than 20 px on both axes is ignored, and otherwise zooms in or out as the finger
     * distance grows or shrinks. With one finger, a move over 40 px marks a drag, and an UP that
     * was not a drag toggles the toolbars. Only an applied pinch step returns true.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent motionEvent) {
        if (arg0.getId() == R.id.monitor_live_view) {
            int pointerCount = motionEvent.getPointerCount();
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                if (2 == pointerCount) {
                    mMonitor.setTouchMove(2);
                    for (int i = 0; i < pointerCount; i++) {
                        float x = motionEvent.getX(i);
                        float y = motionEvent.getY(i);
                        Point monitor_point = new Point((int) x, (int) y);
                    }
                    // Baseline for the pinch; for example, fingers 300 px apart horizontally and
                    // 400 px vertically give nLenStart = 500.
                    xlenOld = Math.abs((int) motionEvent.getX(0) - (int) motionEvent.getX(1));
                    ylenOld = Math.abs((int) motionEvent.getY(0) - (int) motionEvent.getY(1));
                    nLenStart = Math.sqrt((double) xlenOld * (double) xlenOld + (double) ylenOld * (double) ylenOld);
                }
            } else if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                if (2 == pointerCount) {
                    mMonitor.setTouchMove(2);
                    for (int i = 0; i < pointerCount; i++) {
                        float x = motionEvent.getX(i);
                        float y = motionEvent.getY(i);
                        Point monitor_point = new Point((int) x, (int) y);
                    }
                    int x_len = Math.abs((int) motionEvent.getX(0) - (int) motionEvent.getX(1));
                    int y_len = Math.abs((int) motionEvent.getY(0) - (int) motionEvent.getY(1));

                    int disX = Math.abs(x_len - xlenOld);
                    int disY = Math.abs(y_len - ylenOld);

                    double nLenEnd = Math.sqrt((double) x_len * (double) x_len + (double) y_len * (double) y_len);
                    // For example, a gap change from 300 to 310 px on x and 400 to 405 px on y is
                    // below the 20 px threshold, so no zoom step is taken and the baseline is
                    // kept.
                    if (disX < 20 && disY < 20)
                        return false;
                    else {
                        if (nLenEnd > nLenStart) {
                            resetMonitorSize(true, nLenEnd);
                        } else {
                            resetMonitorSize(false, nLenEnd);
                        }
                    }

                    xlenOld = x_len;
                    ylenOld = y_len;
                    nLenStart = nLenEnd;
                    return true;
                }
            }
            if (pointerCount == 1) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        action_down_x = motionEvent.getRawX();
                        action_down_y = motionEvent.getRawY();
                        lastX = action_down_x;
                        lastY = action_down_y;
                        mMonitor.setTouchMove(0);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (mMonitor.getTouchMove() == 0) {
                            move_x = motionEvent.getRawX();
                            move_y = motionEvent.getRawY();
                            float disX = Math.abs(move_x - action_down_x);
                            float disY = Math.abs(move_y - action_down_y);
                            if (disX > 40 || disY > 40) {
                                mMonitor.setTouchMove(1);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        if (mMonitor.getTouchMove() == 0) { // 单击
                            setViewVisible(visible);
                            HiTools.hideVirtualKey(this);
                        }
                        break;
                }
            }
        } else if (arg0.getId() == R.id.ai_prevention_floating_btn && camera != null) {
            // 喊话按钮按下/抬起
            if (camera != null && camera.getDeciveInfo() != null && camera.getDeciveInfo().sUserNum > 5) {
                double now = System.currentTimeMillis();
                if (now - mCurrentTime > 5000) {
                    mCurrentTime = System.currentTimeMillis();
                    ToasUtil.showLong("有负责人正在使用喊话！请稍后");
                }
            }
            int eventAction = motionEvent.getAction();
            switch (eventAction) {
                // Press: locks the toolbar, clears the ring display locally without sending a
                // command, then, if at least 1000 ms passed since the last accepted press, pauses
                // playback audio while recording or stops listening otherwise, and starts talking.
                case MotionEvent.ACTION_DOWN:
                    btn_live_light.setClickable(false);
                    btn_live_zoom_focus.setClickable(false);
                    btn_live_preset.setClickable(false);
                    btn_live_mirror_flip.setClickable(false);
                    btn_live_listen.setClickable(false);
                    btn_live_snapshot.setClickable(false);
                    btn_live_record.setClickable(false);
                    resolution_ratio.setClickable(false);
                    btn_live_exit.setClickable(false);
                    btn_live_fullscreen.setClickable(false);
                    if (isRing) {
                        iv_alarm_mark.setVisibility(View.GONE);
                        iv_alarm.setSelected(false);
                        isRing = !isRing;
                    }

                    btn_live_listen.setClickable(false);
                    btn_live_listen.setImageResource(R.drawable.camhi_live_normal_speaker);
                    if (System.currentTimeMillis() - oldClickTime >= 1000) {
                        oldClickTime = System.currentTimeMillis();
                        if (mRecordingState == RECORDING_STATUS_ING) {
                            camera.PausePlayAudio();
                        } else {
                            camera.stopListening();
                            mVoiceIsTran = false;
                        }
                        camera.startTalk();
                        isTalking = true;
                    }
                    break;
                // Release: unlocks the toolbar, stops talking and resumes playback audio while
                // recording or starts listening otherwise. This runs even when the matching press
                // was inside the 1000 ms window.
                case MotionEvent.ACTION_UP:
                    btn_live_light.setClickable(true);
                    btn_live_zoom_focus.setClickable(true);
                    btn_live_preset.setClickable(true);
                    btn_live_mirror_flip.setClickable(true);
                    btn_live_listen.setClickable(true);
                    btn_live_snapshot.setClickable(true);
                    btn_live_record.setClickable(true);
                    resolution_ratio.setClickable(true);
                    btn_live_exit.setClickable(true);
                    btn_live_fullscreen.setClickable(true);
                    btn_live_listen.setImageResource(R.drawable.camhi_live_select_speaker);
                    camera.stopTalk();
                    if (mRecordingState == RECORDING_STATUS_ING) {
                        camera.ResumePlayAudio();
                    } else {
                        camera.startListening();
                        mVoiceIsTran = true;
                        Log.e("live", "111");
                    }
                    isTalking = false;
                    break;
            }
            try {
                showTalkingVolume();
            } catch (Exception e) {
            }
        }
        return false;
    }


    /**
     * While talking, shows the volume popup below the live view, creating it once and reusing it;
     * otherwise asks an existing popup to dismiss its voice display.
     */
    private void showTalkingVolume() {
        if (isTalking) {
            if (voicePopWindow == null)
                voicePopWindow = new LiveShoutVoicePopWindow(this);
            if (!voicePopWindow.isShowing())
                voicePopWindow.showAsDropDown(live_view_screen);
            voicePopWindow.showVoice();
        } else {
            if (voicePopWindow != null)
                voicePopWindow.dismissVoice();
        }
    }

    /**
     * Called from the camera's thread: packs the payload into a Bundle under "data" and sends it
     * to handler, with the second and fourth arguments in arg1 and arg2.
     */
    @Override
    public void receiveIOCtrlData(HiCamera hiCamera, int avChannel, byte[] data, int type) {
        if (hiCamera != camera) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);

        Message msg = handler.obtainMessage();
        msg.what = -1879048189;
        msg.obj = hiCamera;
        msg.arg1 = avChannel;
        msg.arg2 = type;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Radio ids radio_quality_0 to radio_quality_7 map to slots 0 to 7. The set button sends 33027
     * with second argument 24 and shows a success toast at once; the call button sends 33027 with
     * 23. Both use the slot chosen last.
     */
    private void clickPreset(ImageView view) {
        View popupView = getLayoutInflater().inflate(R.layout.popview_preset, null, false);
        mPopupWindow = new PopupWindow(popupView);
        ColorDrawable dw = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);// 设置可获得焦点，否则无法点击
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int xxx = HiTools.dip2px(this, 20);
        int[] location = new int[2];
        // 获取控件在屏幕中的坐标
        view.getLocationOnScreen(location);
        int yyy = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - xxx, yyy - location[1]);
        RadioGroup radio_group_preset = (RadioGroup) popupView.findViewById(R.id.radio_group_preset);
        radio_group_preset.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_quality_0) {
                    CaptureCameraDetailActivity.this.select_preset = 0;
                }

                if (checkedId == R.id.radio_quality_1) {
                    CaptureCameraDetailActivity.this.select_preset = 1;
                }

                if (checkedId == R.id.radio_quality_2) {
                    CaptureCameraDetailActivity.this.select_preset = 2;
                }

                if (checkedId == R.id.radio_quality_3) {
                    CaptureCameraDetailActivity.this.select_preset = 3;
                }

                if (checkedId == R.id.radio_quality_4) {
                    CaptureCameraDetailActivity.this.select_preset = 4;
                }

                if (checkedId == R.id.radio_quality_5) {
                    CaptureCameraDetailActivity.this.select_preset = 5;
                }

                if (checkedId == R.id.radio_quality_6) {
                    CaptureCameraDetailActivity.this.select_preset = 6;
                }

                if (checkedId == R.id.radio_quality_7) {
                    CaptureCameraDetailActivity.this.select_preset = 7;
                }
                HiLog.v("onCheckedChanged:" + CaptureCameraDetailActivity.this.select_preset);
            }
        });
        Button btn_preset_set = (Button) popupView.findViewById(R.id.btn_preset_set);
        btn_preset_set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                camera.sendIOCtrl(33027,
                        VelreViaDefines.HI_P2P_S_PTZ_PRESET.parseContent(0, 24, CaptureCameraDetailActivity.this.select_preset));
                HiToast.showToast(CaptureCameraDetailActivity.this, getString(R.string.tips_preset_set_btn));
            }
        });
        Button btn_preset_call = (Button) popupView.findViewById(R.id.btn_preset_call);
        btn_preset_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera.sendIOCtrl(33027,
                        VelreViaDefines.HI_P2P_S_PTZ_PRESET.parseContent(0, 23, CaptureCameraDetailActivity.this.select_preset));
            }
        });
    }

    /**
     * Opens only after a display reply has filled display_param; the switches start from the
     * device's flip and mirror values. Changing one saves the wanted value, shows the spinner and
     * sends 12549 again with isMF true, so handler applies the change once the fresh reply
     * arrives.
     */
    private void clickMirrorFlip(ImageView view) {
        if (display_param == null)
            return;
        View popupView = getLayoutInflater().inflate(R.layout.popview_mirror_flip, null, false);
        mPopupWindow = new PopupWindow(popupView);
        ColorDrawable dw = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);// 设置可获得焦点，否则无法点击
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int xxx = HiTools.dip2px(this, 0);
        int[] location = new int[2];
        // 获取控件在屏幕中的坐标
        view.getLocationOnScreen(location);
        int yyy = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - xxx, yyy - location[1]);

        SwitchButton toggle_flip = (SwitchButton) popupView.findViewById(R.id.toggle_flip);
        toggle_flip.setChecked((display_param.u32Flip == 1) ? true : false);
        toggle_flip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filpChecked = isChecked ? 1 : 0;
                camera.sendIOCtrl(12549, null);
                showLoadingView();
                isMF = true;
            }
        });
        SwitchButton toggle_mirror = (SwitchButton) popupView.findViewById(R.id.toggle_mirror);
        toggle_mirror.setChecked((display_param.u32Mirror == 1) ? true : false);
        toggle_mirror.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mirrorChecked = isChecked ? 1 : 0;
                camera.sendIOCtrl(12549, null);
                showLoadingView();
                isMF = true;
            }
        });
    }

    /**
     * Forwards a session-state change of this camera to handler, with the state in arg1.
     */
    @Override
    public void receiveSessionState(HiCamera arg0, int arg1) {
        if (camera != arg0) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = -1879048191;
        msg.arg1 = arg1;
        msg.obj = arg0;
        handler.sendMessage(msg);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Set as the resolution popup's dismiss listener and does nothing.
     */
    private PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };

    /**
     * Saves the current frame as Snapshot/<uid>/<timed name> under external storage, creating the
     * folders as needed. Success also adds the image to the gallery and uploads it through
     * SaveToPhone. Each toast is kept in one of three lists so onPause can cancel it.
     */
    private void clickSnapshot() {
        if (camera != null) {

            if (HiTools.isSDCardValid()) {
                File dcim = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
                File file = new File(dcim.getAbsolutePath() + "/Snapshot/");
                File DirectoryPictures = new File(file.getAbsolutePath() + "/" + camera.getUid() + "/");
                if (!dcim.exists())
                    dcim.mkdirs();
                if (!file.exists())
                    file.mkdirs();
                if (!DirectoryPictures.exists())
                    DirectoryPictures.mkdirs();

                String savePath = HiTools.getFileNameWithTime(0);
                String saveName = DirectoryPictures.getAbsoluteFile() + "/" + savePath;
                Toast show;
                Bitmap bitmap = (camera != null) ? camera.getSnapshot() : null;
                if (bitmap != null && HiTools.saveImage(saveName, bitmap)) {
                    SaveToPhone(saveName, savePath);
                    show = Toast.makeText(this, getText(R.string.tips_snapshot_success), Toast.LENGTH_SHORT);
                    show.show();
                    toastList1.add(show);
                } else {
                    show = Toast.makeText(this, getText(R.string.tips_snapshot_failed), Toast.LENGTH_SHORT);
                    show.show();
                    toastList2.add(show);
                }

            } else {
                String str = getText(R.string.tips_no_sdcard).toString();
                Toast show = Toast.makeText(this, str, Toast.LENGTH_SHORT);
                show.show();
                toastList3.add(show);
            }
        }
    }

    /**
     * On a new thread: inserts the image into MediaStore, asks the media scanner to index the file
     * path, then starts the upload. A failed insert is only logged, and the scan and upload still
     * run.
     */
    private void SaveToPhone(final String path, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), path, fileName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                //开始上传抓拍图片
                startCreateOperate(path);

            }
        }).start();
    }

    /**
     * Runs the upload call on the UI thread with a one-element path list; the result comes back to
     * mHandler under imageWhat.
     */
    private void startCreateOperate(final String imagePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                list.add(imagePath);
                ossUploadFile(false, false, "", list, mHandler, imageWhat);
            }
        });
    }

    /**
     * Called on the main thread for each posted AiCreateOperateModel; its image URL is uploaded
     * through the same path as a local snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AiCreateOperateModel isSuccess) {
        //进行开始未读图片录入
        startCreateOperate(isSuccess.getImgUrl());
    }

    /**
     * 清晰度设置和标清流畅选择
     */
    private void clickRatio(final ImageView view) {
        // Shows the HD and smooth choices above the icon, at icon y - 100 dp, marking quality 0 as
        // HD and 1 as smooth.
        View popupView = getLayoutInflater().inflate(R.layout.popview_resolution_ratio, null, false);
        mPopupWindow = new PopupWindow(popupView);
        mPopupWindow.setOnDismissListener(mOnDismissListener);
        ColorDrawable dw = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);// 设置可获得焦点，否则无法点击
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int xxx = HiTools.dip2px(this, 8);
        int[] location = new int[2];
        // 获取控件在屏幕中的坐标
        view.getLocationOnScreen(location);
        int yyy = HiTools.dip2px(this, 100);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - xxx, location[1] - yyy);
        final TextView ratio_high = (TextView) popupView.findViewById(R.id.ratio_high);
        final TextView ratio_fluent = (TextView) popupView.findViewById(R.id.ratio_fluent);

        int value = camera.getVideoQuality();
        if (value == 0) {
            ratio_high.setSelected(true);
            ratio_fluent.setSelected(false);
        } else if (value == 1) {
            ratio_fluent.setSelected(true);
            ratio_high.setSelected(false);
        }
        ratio_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before switching, human packets are turned off and pending box messages dropped,
                // so boxes scaled for the old stream size are not drawn.
                receiveHumanParams = false;
                humanRectHandler.removeMessages(10010);
                mPopupWindow.dismiss();
                ratio_high.setSelected(true);
                ratio_fluent.setSelected(false);
                switchVideoQuality(0);
            }
        });
        ratio_fluent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveHumanParams = false;
                humanRectHandler.removeMessages(10010);
                mPopupWindow.dismiss();
                ratio_fluent.setSelected(true);
                ratio_high.setSelected(false);
                switchVideoQuality(1);
            }
        });
    }

    /**
     * Does nothing without a camera or when the quality does not change. Otherwise it locks the
     * toolbar, resets the recording display, deletes a recording file of 1024 bytes or less, saves
     * the new quality and reconnects: disconnect now, connect 500 ms later through handler.
     */
    private void switchVideoQuality(int value) {
        if (camera == null) {
            return;
        }
        int lastQuality = camera.getVideoQuality();
        if (value == camera.getVideoQuality()) {
            return;
        }

        setViewWhetherClick(false);
        showLoadingView();
        //切换画质如果此时正在录像，则停止掉
        btn_live_record.setImageResource(R.drawable.camhi_live_normal_recording);
        mRecordingState = RECORDING_STATUS_NONE;
        txt_recording.setVisibility(View.GONE);
        mIvRecording.setVisibility(View.GONE);
        mHandler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(recordFile)) {
            File file = new File(recordFile);
            if (file.length() <= 1024 && file.isFile() && file.exists()) {
                file.delete();
            }
        }
        camera.setVideoQuality(value);
        camera.updateInDatabase(this);
        // Set before disconnecting so the state-0 message caused by the disconnect does not finish
        // the activity; handler's state-4 branch clears it and stops the recording if the quality
        // changed.
        mIsSwitchResolution = true;
        camera.stopLiveShow();
        camera.stopListening();
        mVoiceIsTran = false;
        camera.disconnect(1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                camera.connect();
            }

        }, 500);
    }


    /**
     * Last replies to the light queries; the popup's radio choices change their state field and
     * send it back with the matching setter command.
     */
    private VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT audible_alarm;//报警声
    private VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO light_info;
    private VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT light_info_ext;
    private VelreViaDefines.ABSOLUTE_LIGHT_TYPE abs_light;

    private int lightModel = 0; // 0:普通灯光，1：外置灯光,2:内置灯光 3:风暴灯光模式 4:报警声

    /**
     * Shows only the radio group for the current lightModel and preselects the stored state when
     * it is in range: below 2 for the two-button group and below 3 for the others. The listeners
     * are attached after this preselection, so it sends nothing. Each group's listener maps its
     * radio id to a state number and sends its setter: 16791, 16683, 16679 or 16767, each one
     * above the matching query code.
     */
    private void showLight(ImageView view) {
        if (lightModel == 0)
            return;
        View popupView = getLayoutInflater().inflate(R.layout.popview_light_set, null, false);
        mPopupWindow = new PopupWindow(popupView);
        ColorDrawable dw = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);// 设置可获得焦点，否则无法点击
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        RadioButton[] btn_ext = new RadioButton[3];
        RadioButton[] btn_nor = new RadioButton[2];
        RadioButton[] audible_alarm_btn = new RadioButton[3];

        RadioGroup ext_layout = (RadioGroup) popupView.findViewById(R.id.live_view_ext_layout);
        RadioGroup nor_layout = (RadioGroup) popupView.findViewById(R.id.live_view_nor_layout);
        RadioGroup abs_light_layout = (RadioGroup) popupView.findViewById(R.id.live_view_abs_light_layout);
        RadioGroup audible_alarm_layout = (RadioGroup) popupView.findViewById(R.id.live_view_audible_alarm_layout);

        btn_ext[0] = (RadioButton) popupView.findViewById(R.id.live_view_ext_btn_normal);
        btn_ext[1] = (RadioButton) popupView.findViewById(R.id.live_view_ext_btn_color);
        btn_ext[2] = (RadioButton) popupView.findViewById(R.id.live_view_ext_btn_auto);

        btn_nor[0] = (RadioButton) popupView.findViewById(R.id.live_view_nor_btn_open);
        btn_nor[1] = (RadioButton) popupView.findViewById(R.id.live_view_nor_btn_close);

        audible_alarm_btn[0] = (RadioButton) popupView.findViewById(R.id.audible_alarm_close);
        audible_alarm_btn[1] = (RadioButton) popupView.findViewById(R.id.audible_alarm_open);
        audible_alarm_btn[2] = (RadioButton) popupView.findViewById(R.id.audible_alarm_auto);

        if (lightModel == 2) {
            ext_layout.setVisibility(View.GONE);
            abs_light_layout.setVisibility(View.GONE);
            audible_alarm_layout.setVisibility(View.GONE);
            nor_layout.setVisibility(View.VISIBLE);
            if (light_info != null && light_info.u32State < 2)
                btn_nor[light_info.u32State].setChecked(true);
        } else if (lightModel == 1) {
            ext_layout.setVisibility(View.VISIBLE);
            nor_layout.setVisibility(View.GONE);
            abs_light_layout.setVisibility(View.GONE);
            audible_alarm_layout.setVisibility(View.GONE);
            if (light_info_ext != null && light_info_ext.u32State < 3) {
                btn_ext[light_info_ext.u32State].setChecked(true);
            }
        } else if (lightModel == 3) {
            abs_light_layout.setVisibility(View.VISIBLE);
            ext_layout.setVisibility(View.GONE);
            audible_alarm_layout.setVisibility(View.GONE);
            nor_layout.setVisibility(View.GONE);
            if (abs_light != null && abs_light.s32State < 3) {
                RadioButton btn;
                // The absolute-light state is used directly as a child index, so the radio order
                // in the layout must be auto, open, close to match the values 0, 1 and 2 set
                // below.
                btn = (RadioButton) abs_light_layout.getChildAt(abs_light.s32State);
                btn.setChecked(true);
            }
        } else if (lightModel == 4) {
            audible_alarm_layout.setVisibility(View.VISIBLE);
            abs_light_layout.setVisibility(View.GONE);
            ext_layout.setVisibility(View.GONE);
            nor_layout.setVisibility(View.GONE);
            if (audible_alarm != null && audible_alarm.u32State < 3) {
                audible_alarm_btn[audible_alarm.u32State].setChecked(true);
            }
        }

        audible_alarm_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (audible_alarm == null) return;
                switch (checkedId) {
                    case R.id.audible_alarm_auto:
                        audible_alarm.u32State = 2;
                        break;
                    case R.id.audible_alarm_close:
                        audible_alarm.u32State = 0;
                        break;
                    case R.id.audible_alarm_open:
                        audible_alarm.u32State = 1;
                        break;
                    default:
                        break;
                }
                Log.e("TAG", "onCheckedChanged==" + audible_alarm.u32State);
                camera.sendIOCtrl(16791, VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT.parseContent(audible_alarm.u32Chn, audible_alarm.u32State));
            }
        });

        ext_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (light_info_ext == null) return;
                switch (checkedId) {
                    case R.id.live_view_ext_btn_auto:
                        light_info_ext.u32State = 2;
                        break;
                    case R.id.live_view_ext_btn_color:
                        light_info_ext.u32State = 1;
                        break;
                    case R.id.live_view_ext_btn_normal:
                        light_info_ext.u32State = 0;
                        break;
                }
                camera.sendIOCtrl(16683, VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT.parseContent(light_info_ext.u32Chn, light_info_ext.u32State));
            }
        });
        nor_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (light_info == null) return;
                switch (checkedId) {
                    case R.id.live_view_nor_btn_close:
                        light_info.u32State = 1;
                        break;
                    case R.id.live_view_nor_btn_open:
                        light_info.u32State = 0;
                        break;
                    default:
                        break;
                }
                camera.sendIOCtrl(16679, VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO.parseContent(light_info.u32Chn, light_info.u32State));

            }
        });
        abs_light_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (abs_light == null) return;
                switch (checkedId) {
                    case R.id.abs_light_auto:
                        abs_light.s32State = 0;
                        break;
                    case R.id.abs_light_close:
                        abs_light.s32State = 2;
                        break;
                    case R.id.abs_light_open:
                        abs_light.s32State = 1;
                        break;
                    default:
                        break;
                }
                camera.sendIOCtrl(16767, VelreViaDefines.ABSOLUTE_LIGHT_TYPE.parseContent(abs_light.s32State));
            }
        });
        int xxx = HiTools.dip2px(this, 20);
        int[] location = new int[2];
        // 获取控件在屏幕中的坐标
        view.getLocationOnScreen(location);
        int yyy = HiTools.dip2px(this, 82);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - xxx, yyy - location[1]);

    }

    /**
     * Each zoom or focus button sends 33025 with action 9, 10, 11 or 12 while pressed and action 0
     * when released, using PTZ_STEP and 10 as the last two arguments; returning false keeps the
     * buttons' normal press handling.
     */
    private void clickZoomFocus(ImageView view) {
        View popupView = getLayoutInflater().inflate(R.layout.popview_zoom_focus, null, false);

        mPopupWindow = new PopupWindow(popupView);
        ColorDrawable dw = new ColorDrawable(0);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);// 设置可获得焦点，否则无法点击
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int xxx = HiTools.dip2px(this, 10);
        int[] location = new int[2];
        // 获取控件在屏幕中的坐标
        view.getLocationOnScreen(location);
        int yyy = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - xxx, yyy - location[1]);
        Button btn_zoomin = (Button) popupView.findViewById(R.id.btn_zoomin);
        btn_zoomin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 9, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }

        });
        Button btn_zoomout = (Button) popupView.findViewById(R.id.btn_zoomout);
        btn_zoomout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 10, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }
        });

        Button btn_focusin = (Button) popupView.findViewById(R.id.btn_focusin);
        btn_focusin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 11, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }
        });

        Button btn_focusout = (Button) popupView.findViewById(R.id.btn_focusout);
        btn_focusout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 12, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }
        });
    }


    private boolean mIsSwitchResolution = false;
    public static final int RECEIVE_HUMAN_DATA = 100;
    /**
     * Toasts kept for onPause: the first list holds snapshot success, the second snapshot failure
     * and the third no storage.
     */
    private List<Toast> toastList1 = new ArrayList<>();
    private List<Toast> toastList2 = new ArrayList<>();
    private List<Toast> toastList3 = new ArrayList<>();
    /**
     * Reused for every box update; humanRectHandler clears it before refilling.
     */
    private List<HumanRect> humanRects = new ArrayList<>();
    private int mCameraVideoQuality;
    /**
     * True while camera listening is on; clickListen, clickRecording and the talk button read it
     * to choose between pausing playback audio and stopping listening.
     */
    private boolean mVoiceIsTran = false;
    /**
     * Gate for human-shape packets: set by the 4097 reply, cleared in onPause and before a quality
     * switch.
     */
    private boolean receiveHumanParams = false;
    /**
     * Local broadcast action that connects the 61446 reply to HumanReceiver within this process.
     */
    private String HUMANTAG = "human.receiver";
    /**
     * Stream size from the 4097 reply; every HumanRect is scaled with it.
     */
    private int monitor_width;
    private int monitor_height;
    HumanReceiver humanReceiver;
    /**
     * Time of the last human packet in ms, or 0 right after getData; mTask compares it with the
     * clock to clear old boxes.
     */
    private long preHumanTime;
    private Timer mTimer;
    private TimerTask mTask;
    VelreViaDefines.HI_P2P_S_DISPLAY display_param = null;
    /**
     * Time in ms of the last busy-talk warning, used for the 5000 ms spacing in onTouch.
     */
    double mCurrentTime;
    /**
     * Message 0, sent by the first play callback, turns on listening automatically and marks the
     * speaker icon as selected. On API 23 and above, a missing audio or storage permission shows
     * the dialog instead of starting to listen.
     */
    Handler startShoutHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (camera != null) {
                        btn_live_listen.setImageResource(R.drawable.camhi_live_select_speaker);
                        if (HiDataValue.ANDROID_VERSION >= 23) {
                            if (!(checkPermission(Manifest.permission.RECORD_AUDIO)
                                    && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                                showAlertDialog();
                                return;
                            }
                        }
                        camera.startListening();
                        mVoiceIsTran = true;
                        isListening = true;
                    }
                    break;
            }
        }
    };

    /**
     * Handles the recording blink, the upload result and the low-storage warning.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 录像中标识闪烁
                case 110:
                    // The recording dot flips visibility and the message re-sends itself every
                    // 1000 ms until removeCallbacksAndMessages stops it.
                    if (mIvRecording.getVisibility() == View.GONE) {
                        mIvRecording.setVisibility(View.VISIBLE);
                    } else {
                        mIvRecording.setVisibility(View.GONE);
                    }
                    mHandler.sendEmptyMessageDelayed(110, 1000);
                    break;
                // 抓拍图片上传完成
                case imageWhat:
                    String imagePath = (String) msg.obj;
                    // Semicolons are removed from the uploaded path before it is used as the
                    // record name; for example, "a.jpg;" becomes "a.jpg". An empty result creates
                    // no record.
                    imagePath = imagePath.replace(";", "");
                    if (!TextUtils.isEmpty(imagePath)) {
                        createRecord(imagePath);
                    }
                    break;
                // 存储空间不足
                case 2457:
                    HiToast.showToast(CaptureCameraDetailActivity.this, getString(R.string.failed_recording));
                    break;
            }
        }
    };

    /**
     * Draws up to three boxes from a 10010 message. Box i is read as 20 bytes at offset 8 + 20*i,
     * so the third box needs a buffer of at least 68 bytes; a shorter buffer skips that box, and a
     * box with zero width or height is dropped.
     */
    private Handler humanRectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10010) {
                byte[] buffer = (byte[]) msg.obj;
                int rectNum = msg.arg1;
                Log.e("==tedu-number", "" + rectNum);
                // 最多显示3个人形框
                if (rectNum > 3) {
                    rectNum = 3;
                }
                humanRects.clear();
                for (int i = 0; i < rectNum; i++) {
                    byte[] rectData = new byte[20];
                    int offset = i * 20 + 8;
                    if (buffer.length - offset >= 20) {
                        System.arraycopy(buffer, offset, rectData, 0, 20);
                        CamHiDefines.HI_P2P_ALARM_MD md = new CamHiDefines.HI_P2P_ALARM_MD(rectData);
                        HumanRect rect = new HumanRect(md.u32X, md.u32Y, md.u32Width, md.u32Height, monitor_width, monitor_height);
                        if (rect.getRect_height() != 0 && rect.getRect_width() != 0) {
                            humanRects.add(rect);
                        }
                    }
                }
                humanRectView.refreshRect(humanRects, camera.getVideoQuality());
            }
        }
    };

    /**
     * From NONE, it starts the ten-minute recording cycle, sets ING and starts the blinking dot.
     * From ING, it stops listening only when voice is flowing and the microphone is hidden, then
     * stops the recording and its timer, resets the display and deletes a file of 1024 bytes or
     * less.
     */
    private void clickRecording(ImageView view) {
        if (mRecordingState == RECORDING_STATUS_NONE) {
            TimerRecording();

            btn_live_record.setImageResource(R.drawable.camhi_live_select_recording);

            Log.i("tedu", "--本地录像开始--");
            mRecordingState = RECORDING_STATUS_ING;

            txt_recording.setVisibility(View.VISIBLE);
            mIvRecording.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(110);
        } else if (mRecordingState == RECORDING_STATUS_ING) {
            if (mVoiceIsTran) {
                if (btn_microphone.getVisibility() == View.GONE) {
                    camera.stopListening();
                    mVoiceIsTran = false;
                }
            }
            camera.stopRecording();

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            btn_live_record.setImageResource(R.drawable.camhi_live_normal_recording);
            Log.i("tedu", "--本地录像结束--");
            mRecordingState = RECORDING_STATUS_NONE;
            txt_recording.setVisibility(View.GONE);
            mIvRecording.setVisibility(View.GONE);
            mHandler.removeCallbacksAndMessages(null);
            if (!TextUtils.isEmpty(recordFile)) {
                File file = new File(recordFile);
                if (file.length() <= 1024 && file.isFile() && file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Replaces any earlier timer. The task runs at once and then every 600000 ms: it stops the
     * current segment while recording, picks a new time-stamped file in the camera's local video
     * folder and starts recording it 1000 ms later through handler. For example, a start at 0 s
     * opens file A at about 1 s, and at 600 s A is stopped and file B opens at about 601 s.
     */
    private void TimerRecording() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        final File cameraFolder = new File(HiDataValue.LOCAL_VIDEO_PATH + "/" + camera.getUid());
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("tedu", "--timerTask 第一次走了  run--");
                if (mRecordingState == RECORDING_STATUS_ING) {
                    Log.i("tedu", "--1111--stopRecording--");
                    camera.stopRecording();
                }
                recordFile = cameraFolder.getAbsoluteFile() + "/" + HiTools.getFileNameWithTime(1);
                long availableSize = HiTools.getAvailableSize();
                // A free-space value above 0 and below 100 sends the low-storage message and skips
                // this segment's start; a value of 0 or below does not block recording.
                if (availableSize < 100 && availableSize > 0) {
                    mHandler.sendEmptyMessage(2457);
                    Log.i("tedu", "--000000--return 了了--");
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("tedu", "--2222--startRecording--");
                        camera.startRecording(recordFile);
                    }

                }, 1000);
            }
        };

        timer.schedule(timerTask, 0, 10 * 60 * 1000);// 600秒更新一次
    }

    /**
     * 监听类响应事件
     *
     * @param view
     */
    private void clickListen(final ImageView view) {
        if (mRecordingState == RECORDING_STATUS_ING) { // 录像状态下
            Log.e("live", "录像中当前声音是否是传输状态mVoiceIsTran=" + mVoiceIsTran);
            Log.e("live", "是否打开监听isListening=" + isListening);
            if (mVoiceIsTran) {
                camera.PausePlayAudio();
            } else {
                camera.stopRecording();
                camera.startListening();
                mVoiceIsTran = true;
                TimerRecording();
            }
            if (isListening) {
                view.setImageResource(R.drawable.camhi_live_normal_speaker);
                btn_microphone.setVisibility(View.GONE);
                if (mVoiceIsTran)
                    camera.PausePlayAudio();
            } else {
                view.setImageResource(R.drawable.camhi_live_select_speaker);
                if (mVoiceIsTran)
                    camera.ResumePlayAudio();
            }
        } else {
            if (isListening) {
                view.setImageResource(R.drawable.camhi_live_normal_speaker);
                // 停止监听声音
                camera.stopListening();
                mVoiceIsTran = false;
                btn_microphone.setVisibility(View.GONE);
            } else {
                view.setImageResource(R.drawable.camhi_live_select_speaker);
                ImageView imageView = btn_microphone;

                // 开启监听声音
                if (camera != null) {
                    camera.startListening();

                }
                mVoiceIsTran = true;
            }
        }
        isListening = !isListening;
    }

    /**
     * Returns today's date in local time as yyyy-MM-dd, for example 2024-03-05 style text.
     */
    public String getTimeForNow() {// 得到当前时间显示
        Date now = new Date(System.currentTimeMillis());// 时间显示格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(now);

        return str;
    }

    /**
     * Play-state callback: puts the command, width and height into a Bundle and sends it to
     * handler under what -2147483647.
     */
    @Override
    public void callbackState(HiCamera arg0, int arg1, int arg2, int arg3) {
        if (arg0 != camera) {
            return;
        }
        Bundle bl = new Bundle();
        bl.putInt("command", arg1);
        bl.putInt("width", arg2);
        bl.putInt("height", arg3);
        Message msg = handler.obtainMessage();
        msg.what = -2147483647;
        msg.setData(bl);
        handler.sendMessage(msg);
    }

    /**
     * Receives the HUMANTAG broadcasts. preHumanTime is updated before the early returns, so
     * packets keep the boxes from being cleared even while drawing is skipped for a zoomed monitor
     * or a zero box count.
     */
    public class HumanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action.equals(HUMANTAG)) {
                byte[] buffer = intent.getByteArrayExtra("DATA");
                // preHumanTime is 0 only for the first packet after getData, so each mTask is
                // scheduled exactly once. A java.util.TimerTask cannot be scheduled a second time, and this guard
                // must run before preHumanTime is updated below.
                if (preHumanTime == 0) {
                    mTimer.schedule(mTask, 0, 1000);
                }
                preHumanTime = System.currentTimeMillis();

                if (mMonitor == null) return;
                if (mMonitor.getState() == 1) return;

                // Only the box count is read here; the full buffer goes to humanRectHandler, which
                // parses the boxes.
                final CamHiDefines.HI_P2P_SMART_HSR_AREA rect_area = new CamHiDefines.HI_P2P_SMART_HSR_AREA(buffer);
                if (rect_area.u32Num == 0) return;

                Message msg = Message.obtain();
                msg.what = 10010;
                msg.obj = buffer;
                msg.arg1 = rect_area.u32Num;
                humanRectHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 创建抓拍记录
     *
     * @param picName
     */
    private void createRecord(String picName) {
        showLoadding();
        RetrofitFactory.getInstance()
                .captureCameraCreaterecord(cameraId, picName)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(CaptureCameraDetailActivity.this) {
                    @Override
                    protected void onHandleSuccess(Object chatVoiceBean) {
                        getAiFloodPreventionData(false);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        hideLoadding();
                    }

                });


    }

    /**
     * Locks or unlocks the eight toolbar icons; unlike the talk button, it leaves the exit and
     * fullscreen icons alone.
     */
    private void setViewWhetherClick(boolean flag) {
        btn_live_light.setClickable(flag);
        btn_live_zoom_focus.setClickable(flag);
        btn_live_preset.setClickable(flag);
        btn_live_mirror_flip.setClickable(flag);
        btn_live_listen.setClickable(flag);
        btn_live_snapshot.setClickable(flag);
        btn_live_record.setClickable(flag);
        resolution_ratio.setClickable(flag);
    }

    /**
     * Shows the spinner with the rotate animation; dismissLoadingView, called by the first play
     * callback and by the mirror and flip reply, stops it.
     */
    private void showLoadingView() {
        final Animation operatingAnim = AnimationUtils
                .loadAnimation(this, R.anim.rotate);
        mIvLoading2.setVisibility(View.VISIBLE);
        mIvLoading2.startAnimation(operatingAnim);
    }

    private void dismissLoadingView() {
        mIvLoading2.clearAnimation();
        mIvLoading2.setVisibility(View.GONE);
    }

    /**
     * Required by the base class or the interfaces and left empty, so these events, including
     * play-time callbacks, have no effect on this screen.
     */
    @Override
    public void showLiveData() {

    }

    @Override
    public void showLookerData() {


    }

    @Override
    public void onGetCameraUsersSuccess(CameraConnectRecordBaseModel mBaseModel) {

    }

    @Override
    public void callbackPlayUTC(HiCamera arg0, int arg1) {

    }
}
