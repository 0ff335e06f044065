/*
 * Shows one monitored camera's detail page. It loads the detail model from the server by camera
 * id, finds or creates the matching MyCamera, connects it and plays its live video into mMonitor,
 * and lists two record image sets with handled and unhandled counts. Camera SDK callbacks for play
 * state, session state and IO control replies arrive off the main thread and become Messages for
 * handler, which dispatches on the what code and, for IO replies, on the command number in arg1.
 * Toolbar buttons send IO commands whose replies are cached in fields such as display_param and
 * the light structures, so most actions are a request in onClick and a reaction in
 * handReceiveIoCtrlSuccess. Human-area replies go as a broadcast to HumanReceiver and then to
 * humanRectHandler, which draws at most three rectangles. onPause stops the live show and
 * unregisters the camera listeners, onResume restarts them, and onDestroy disconnects.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both camera SDK callback interfaces so it receives play-state, session-state and
 * IO-control events for its own camera. It is also the touch and click listener for the monitor,
 * the floating talk button and the toolbar icons, so onTouch and onClick must tell their sources
 * apart by view id.
 */
public class AiFloodPreventionDetailActivity extends MonitorBaseActivity implements ICameraIOSessionCallback,
        ICameraPlayStateCallback, View.OnTouchListener, View.OnClickListener {
    /**
     * Request code for the unhandled-records screen. Only a RESULT_OK reply under this code
     * reloads the page, and it does so with refreshAllData false, so the camera connection is left
     * untouched.
     */
    private static final int PROCESS_REQUEST = 0x3001;
    /**
     * Intent extra key for the server-side camera id. It is public because the same key is used
     * when this id is passed on to the handled and unhandled record screens in onViewClicked.
     */
    public static final String CAMERA_ID = "camera_id";
    /**
     * Extra keys for the direct-connection launch path; initData reads all four together whenever
     * the UID key is present.
     */
    private static final String UID = "key_uid";
    private static final String NIKE = "key_nike";
    private static final String USERNAME = "key_username";
    private static final String PASSWORD = "key_password";
    public static final int RECEIVE_HUMAN_DATA = 100;
    public float left;
    public float bottom;
    public float width;
    public float height;
    /**
     * Built by hand in initView from the title_bar view instead of being bound by ButterKnife.
     */
    TitleBar mTitleBar;
    @BindView(R.id.ai_flood_prevention_detail_process_tv)
    TextView aiFloodPreventionDetailProcessTv;
    @BindView(R.id.ai_flood_prevention_detail_processed_tv)
    TextView aiFloodPreventionDetailProcessedTv;
    @BindView(R.id.ai_flood_prevention_detail_img_shade)
    ImageView img_shade;
    @BindView(R.id.watch_name_tv)
    TextView watchNameTv;
    @BindView(R.id.arming_position_tv)
    TextView armingPositionTv;
    @BindView(R.id.arming_tv)
    TextView armingTv;
    @BindView(R.id.ai_flood_prevention_detail_renxingzhuapai_rv)
    RecyclerView aiFloodPreventionDetailRenxingzhuapaiRv;
    @BindView(R.id.ai_flood_prevention_detail_renlianshibie_rv)
    RecyclerView aiFloodPreventionDetailRenlianshibieRv;
    @BindView(R.id.notdata_renxingzhuapai)
    TextView notdata_renxingzhuapai;
    @BindView(R.id.notdata_renlianshibie)
    TextView notdata_renlianshibie;
    /**
     * Set after the first automatic thumbnail is saved when playback starts, so each activity
     * instance writes that thumbnail at most once.
     */
    private boolean isSaveSnapshot;
    /**
     * Message code handed to ossUploadFile; the upload result comes back to mHandler under this
     * code with a String in obj.
     */
    private static final int imageWhat = 0x306;
    @BindView(R.id.monitor_live_view)
    MyLiveViewGLMonitor mMonitor;
    @BindView(R.id.live_view_screen)
    FrameLayout live_view_screen;
    @BindView(R.id.btn_live_light_layout)
    LinearLayout btn_live_light_layout;
    @BindView(R.id.btn_live_light)
    ImageView btn_live_light;
    @BindView(R.id.btn_live_zoom_focus)
    ImageView btn_live_zoom_focus;
    @BindView(R.id.btn_live_preset)
    ImageView btn_live_preset;
    @BindView(R.id.btn_live_mirror_flip)
    ImageView btn_live_mirror_flip;
    @BindView(R.id.btn_live_snapshot)
    ImageView btn_live_snapshot;
    @BindView(R.id.btn_live_listen)
    ImageView btn_live_listen;
    @BindView(R.id.btn_microphone)
    ImageView btn_microphone;
    @BindView(R.id.btn_live_record)
    ImageView btn_live_record;
    @BindView(R.id.resolution_ratio)
    ImageView resolution_ratio;
    @BindView(R.id.btn_live_exit)
    ImageView btn_live_exit;
    @BindView(R.id.btn_live_fullscreen)
    ImageView btn_live_fullscreen;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    /**
     * Loading spinner shown by showLoadingView and hidden by dismissLoadingView; it is bound to
     * R.id.img_shade, which is a different view id from the one behind img_shade above.
     */
    @BindView(R.id.img_shade)
    ImageView mIvLoading2;
    @BindView(R.id.humanRectView)
    HumanRectView humanRectView;
    ImageView detailMonitorTagIv;
    @BindView(R.id.prs_loading)
    ProgressBar prs_loading;
    @BindView(R.id.lay_live_tools_bottom)
    LinearLayout lay_live_tools_bottom;
    @BindView(R.id.ai_prevention_floating_btn)
    DragFloatActionButton mShoutBtn;
    @BindView(R.id.txt_recording)
    TextView txt_recording;
    @BindView(R.id.iv_recording)
    ImageView mIvRecording;
    @BindView(R.id.ll_alarm)
    LinearLayout ll_alarm;
    @BindView(R.id.iv_alarm)
    ImageView iv_alarm;
    @BindView(R.id.iv_alarm_mark)
    ImageView iv_alarm_mark;
    private boolean isListening = false;
    private boolean isTalking = false;
    /**
     * Holds one of the RECORDING_STATUS_* values. clickRecording moves it only between NONE and
     * ING, and the talk button code compares it against the literal 2, which equals
     * RECORDING_STATUS_ING.
     */
    private int mRecordingState = 0;
    private static final int RECORDING_STATUS_NONE = 0;
    private static final int RECORDING_STATUS_LOADING = 1;
    private static final int RECORDING_STATUS_ING = 2;
    /**
     * Value passed to setViewVisible on the next plain tap. setViewVisible stores the opposite of
     * what it just applied, so consecutive taps alternate between showing and hiding the toolbars.
     */
    private boolean visible = false;
    HumanReceiver humanReceiver;
    /**
     * Raw screen coordinates of the last single-finger ACTION_DOWN on the monitor; later moves
     * further than 40 px from here count as a drag, not a tap.
     */
    private float action_down_x = 0.0F;
    private float action_down_y = 0.0F;
    float lastX;
    float lastY;
    /**
     * 0 means no light control. getLightModel sets 1 to 4 from the camera's supported commands,
     * and the value decides which IO reply is cached and which radio group showLight displays.
     */
    private int lightModel = 0;
    /**
     * Cached light state read from the camera. Only the structure matching lightModel is filled,
     * and showLight both preselects from it and edits it before sending it back.
     */
    private VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO light_info;
    private VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT light_info_ext;
    private VelreViaDefines.ABSOLUTE_LIGHT_TYPE abs_light;
    private VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT audible_alarm;
    /**
     * True while camera audio listening has been started through startListening. It is cleared
     * wherever stopListening is called, and clickRecording and clickListen use it to decide
     * whether audio is already flowing.
     */
    private boolean mVoiceIsTran = false;
    /**
     * Set to 1 by onBackPressed just before finishing.
     */
    private int action = 0;
    /**
     * True after the user flips a mirror or flip switch. The next display-settings reply is then
     * written back with the new values instead of opening the popup, and the flag is cleared
     * afterwards.
     */
    private boolean isMF = false;
    /**
     * Local record of whether the camera's ring alarm is on. It is toggled on each ring-set reply,
     * loaded from the ring-query reply, and checked in onPause to switch the ring off.
     */
    private boolean isRing = false;
    /**
     * True from switchVideoQuality's disconnect until session state 4 arrives, so the state-0
     * report caused by that deliberate disconnect does not finish the activity.
     */
    private boolean mIsSwitchResolution = false;
    /**
     * Toasts from snapshot success, failure and missing storage, kept so onPause can cancel any
     * still on screen.
     */
    private List<Toast> toastList1 = new ArrayList<>();
    private List<Toast> toastList2 = new ArrayList<>();
    private List<Toast> toastList3 = new ArrayList<>();
    /**
     * Path of the current recording segment. It is rewritten by the segment timer thread, and
     * after recording stops a file of at most 1024 bytes at this path is deleted.
     */
    protected String recordFile;
    /**
     * Reused rectangle list; humanRectHandler clears and refills it for every human-area message
     * before passing it to humanRectView.
     */
    private List<HumanRect> humanRects = new ArrayList<>();
    float move_x;
    float move_y;
    /**
     * Finger spread from the last accepted pinch step, on each axis and as a diagonal in
     * nLenStart; onTouch compares new spreads against these.
     */
    int xlenOld;
    int ylenOld;
    double nLenStart = 0.0;
    /**
     * Gate for forwarding human-area data. It is set when the frame-size reply arrives and cleared
     * on pause and on a quality change, so rectangles are only scaled against a known frame size.
     */
    private boolean receiveHumanParams = false;
    /**
     * Broadcast action shared by the sender in handReceiveIoCtrlSuccess and the filter registered
     * in getData.
     */
    private String HUMANTAG = "human.receiver";
    /**
     * Size change of the last pinch step, computed in resetMonitorSize from the finger distance.
     */
    int moveX;
    int moveY;
    /**
     * Last display settings read from the camera, null until the first reply. clickMirrorFlip
     * returns early while it is null.
     */
    VelreViaDefines.HI_P2P_S_DISPLAY display_param = null;
    protected int mirrorChecked;
    protected int filpChecked;
    /**
     * Video frame width and height from the frame-size reply; each HumanRect is built with them so
     * rectangles can be scaled to the view.
     */
    private int monitor_width;
    private int monitor_height;
    /**
     * Timer and task that roll recording segments; they are cancelled when recording stops, on
     * pause and on a quality change seen in session state 4.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Receives message 0 when playback starts and switches listening on automatically, provided
     * audio and storage permissions are granted.
     */
    Handler startShoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (camera == null) break;
                    btn_live_listen.setImageResource(R.drawable.camhi_live_select_speaker);
                    // On API 23 and above both permissions are required; without either one the
                    // settings dialog is shown and listening stays off.
                    if (HiDataValue.ANDROID_VERSION >= 23
                            && (!checkPermission(Manifest.permission.RECORD_AUDIO) || !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        showAlertDialog();
                    } else {
                        camera.startListening();
                        mVoiceIsTran = true;
                        isListening = true;
                    }
                    break;
            }
        }

    };
    /**
     * Main-thread dispatcher for the three SDK callbacks. Each what code is set by exactly one of
     * callbackState, receiveSessionState and receiveIOCtrlData, so UI work always runs here and
     * never on the SDK thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // play state reported by callbackState
                case -2147483647:
                    // Re-enables the toolbar icons that switchVideoQuality disables, for any
                    // play-state report.
                    setViewWhetherClick(true);
                    Bundle data = msg.getData();
                    // "command" carries the first int argument of callbackState; the other two
                    // values in the bundle are not read here.
                    int command = data.getInt("command");
                    switch (command) {
                        // Command 0 is the case where the spinner is removed and automatic
                        // listening is requested through startShoutHandler.
                        case 0:
                            dismissLoadingView();
                            startShoutHandler.sendEmptyMessage(0);
                            // Grabs a 640 by 352 frame once per instance and saves it as the
                            // camera's thumbnail; a null frame or an exception leaves
                            // isSaveSnapshot false, so the next command 0 tries again.
                            if (!isSaveSnapshot) {
                                Bitmap snapshot = null;
                                try {
                                    if (camera != null) {
                                        snapshot = camera.getSnapshot_EXT(1, 640, 352);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (snapshot != null) {
                                    saveSnapshot(snapshot);
                                    isSaveSnapshot = true;
                                }
                            }
                            break;
                        // Command 5 resets the recording state and UI, stops the blinking dot by
                        // clearing mHandler, and removes a near-empty segment file.
                        case 5:
                        {
                            Log.i("tedu", "--本地录像错误--");
                            mRecordingState = RECORDING_STATUS_NONE;
                            txt_recording.setVisibility(View.GONE);
                            mIvRecording.setVisibility(View.GONE);
                            // Clearing mHandler with null removes the pending blink message 110,
                            // and with it any other message still queued there.
                            mHandler.removeCallbacksAndMessages(null);
                            if (!TextUtils.isEmpty(recordFile)) {
                                File file = new File(recordFile);
                                // A segment of at most 1024 bytes is treated as empty: a 900-byte
                                // file is deleted, while a 2048-byte file is kept.
                                if (file.length() <= 1024 && file.isFile() && file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                        break;
                    }
                    break;

                // session state reported by receiveSessionState
                case -1879048191:

                    // arg1 is the resultCode from receiveSessionState.
                    switch (msg.arg1) {
                        // State 0 closes the page unless a resolution switch is in progress. There
                        // is no break, so execution continues into case 5 and also stops the live
                        // show and listening.
                        case 0:
                            if (!mIsSwitchResolution) {
                                finish();
                            }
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
                        // State 4 ends a resolution switch. If the camera's quality now differs
                        // from the saved one, the running recording is stopped and its timer
                        // cancelled before the live show restarts at the new quality.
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
                            // startLiveShow runs on a worker thread here and in the other places
                            // where it is called.
                            new Thread() {
                                public void run() {
                                    camera.startLiveShow(camera.getVideoQuality(), mMonitor);
                                }
                            }.start();
                            break;
                    }
                    // Runs for every session state, including those not matched above, so any
                    // state that leaves the camera at connect state 4 also starts playback.
                    onCameraStateChange();
                    break;


                // IO control result reported by receiveIOCtrlData
                case -1879048189:
                    // receiveIOCtrlData puts the session channel in arg1, used here as the
                    // command, and av_index in arg2, used as the result. Zero counts as success,
                    // and -1 is handled only for command 33027, where a toast appears when
                    // mFlagPreset is 1.
                    if (msg.arg2 == 0) {
                        handReceiveIoCtrlSuccess(msg);
                    } else if (msg.arg2 == -1 && msg.arg1 == 33027) {
                        if (LiveViewModel.getInstance().mFlagPreset == 1) {
                            HiToast.showToast(AiFloodPreventionDetailActivity.this, getString(R.string.tip_preset_fail));
                        }
                    }
                    break;
            }
        }

        // Parses a successful reply by command number. Light replies are kept only when they match
        // lightModel, so at most one light structure is refreshed for the light type getLightModel
        // chose.
        private void handReceiveIoCtrlSuccess(Message msg) {
            MyCamera camera = (MyCamera) msg.obj;
            byte[] dataBuf = msg.getData().getByteArray("data");
            int sstType = msg.arg1;
            switch (sstType) {
                case 33027:
                    if (LiveViewModel.getInstance().mFlagPreset == 1) {

                        HiToast.showToast(AiFloodPreventionDetailActivity.this, getString(R.string.tips_preset_set_btn));
                    }

                    break;

                // Each light reply is paired with one lightModel value: 16678 with 2, 16682 with
                // 1, 16766 with 3 and 16790 with 4, matching the requests sent in getLightModel.
                case 16678:
                    if (lightModel != 2) break;
                    light_info = new VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO(dataBuf);
                    break;

                case 16682:
                    if (lightModel != 1) break;
                    light_info_ext = new VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT(dataBuf);
                    break;

                case 16766:
                    if (lightModel != 3) break;
                    abs_light = new VelreViaDefines.ABSOLUTE_LIGHT_TYPE(dataBuf);
                    break;
                case 16790:
                    Log.e("TAG", "handReceiveIoCtrlSuccess==" + lightModel);
                    if (lightModel != 4) break;
                    audible_alarm = new VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT(dataBuf);
                    break;
                // Display-settings reply. With isMF set it is a read-modify-write: the fresh reply
                // keeps its other fields, the stored mirror and flip values replace its own, and
                // it is sent back as 12550. Otherwise the reply is cached and the mirror and flip
                // popup opens.
                case 12549:
                    if (isMF) {
                        if (display_param != null) {
                            dismissLoadingView();
                            display_param = new VelreViaDefines.HI_P2P_S_DISPLAY(dataBuf);
                            display_param.u32Mirror = mirrorChecked;
                            display_param.u32Flip = filpChecked;
                            camera.sendIOCtrl(12550, display_param.parseContent());
                        }
                    } else {
                        if (dataBuf != null) {
                            display_param = new VelreViaDefines.HI_P2P_S_DISPLAY(dataBuf);
                        }
                        mirrorChecked = display_param.u32Mirror;
                        filpChecked = display_param.u32Flip;
                        clickMirrorFlip(btn_live_mirror_flip);
                    }
                    // Cleared in both branches so only the reply right after a switch change is
                    // written back.
                    isMF = false;
                    break;

                // Audio-attribute reply, requested whenever playback is started from a connected
                // camera. It is answered at once with 12562, reusing the reply's enable, stream
                // and type fields and passing the fixed values 0, 1, 35 and 100.
                case 12561:
                    audio_attr = new VelreViaDefines.HI_P2P_S_AUDIO_ATTR(dataBuf);
                    camera.sendIOCtrl(12562, VelreViaDefines.HI_P2P_S_AUDIO_ATTR.parseContent(0, audio_attr.u32Enable, audio_attr.u32Stream, audio_attr.u32AudioType, 1, 35, 100));
                    break;
                // Frame-size reply: two little-endian ints at byte offsets 4 and 8. For example,
                // 1920 and 1080 are accepted, while a width of 0 or 6000 closes the page with a
                // toast. Either way the values are stored and receiveHumanParams becomes true.
                case 4097:
                    receiveHumanParams = true;
                    int width = Packet.byteArrayToInt_Little(dataBuf, 4);
                    int height = Packet.byteArrayToInt_Little(dataBuf, 8);
                    monitor_width = Packet.byteArrayToInt_Little(dataBuf, 4);
                    monitor_height = Packet.byteArrayToInt_Little(dataBuf, 8);
                    if (width <= 0 || height <= 0 || width > 5000 || height > 5000) {
                        finish();
                        HiToast.showToast(AiFloodPreventionDetailActivity.this, getString(R.string.tips_open_video_fail));
                    }
                    break;
                // Human-area data is forwarded only after the frame size is known; the same byte
                // array is sent under the "DATA" extra.
                case 61446:
                    // human area data is handed to HumanReceiver
                    if (receiveHumanParams) {
                        Intent intent = new Intent(HUMANTAG);
                        intent.putExtra("DATA", dataBuf);
                        sendBroadcast(intent);
                    }
                    break;
                // The ring-set reply flips isRing whatever its content, so the icon follows each
                // request that was acknowledged.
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
                // The ring-query reply sets the icon from its enable field; isRing is only set to
                // true here, never cleared.
                case 16759:
                    VelreViaDefines.HI_P2P_RING_Fun ring_fun = new VelreViaDefines.HI_P2P_RING_Fun(dataBuf);
                    if (ring_fun.enable == 1) {
                        isRing = true;
                        iv_alarm_mark.setVisibility(View.VISIBLE);

                        startFrameAnimation(iv_alarm_mark);
                        iv_alarm.setSelected(true);
                    } else {
                        iv_alarm_mark.setVisibility(View.GONE);
                        iv_alarm.setSelected(false);
                    }
                    break;
            }
        }
    };
    private long preHumanTime;
    private Timer mTimer;
    private TimerTask mTask;
    private long oldClickTime;
    private VelreViaDefines.HI_P2P_S_AUDIO_ATTR audio_attr;

    /**
     * Direct-connection entry: initData passes these credentials to initShoutCamera, and no server
     * data is loaded on this path.
     */
    public static void startDetailActivity(Context context, String uid, String nike, String userName, String password) {
        Intent intent = new Intent(context, AiFloodPreventionDetailActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(NIKE, nike);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(PASSWORD, password);
        context.startActivity(intent);
    }

    /**
     * Server-driven entry: initData loads the detail model for this id and then connects the
     * camera it names.
     */
    public static void startDetailActivity(Context context, String cameraId) {
        Intent intent = new Intent(context, AiFloodPreventionDetailActivity.class);
        intent.putExtra(CAMERA_ID, cameraId);
        context.startActivity(intent);
    }


    /**
     * EventBus registration here is paired with the unregister in onDestroy. ButterKnife must bind
     * before any bound view is used below.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // lightModel is still 0 on a new instance, so the light layout starts hidden.
        btn_live_light_layout.setVisibility(this.lightModel == 0 ? View.GONE : View.VISIBLE);
        // humanRectView is sized to the full display in pixels, so rectangle coordinates are laid
        // out against the whole screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        humanRectView.setLayoutParams(layoutParams);
        btn_live_exit.setVisibility(View.INVISIBLE);
        btn_live_fullscreen.setVisibility(View.VISIBLE);
        SystemBarTintUtils.setStatusBarColor(this, getResources().getColor(R.color.ai_prevention_titlebar_bg));
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.ai_prevention_title);
        mTitleBar.setTitleBarBackground(R.color.ai_prevention_titlebar_bg);

        resetCameraImgSize();
    }

    /**
     * Forces the toolbar icons to 25 dp squares. The seven icons share one LinearLayout params
     * object, while the fullscreen icon sits in a RelativeLayout and so needs its own params,
     * centred in its parent.
     */
    private void resetCameraImgSize() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(YhzxApplication.getInstance(), 25), ScreenUtil.dp2px(YhzxApplication.getInstance(), 25));
        btn_live_mirror_flip.setLayoutParams(layoutParams);
        btn_live_zoom_focus.setLayoutParams(layoutParams);
        btn_live_preset.setLayoutParams(layoutParams);
        btn_live_listen.setLayoutParams(layoutParams);
        btn_live_snapshot.setLayoutParams(layoutParams);
        btn_live_record.setLayoutParams(layoutParams);
        resolution_ratio.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(YhzxApplication.getInstance(), 25), ScreenUtil.dp2px(YhzxApplication.getInstance(), 25));
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_live_fullscreen.setLayoutParams(layoutParams1);
        btn_microphone.setVisibility(View.GONE);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_ai_flood_prevention_detail;
    }

    /**
     * Both extras may be present, and then both paths run. The UID path connects directly, and the
     * CAMERA_ID path loads the server data with refreshAllData true so the camera is attached as
     * well.
     */
    @Override
    public void initData() {
        if (getIntent().hasExtra(UID)) {
            uid = getIntent().getStringExtra(UID);
            nike = getIntent().getStringExtra(NIKE);
            userName = getIntent().getStringExtra(USERNAME);
            password = getIntent().getStringExtra(PASSWORD);
            initShoutCamera(nike, userName, password, uid);
        }
        if (getIntent().hasExtra(CAMERA_ID)) {
            cameraId = getIntent().getStringExtra(CAMERA_ID);
            getAiFloodPreventionData(true);
        }
    }

    /**
     * Filled from the launch intent; uid is overwritten in setDetailViewData when a new MyCamera
     * is created from server data.
     */
    String cameraId, uid, nike, userName, password;

    /**
     * With refreshAllData true the camera is looked up or created and connected. With false only
     * the lists, place and counts are refreshed, as after returning from the unhandled screen or
     * after createRecord. A null model is ignored, and the loading dialog is hidden on completion.
     */
    private void getAiFloodPreventionData(boolean refreshAllData) {
        showLoadding();

        RetrofitFactory.getInstance().getAiFloodPreventionDetailData(cameraId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AiFloodPreventionDetailModel>(this) {
                    @Override
                    protected void onHandleSuccess(AiFloodPreventionDetailModel model) {
                        if (model != null) {
                            mDetailModel = model;
                            setDetailViewData(refreshAllData);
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

    AiFloodPreventionDetailModel mDetailModel;

    /**
     * Matches the server's live camera uid against the global HiDataValue.CameraList; if several
     * entries match, the last one wins. Without a match a new MyCamera is created, saved to the
     * database and global list, and connected, and playback then starts from the session callback
     * through onCameraStateChange.
     */
    private void setDetailViewData(boolean refreshAllData) {
        if (mDetailModel.getCamera() != null) {
            if (refreshAllData) {
                showLoadingView();
                for (int i = 0; i < HiDataValue.CameraList.size(); i++) {
                    MyCamera myCamera = HiDataValue.CameraList.get(i);
                    if (myCamera.uid.equals(mDetailModel.getCamera().getLiveCameraUid())) {
                        this.camera = myCamera;
                    }
                }
                if (camera == null) {
                    // The uid from HiTools.handUid is used when it is non-empty; otherwise the raw
                    // server uid is kept.
                    String uidTrueValue = HiTools.handUid(mDetailModel.getCamera().getLiveCameraUid());
                    if (TextUtils.isEmpty(uidTrueValue)) {
                        uidTrueValue = mDetailModel.getCamera().getLiveCameraUid();
                    }
                    this.uid = uidTrueValue;
                    // Empty server credentials fall back to "admin" for both the account and the
                    // password.
                    String camera_adm = TextUtils.isEmpty(mDetailModel.getCamera().getLiveCameraADM()) ? "admin" : mDetailModel.getCamera().getLiveCameraADM();
                    String camera_pw = TextUtils.isEmpty(mDetailModel.getCamera().getLiveCameraPW()) ? "admin" : mDetailModel.getCamera().getLiveCameraPW();
                    camera = new MyCamera(getApplicationContext(), mDetailModel.getCamera().getName(), uid, camera_adm, camera_pw);
                    camera.saveInDatabase(this);
                    camera.saveInCameraList();
                    camera.registerIOSessionListener(this);
                    camera.setVideoQuality(0);
                    camera.connect();
                } else {
                    // An already connected camera (state 4) gets the audio request and starts
                    // playing at once. A camera at state 0 is reconnected, and any other state
                    // only gets the listener, so playback waits for the next session report.
                    if (camera.getConnectState() == 4) {
                        camera.sendIOCtrl(12561, null);
                        camera.setVideoQuality(0);
                        startPlayCamera();
                    } else if (camera.getConnectState() == 0) {
                        camera.registerIOSessionListener(this);
                        camera.setVideoQuality(0);
                        camera.connect();
                    } else {
                        camera.registerIOSessionListener(this);
                    }
                }
            }
        }
        // Each list shows its RecyclerView when non-empty and its placeholder text otherwise; the
        // RecyclerView is left as it was when the list is empty.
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
        // Province, city and area are joined with no separator.
        armingPositionTv.setText(mDetailModel.getProvince() + mDetailModel.getCity() + mDetailModel.getArea());
        watchNameTv.setText(mDetailModel.getToDayMemberName());
        aiFloodPreventionDetailProcessedTv.setText(String.format(getResources().getString(R.string.ai_detail_processed), mDetailModel.getHandledNum()));
        aiFloodPreventionDetailProcessTv.setText(String.format(getResources().getString(R.string.ai_detail_process), mDetailModel.getUnHandledNum()));
    }

    /**
     * Installs a new horizontal LayoutManager and adapter on every call, replacing whatever the
     * RecyclerView showed before.
     */
    private void showImagesRv(RecyclerView recyclerView, List<AiDefenceCameraRecordModel> aiDefenceCameraImages) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new AiFloodPreventionDetailRvImgAdapter(this, aiDefenceCameraImages));
    }

    /**
     * The monitor and the floating talk button both route to onTouch; the toolbar icons route to
     * onClick.
     */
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
     * The unhandled screen is opened for a result so that handling records there can refresh the
     * counts here; the handled screen is opened without one.
     */
    @OnClick({R.id.ai_flood_prevention_detail_process_tv, R.id.ai_flood_prevention_detail_processed_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ai_flood_prevention_detail_process_tv:
                Intent intent = new Intent(this, AiFloodPreventionUnHandledActivity.class);
                intent.putExtra(CAMERA_ID, cameraId);
                startActivityForResult(intent, PROCESS_REQUEST);
                break;
            case R.id.ai_flood_prevention_detail_processed_tv:
                Intent intent2 = new Intent(this, AiFloodPreventionHandledActivity.class);
                intent2.putExtra(CAMERA_ID, cameraId);
                startActivity(intent2);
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
     * Called from handler after every session state. Only connect state 4 triggers the audio
     * request and startPlayCamera, so repeated state-4 reports start playback again.
     */
    @Override
    public void onCameraStateChange() {
        if (camera != null) {
            if (camera.getConnectState() == 4) {
                camera.sendIOCtrl(12561, null);
                startPlayCamera();
            }
        }
    }


    /**
     * Registers both listeners and records the current quality, which session state 4 later
     * compares with the camera's quality to spot a resolution change. It then queries the light
     * state, binds the monitor, prepares human-area handling and starts the live show off the main
     * thread.
     */
    private void startPlayCamera() {
        {
            camera.registerIOSessionListener(this);
            camera.registerPlayStateListener(this);

            mCameraVideoQuality = camera.getVideoQuality();
        }

        HiTools.cameraWhetherNull(this, camera);
        getLightModel();
        Log.e("TAG", "lightModel==" + lightModel);
        mMonitor.setCamera(camera);
        if (camera != null)
            camera.setLiveShowMonitor(mMonitor);
        showLoadingView();
        getData();
        new Thread() {
            public void run() {
                camera.startLiveShow(camera.getVideoQuality(), mMonitor);
            }
        }.start();
    }

    /**
     * Re-registers HumanReceiver, unregistering any earlier instance so broadcasts are not handled
     * twice. It builds a fresh timer and task that clear the rectangles once no data has arrived
     * for more than 1000 ms. The task is not scheduled here; HumanReceiver schedules it when
     * preHumanTime is 0.
     */
    private void getData() {
        if (humanReceiver != null) {
            unregisterReceiver(humanReceiver);
        }
        humanReceiver = new HumanReceiver();
        IntentFilter human_filter = new IntentFilter();
        human_filter.addAction(HUMANTAG);
        registerReceiver(humanReceiver, human_filter);

        // Cancelling the old timer also resets preHumanTime to 0, so the next human-area broadcast
        // schedules the new task.
        if (mTimer != null) {
            mTimer.cancel();
            preHumanTime = 0;
        }
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                AiFloodPreventionDetailActivity.this.runOnUiThread(new Runnable() {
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
     * Five frames of 100 ms each, looped, give a 500 ms cycle set as the view's background.
     */
    private void startFrameAnimation(ImageView image) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.alarm_1), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.alarm_2), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.alarm_3), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.alarm_4), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.alarm_5), 100);
        image.setBackground(animationDrawable);
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }


    /**
     * Checks supported commands in priority order 16790, 16766, 16682, 16678 and requests the
     * current state for the first one found. The reply is cached in handReceiveIoCtrlSuccess. If
     * none is supported, lightModel keeps its previous value.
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
    }

    /**
     * Applies flg to both toolbars and stores its inverse in visible, so the next tap passes the
     * opposite value.
     */
    private void setViewVisible(boolean flg) {
        linearLayout1.setVisibility(flg ? View.VISIBLE : View.GONE);
        lay_live_tools_bottom.setVisibility(flg ? View.VISIBLE : View.GONE);
        visible = !flg;
    }

    /**
     * Restarts the live show and listeners after returning to the page. While camera is still
     * null, before server data or initShoutCamera has set it, nothing happens here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null) {
            {
                new Thread() {
                    public void run() {
                        camera.startLiveShow(camera.getVideoQuality(), mMonitor);
                    }
                }.start();

                camera.registerIOSessionListener(this);
                camera.registerPlayStateListener(this);
            }
        }
    }

    /**
     * Turns the ring off on the camera if it is on and stops human-data forwarding. It cancels the
     * segment timer, then stops the live show and unregisters both listeners so no callback
     * reaches this paused page.
     */
    @Override
    public void onPause() {
        cancelToast(toastList1);
        cancelToast(toastList2);
        cancelToast(toastList3);
        super.onPause();
        receiveHumanParams = false;
        mVoiceIsTran = false;
        if (isRing)
            camera.sendIOCtrl(16758, VelreViaDefines.HI_P2P_RING_Fun.parseContent(0));
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (camera != null) {
            camera.stopLiveShow();
            camera.unregisterPlayStateListener(this);
            camera.unregisterIOSessionListener(this);
        }

        if (action == 1) {

        }

    }

    /**
     * Cancels every toast in the list, skipping null entries.
     */
    private void cancelToast(List<Toast> list) {
        Toast toast;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                toast = list.get(i);
                if (toast != null) {
                    toast.cancel();
                }
            }
        }
    }


    /**
     * Stops listening and disconnects the camera, drops all pending handler work and closes any
     * open popup. The receiver is unregistered inside a try because it may never have been
     * registered, and unregisterReceiver throws in that case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (camera != null) {
            camera.stopListening();
            camera.disconnect(1);
        }
        mVoiceIsTran = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        HiLog.e("----------------------LiveViewActivity onDestroy--------------------------");
        if (mPopupWindow != null)
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTask = null;
        }
        try {
            unregisterReceiver(humanReceiver);
        } catch (Exception ex) {
        }
    }

    /**
     * Marks the exit as a back press and closes the page.
     */
    @Override
    public void onBackPressed() {
        action = 1;
        finish();
    }


    /**
     * Runs on an SDK thread. Reports from other cameras are dropped by reference comparison, and
     * the three ints are packed under "command", "width" and "height" for handler.
     */
    @Override
    public void callbackState(HiCamera camera, int resolution, int bitRate, int framRate) {
        if (camera != this.camera) return;
        Bundle data = new Bundle();
        data.putInt("command", resolution);
        data.putInt("width", bitRate);
        data.putInt("height", framRate);
        Message msg = handler.obtainMessage();
        msg.what = -2147483647;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Forwards this camera's session state to handler in arg1, with the camera in obj.
     */
    @Override
    public void receiveSessionState(HiCamera camera, int resultCode) {
        if (this.camera != camera) return;

        Message msg = handler.obtainMessage();
        msg.what = -1879048191;
        msg.arg1 = resultCode;
        msg.obj = camera;
        handler.sendMessage(msg);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Writes the frame on a background thread to the app-named folder under android/data on
     * external storage, using the camera uid as the file name, and sets it as the camera's
     * in-memory snapshot. The "camera_init_end" broadcast is sent even when storage is not
     * mounted.
     */
    private void saveSnapshot(final Bitmap frame) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    File file0 = new File(Environment
                            .getExternalStorageDirectory().getAbsolutePath()
                            + "/");
                    File account_file = new File(file0.getAbsolutePath()
                            + "/android/data/" + getResources().getString(R.string.app_name));
                    if (file0.exists() == false)
                        file0.mkdirs();
                    if (account_file.exists() == false)
                        account_file.mkdirs();

                    HiTools.saveBitmap(frame, account_file.getAbsolutePath()
                            + "/" + camera.getUid());
                    HiLog.v(account_file.getAbsolutePath() + "/" + camera.getUid());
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


    /**
     * Pinch zoom. len is the current finger distance; moveX is half of it, and moveY is scaled by
     * the screen aspect. Example with a 1080 by 608 screen and len 400: moveX is 200 and moveY is
     * 112, so zooming in shifts left by 100 and bottom by 56 and grows the view to 1280 by 720.
     * Growth stops once either side passes twice the screen size.
     */
    private void resetMonitorSize(boolean larger, double len) {
        if (mMonitor.height == 0 && mMonitor.width == 0)
            initMatrix(mMonitor.screen_width, mMonitor.screen_height);
        moveX = (int) (len / 2);
        double s = mMonitor.screen_height;
        moveY = (int) (len * s / mMonitor.screen_width / 2);
        if (larger) {
            HiLog.e(" larger and larger ");
            if (mMonitor.width > mMonitor.screen_width * 2
                    || mMonitor.height > mMonitor.screen_height * 2) {

            } else {
                mMonitor.left -= moveX / 2;
                mMonitor.bottom -= moveY / 2;
                mMonitor.width += moveX;
                mMonitor.height += moveY;
            }
        } else {
            HiLog.e(" smaller and smaller ");
            mMonitor.left += moveX / 2;
            mMonitor.bottom += moveY / 2;
            mMonitor.width -= moveX;
            mMonitor.height -= moveY;
        }
        // Any gap, where the view is smaller than the screen or shifted past its origin, snaps
        // back to the unzoomed full-screen matrix.
        if (mMonitor.left > 0 || mMonitor.width < mMonitor.screen_width
                || mMonitor.height < mMonitor.screen_height
                || mMonitor.bottom > 0) {
            initMatrix(mMonitor.screen_width, mMonitor.screen_height);
        }

        HiLog.e("mMonitor.left=" + mMonitor.left + " mMonitor.bottom="
                + mMonitor.bottom + "\n mMonitor.width=" + mMonitor.width
                + " mMonitor.height=" + mMonitor.height);

        // State 1 marks a zoomed view; HumanReceiver skips drawing rectangles while this holds.
        if (mMonitor.width > mMonitor.screen_width)
            mMonitor.setState(1);
        else
            mMonitor.setState(0);
        mMonitor.setMatrix(mMonitor.left, mMonitor.bottom, mMonitor.width,
                mMonitor.height);
    }

    /**
     * Resets the monitor matrix to the unzoomed origin and the given size.
     */
    private void initMatrix(int x, int y) {
        mMonitor.left = 0;
        mMonitor.bottom = 0;
        mMonitor.width = x;
        mMonitor.height = y;

    }

    private PopupWindow mPopupWindow;

    /**
     * Every action requires a camera. Listen, record and snapshot first check runtime permissions
     * on API 23 and above and show the settings dialog instead of acting when one is missing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_live_fullscreen:
                if (null != camera) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", camera.getUid());
                    bundle.putString("rfType", camera.getNikeName());
                    bundle.putBoolean("ai_prevention", true);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(this, LiveViewActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_live_light:
                if (null != camera) {
                    showLight((ImageView) v);
                }
                break;
            case R.id.btn_live_listen:
                if (null != camera) {
                    if (HiDataValue.ANDROID_VERSION >= 23
                            && (!checkPermission(Manifest.permission.RECORD_AUDIO) || !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        showAlertDialog();
                        return;
                    }
                    clickListen((ImageView) v);
                }
                break;
            case R.id.btn_live_mirror_flip:
                if (null != camera) {
                    // Only requests the display settings; the popup opens in
                    // handReceiveIoCtrlSuccess when the reply arrives.
                    camera.sendIOCtrl(12549, null);
                }
                break;
            case R.id.btn_live_preset:
                if (null != camera) {
                    setUpPreset((ImageView) v);
                }
                break;

            case R.id.btn_live_record:
                if (null != camera) {
                    if (HiDataValue.ANDROID_VERSION >= 23
                            && !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showAlertDialog();
                        return;
                    }
                    clickRecording((ImageView) v);
                }
                break;
            case R.id.btn_live_snapshot:
                if (null != camera) {
                    if (HiDataValue.ANDROID_VERSION >= 23
                            && (!checkPermission(Manifest.permission.CAMERA) || !checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        showAlertDialog();
                        return;
                    }
                    clickSnapshot();
                }
                break;

            case R.id.btn_live_zoom_focus:
                if (null != camera) {
                    clickZoomFocus((ImageView) v);
                }
                break;
            case R.id.iv_alarm:
                if (null != camera) {
                    // Sends the opposite of the current ring state: 0 when the ring is on, 1 when
                    // it is off. The icon changes when the reply comes back.
                    int isRing = this.isRing ? 0 : 1;
                    camera.sendIOCtrl(16758, VelreViaDefines.HI_P2P_RING_Fun.parseContent(isRing));
                }
                break;
            case R.id.resolution_ratio:
                if (null != camera) {
                    // Quality can only be changed while connected, because switchVideoQuality
                    // disconnects and reconnects.
                    if (camera.getConnectState() == 4) {
                        clickRatio((ImageView) v);
                    }
                }
                break;

        }
    }

    /**
     * The positive button opens the system Settings app's application manager by explicit class
     * name; cancel just closes the dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.tips_no_permission));
        builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Opens a 200 dp popup whose key handling is delegated to LiveViewModel.handKeyBoard. With
     * NO_GRAVITY it is placed 20 dp left of the icon, at a y of 90 dp minus the icon's screen y.
     */
    private void setUpPreset(ImageView v) {
        View view = getLayoutInflater().inflate(R.layout.popup_preset_key, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(view);
        // The literal 00000000 is octal zero, which gives a fully transparent background.
        ColorDrawable dw = new ColorDrawable(00000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(HiTools.dip2px(this, 200));
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        int xPos = -HiTools.dip2px(this, 20);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int yPos = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + xPos, yPos - location[1]);
        LiveViewModel.getInstance().handKeyBoard(this, view, camera);

    }

    /**
     * True only when the permission is currently granted.
     */
    private boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On the monitor, two pointers drive pinch zoom and one pointer separates a tap, which toggles
     * the toolbars, from a drag. On the talk button it drives push-to-talk. The method returns
     * false except after an accepted pinch step, so the views keep their own touch handling.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        if (arg0.getId() == R.id.monitor_live_view) {
            int pointerCount = event.getPointerCount();
            if (((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)
                    && 2 == pointerCount) {
                mMonitor.setTouchMove(2);
                for (int indext = 0; indext < pointerCount; ++indext) {
                    float x = event.getX(indext);
                    float y = event.getY(indext);
                    Point point = new Point((int) x, (int) y);
                }
                // Records the starting spread. For example, fingers at x 100 and 400 on the same
                // row give xlenOld 300, ylenOld 0 and nLenStart 300.
                xlenOld = Math.abs((int) event.getX(0) - (int) event.getX(1));
                ylenOld = Math.abs((int) event.getY(0) - (int) event.getY(1));
                nLenStart = Math.sqrt((double) xlenOld * xlenOld + (double) ylenOld * ylenOld);

            } else if ((((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE))
                    && 2 == pointerCount) {
                mMonitor.setTouchMove(2);
                for (int indext = 0; indext < pointerCount; ++indext) {
                    float x = event.getX(indext);
                    float y = event.getY(indext);
                    Point point = new Point((int) x, (int) y);
                }
                int xLen = Math.abs((int) event.getX(0) - (int) event.getX(1));
                int yLen = Math.abs((int) event.getY(0) - (int) event.getY(1));
                int spaceX = Math.abs(xLen - xlenOld), spaceY = Math.abs(yLen
                        - ylenOld);

                double nLenEnd = Math.sqrt((double) xLen * xLen + (double) yLen
                        * yLen);
                // Steps under 20 px on both axes are ignored without moving the baseline, so slow
                // pinches add up. From a spread of 300, a spread of 315 is ignored, and 325 zooms
                // in with len 325.
                if (spaceX < 20 && spaceY < 20) {
                    return false;
                }
                if (nLenEnd > nLenStart)
                    resetMonitorSize(true, nLenEnd);
                else
                    resetMonitorSize(false, nLenEnd);

                xlenOld = xLen;
                ylenOld = yLen;
                nLenStart = nLenEnd;
                return true;
            } else if (pointerCount == 1) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Once a pinch (2) or drag (1) has been marked, single-finger moves stop
                        // being checked until the next ACTION_DOWN resets the mark to 0.
                        if (mMonitor.getTouchMove() != 0)
                            break;
                        move_x = event.getRawX();
                        move_y = event.getRawY();

                        if ((Math.abs(move_x - action_down_x) > 40)
                                || (Math.abs(move_y - action_down_y) > 40))
                            mMonitor.setTouchMove(1);
                        break;

                    case MotionEvent.ACTION_DOWN:

                        action_down_x = event.getRawX();
                        action_down_y = event.getRawY();
                        lastX = action_down_x;
                        lastY = action_down_y;

                        mMonitor.setTouchMove(0);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only a touch that never became a drag or pinch counts as a tap.
                        if (mMonitor.getTouchMove() != 0)
                            break;


                        setViewVisible(visible);

                        HiTools.hideVirtualKey(this);
                        break;
                }
            }
        } else if (arg0.getId() == R.id.ai_prevention_floating_btn && camera != null) {
            // When more than five users are on the device, a warning toast appears at most once
            // every 5000 ms. The talk still goes ahead.
            if (camera != null && camera.getDeciveInfo() != null && camera.getDeciveInfo().sUserNum > 5) {
                if (System.currentTimeMillis() - mCurrentTime > 5000) {
                    mCurrentTime = System.currentTimeMillis();
                    ToasUtil.showLong("有负责人正在使用喊话！请稍后");
                }
            }
            int action = event.getAction();
            switch (action) {
                // Press: disables the toolbar and clears the ring icon and flag locally, without
                // sending a command. Presses within 1000 ms of the last accepted one skip starting
                // the talk. Otherwise audio playback is paused while recording, or listening is
                // stopped, before talking starts.
                case MotionEvent.ACTION_DOWN:
                    {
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
                        // ignore presses that follow within one second
                        if (System.currentTimeMillis() - oldClickTime >= 1000) {
                            oldClickTime = System.currentTimeMillis();

                            if (mRecordingState == 2) {
                                camera.PausePlayAudio();
                            } else {
                                camera.stopListening();
                                mVoiceIsTran = false;
                            }

                            camera.startTalk();
                            isTalking = true;
                        }
                    }
                    break;
                // Release: re-enables the toolbar and stops talking. It then resumes playback
                // while recording or restarts listening, so the speaker comes back on after each
                // press.
                case MotionEvent.ACTION_UP:
                    {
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
                        if (mRecordingState == 2) {
                            camera.ResumePlayAudio();
                        } else {
                            camera.startListening();
                            mVoiceIsTran = true;
                            Log.e("live", "111");
                        }
                        isTalking = false;
                    }
                    break;
            }
            // Updates the volume popup after every talk-button event; any failure there is
            // swallowed so it cannot break the touch handling.
            try {
                showTalkingVolume();

            } catch (Exception ex) {
            }
        }

        return false;
    }

    LiveShoutVoicePopWindow voicePopWindow;

    /**
     * Shows the popup below the live view and its level while talking; otherwise it only hides the
     * level of an existing popup.
     */
    private void showTalkingVolume() {
        if (isTalking) {
            if (voicePopWindow == null) {
                voicePopWindow = new LiveShoutVoicePopWindow(this);
            }
            if (!voicePopWindow.isShowing()) {
                voicePopWindow.showAsDropDown(live_view_screen);
            }
            voicePopWindow.showVoice();
        } else {
            if (voicePopWindow != null) {
                voicePopWindow.dismissVoice();
            }
        }
    }


    /**
     * Runs on an SDK thread. Replies from other cameras are dropped, the session channel goes into
     * arg1 as the command, av_index into arg2 as the result, and the payload goes into the bundle
     * under "data".
     */
    @Override
    public void receiveIOCtrlData(final HiCamera camera, final int sessionChannel,
                                  final byte[] data, final int av_index) {
        if (camera != this.camera) return;


        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);

        Message msg = handler.obtainMessage();

        msg.what = -1879048189;
        msg.obj = camera;
        msg.arg1 = sessionChannel;
        msg.arg2 = av_index;

        msg.setData(bundle);
        handler.sendMessage(msg);

    }

    /**
     * Preset slot from 0 to 7, set by the radio group in clickPreset and sent with both the set
     * and call commands.
     */
    private int select_preset = 0;

    /**
     * Builds a preset popup whose eight radio buttons map to slots 0 to 7. "Set" sends 33027 with
     * 24 and the slot and shows a toast right away; "call" sends 33027 with 23 and the slot.
     */
    private void clickPreset(final ImageView v) {
        View contentView = getLayoutInflater().inflate(R.layout.popview_preset, null, false);
        mPopupWindow = new PopupWindow(contentView);

        ColorDrawable dw = new ColorDrawable(00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        int xPos = -HiTools.dip2px(this, 20);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int yPos = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + xPos, yPos - location[1]);

        RadioGroup presetRg = (RadioGroup) contentView.findViewById(R.id.radio_group_preset);
        presetRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_quality_0) {
                    select_preset = 0;
                }
                if (checkedId == R.id.radio_quality_1) {
                    select_preset = 1;
                }
                if (checkedId == R.id.radio_quality_2) {
                    select_preset = 2;
                }
                if (checkedId == R.id.radio_quality_3) {
                    select_preset = 3;
                }
                if (checkedId == R.id.radio_quality_4) {
                    select_preset = 4;
                }
                if (checkedId == R.id.radio_quality_5) {
                    select_preset = 5;
                }
                if (checkedId == R.id.radio_quality_6) {
                    select_preset = 6;
                }
                if (checkedId == R.id.radio_quality_7) {
                    select_preset = 7;
                }
                HiLog.v("onCheckedChanged:" + select_preset);
            }
        });

        Button btn_preset_set = (Button) contentView.findViewById(R.id.btn_preset_set);
        btn_preset_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camera.sendIOCtrl(33027, VelreViaDefines.HI_P2P_S_PTZ_PRESET.parseContent(0, 24, select_preset));
                HiToast.showToast(AiFloodPreventionDetailActivity.this, getString(R.string.tips_preset_set_btn));
            }
        });

        Button btn_preset_call = (Button) contentView.findViewById(R.id.btn_preset_call);
        btn_preset_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camera.sendIOCtrl(33027, VelreViaDefines.HI_P2P_S_PTZ_PRESET.parseContent(0, 23, select_preset));
            }
        });
    }

    /**
     * Opens only when display settings are cached. The switches are preset before their listeners
     * are attached, so preselecting sends nothing. A change stores the choice, requests fresh
     * settings and sets isMF, and the reply handler then writes both stored values back with
     * 12550.
     */
    private void clickMirrorFlip(final ImageView v) {
        if (display_param == null) return;

        View view = getLayoutInflater().inflate(R.layout.popview_mirror_flip, null, false);

        mPopupWindow = new PopupWindow(view);
        ColorDrawable dw = new ColorDrawable(00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);


        int xPos = -HiTools.dip2px(this, 0);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int yPos = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + xPos, yPos - location[1]);

        SwitchButton swFlip = (SwitchButton) view.findViewById(R.id.toggle_flip);
        swFlip.setChecked(display_param.u32Flip == 1 ? true : false);
        swFlip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filpChecked = isChecked == true ? 1 : 0;
                camera.sendIOCtrl(12549, null);
                showLoadingView();
                isMF = true;

            }
        });

        SwitchButton swMirror = (SwitchButton) view.findViewById(R.id.toggle_mirror);
        swMirror.setChecked(display_param.u32Mirror == 1 ? true : false);
        swMirror.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mirrorChecked = isChecked == true ? 1 : 0;
                camera.sendIOCtrl(12549, null);
                showLoadingView();
                isMF = true;
            }
        });

    }


    @Override
    public void callbackPlayUTC(HiCamera camera, int pUTCTime) {

    }

    /**
     * Quality that startPlayCamera or state 4 last saw; state 4 compares it with the camera's
     * quality to tell that a switch happened.
     */
    private int mCameraVideoQuality;
    /**
     * Time in milliseconds of the last multi-user warning, used to space those toasts at least
     * 5000 ms apart.
     */
    double mCurrentTime;

    /**
     * Saves the current frame to Snapshot/<uid>/ under external storage with a time-based file
     * name, creating the folders as needed. On success it adds the image to the gallery and starts
     * the upload; each outcome's toast is kept for onPause.
     */
    private void clickSnapshot() {
        if (null != camera) {
            if (HiTools.isSDCardValid()) {
                Bitmap bitmap;
                File file0 = new File(Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/");

                File file1 = new File(file0.getAbsolutePath()
                        + "/Snapshot/");

                File file2 = new File(file1.getAbsolutePath()
                        + "/" + camera.getUid() + "/");
                if (file0.exists() == false) {
                    file0.mkdirs();
                }
                if (file1.exists() == false) {
                    file1.mkdirs();
                }
                if (file2.exists() == false) {
                    file2.mkdirs();
                }
                String date = HiTools.getFileNameWithTime(0);
                String path = file2.getAbsoluteFile() + "/" + date;

                if (null != camera) {
                    bitmap = camera.getSnapshot();
                } else {
                    bitmap = null;
                }
                if (bitmap != null && HiTools.saveImage(path, bitmap)) {
                    SaveToPhone(path, date);
                    Toast toast = Toast.makeText(this, getText(R.string.tips_snapshot_success), Toast.LENGTH_SHORT);
                    toast.show();
                    toastList1.add(toast);
                } else {
                    Toast toast = Toast.makeText(this, getText(R.string.tips_snapshot_failed), Toast.LENGTH_SHORT);
                    toast.show();
                    toastList2.add(toast);
                }
            } else {
                Toast toast = Toast.makeText(this, getText(R.string.tips_no_sdcard).toString(), Toast.LENGTH_SHORT);
                toast.show();
                toastList3.add(toast);
            }
        }
    }



    /**
     * Runs on a worker thread. A MediaStore insert failure is only logged, and the media scan
     * broadcast and upload still go ahead.
     */
    private void SaveToPhone(final String path, final String date) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), path, date, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                startCreateOperate(path);
            }
        }).start();
    }

    /**
     * Hops back to the UI thread and uploads the single path through ossUploadFile, whose result
     * returns to mHandler under imageWhat.
     */
    private void startCreateOperate(String paths) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> pathsList = new ArrayList<>();
                pathsList.add(paths);
                ossUploadFile(false, false, "", pathsList,
                        mHandler, imageWhat);
            }
        });
    }

    /**
     * EventBus delivers this on the main thread; the model's image URL is uploaded and recorded
     * the same way as a local snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AiCreateOperateModel model) {
        startCreateOperate(model.getImgUrl());
    }

    /**
     * imageWhat strips semicolons from the upload result, so "a.jpg;" becomes "a.jpg", and posts a
     * record when the result is not empty. Message 110 toggles the recording dot and re-posts
     * itself every 1000 ms until mHandler is cleared, and 2457 reports low storage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case imageWhat:
                    String imgUrls = (String) msg.obj;
                    imgUrls = imgUrls.replace(";", "");
                    if (!TextUtils.isEmpty(imgUrls))
                        createRecord(imgUrls);
                    break;
                case 110:
                    if (mIvRecording.getVisibility() == View.GONE) {
                        mIvRecording.setVisibility(View.VISIBLE);
                    } else {
                        mIvRecording.setVisibility(View.GONE);
                    }
                    mHandler.sendEmptyMessageDelayed(110, 1000);
                    break;
                case 2457:
                    HiToast.showToast(AiFloodPreventionDetailActivity.this, getString(R.string.failed_recording));
                    break;
            }
        }
    };

    /**
     * Posts the uploaded image as a record for this camera and then reloads only the lists and
     * counts. On success that reload's completion hides the loading dialog; on error it is hidden
     * here.
     */
    private void createRecord(String imgUrl) {
        showLoadding();
        RetrofitFactory.getInstance()
                .createrecord(cameraId, imgUrl)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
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
     * Covers the toolbar icons except exit and fullscreen.
     */
    private void setViewWhetherClick(boolean click) {
        btn_live_light.setClickable(click);
        btn_live_zoom_focus.setClickable(click);
        btn_live_preset.setClickable(click);
        btn_live_mirror_flip.setClickable(click);
        btn_live_listen.setClickable(click);
        btn_live_snapshot.setClickable(click);
        btn_live_record.setClickable(click);
        resolution_ratio.setClickable(click);
    }

    /**
     * The first broadcast after a reset schedules the one-second clear task, and every broadcast
     * refreshes preHumanTime. Drawing is skipped while the monitor is zoomed or when the header
     * count is 0; otherwise the raw buffer and count go to humanRectHandler.
     */
    public class HumanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(HUMANTAG)) {
                byte[] data = intent.getByteArrayExtra("DATA");
                if (preHumanTime == 0) {
                    mTimer.schedule(mTask, 0, 1000);
                }
                preHumanTime = System.currentTimeMillis();
                if (mMonitor == null) {
                    return;
                }
                if (mMonitor.getState() == 1) {
                    return;
                }
                CamHiDefines.HI_P2P_SMART_HSR_AREA hi_p2p_smart_hsr_area = new CamHiDefines.HI_P2P_SMART_HSR_AREA(data);
                if (hi_p2p_smart_hsr_area.u32Num == 0) {
                    return;
                }
                Message msg = Message.obtain();
                msg.what = 10010;
                msg.obj = data;
                msg.arg1 = hi_p2p_smart_hsr_area.u32Num;
                humanRectHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Draws at most three rectangles. Each is a 20-byte record starting at offset 8: record 0 at
     * bytes 8 to 27, record 1 at 28 to 47, record 2 at 48 to 67. A 50-byte buffer has only 2 bytes
     * from offset 48, so record 2 is skipped, and rectangles with zero width or height are
     * dropped.
     */
    private Handler humanRectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10010) {
                byte[] buffer = (byte[]) msg.obj;
                int count = msg.arg1;
                Log.e("==tedu-number", "" + count);
                if (count > 3) {
                    count = 3;
                }
                humanRects.clear();
                for (int j = 0; j < count; j++) {
                    byte[] temp = new byte[20];
                    int len = buffer.length;
                    int start = 8 + j * 20;
                    if ((len - start) < 20) {
                        continue;
                    }
                    System.arraycopy(buffer, start, temp, 0, temp.length);
                    CamHiDefines.HI_P2P_ALARM_MD hi_p2p_alarm_md = new CamHiDefines.HI_P2P_ALARM_MD(temp);
                    HumanRect humanRect = new HumanRect(hi_p2p_alarm_md.u32X, hi_p2p_alarm_md.u32Y, hi_p2p_alarm_md.u32Width, hi_p2p_alarm_md.u32Height, monitor_width, monitor_height);
                    if (humanRect.getRect_height() == 0 || humanRect.getRect_width() == 0) {
                        continue;
                    }
                    humanRects.add(humanRect);
                }
                humanRectView.refreshRect(humanRects, camera.getVideoQuality());
            }

        }
    };


    /**
     * Opens a popup above the icon, unlike the other popups, with the current quality preselected:
     * 0 selects high and 1 selects fluent. Either choice stops human-data forwarding, drops queued
     * rectangle messages and starts the switch.
     */
    private void clickRatio(final ImageView v) {
        View view = getLayoutInflater().inflate(R.layout.popview_resolution_ratio, null, false);

        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setOnDismissListener(mOnDismissListener);

        ColorDrawable dw = new ColorDrawable(00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);


        int xPos = -HiTools.dip2px(this, 8);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int yPos = HiTools.dip2px(this, 100);
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + xPos, location[1] - yPos);

        final TextView ratio_high = (TextView) view.findViewById(R.id.ratio_high);
        final TextView ratio_fluent = (TextView) view.findViewById(R.id.ratio_fluent);
        int mVideoQuality = camera.getVideoQuality();
        if (mVideoQuality == 0) {
            ratio_high.setSelected(true);
            ratio_fluent.setSelected(false);
        } else if (mVideoQuality == 1) {
            ratio_fluent.setSelected(true);
            ratio_high.setSelected(false);
        }

        ratio_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Does nothing for the current quality. Otherwise it disables the controls, resets the
     * recording UI, deletes a near-empty segment and saves the new quality. It sets
     * mIsSwitchResolution so the disconnect does not close the page, then stops the stream and
     * reconnects 500 ms later. Session state 4 later clears the flag and restarts the live show.
     */
    private void switchVideoQuality(int videoQuality) {
        if (null == camera) {
            return;
        }
        if (videoQuality == camera.getVideoQuality()) {
            return;
        }

        setViewWhetherClick(false);
        showLoadingView();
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

        camera.setVideoQuality(videoQuality);
        camera.updateInDatabase(this);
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
     * Shows only the radio group for lightModel and preselects it from the cached state when the
     * index is in range. Selection listeners are attached after preselecting, so that step sends
     * nothing. Each listener edits the cached structure and sends its set command: 16791, 16683,
     * 16679 or 16767.
     */
    private void showLight(final ImageView v) {
        if (lightModel == 0) return;

        final View view = getLayoutInflater().inflate(R.layout.popview_light_set, null, false);
        mPopupWindow = new PopupWindow(view);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        RadioButton[] extButtons = new RadioButton[3];
        RadioButton[] norButtons = new RadioButton[2];
        RadioButton[] audibleButtons = new RadioButton[3];

        RadioGroup extRg = (RadioGroup) view.findViewById(R.id.live_view_ext_layout);
        RadioGroup norRg = (RadioGroup) view.findViewById(R.id.live_view_nor_layout);
        RadioGroup absRg = (RadioGroup) view.findViewById(R.id.live_view_abs_light_layout);
        RadioGroup audibleRg = (RadioGroup) view.findViewById(R.id.live_view_audible_alarm_layout);

        extButtons[0] = (RadioButton) view.findViewById(R.id.live_view_ext_btn_normal);
        extButtons[1] = (RadioButton) view.findViewById(R.id.live_view_ext_btn_color);
        extButtons[2] = (RadioButton) view.findViewById(R.id.live_view_ext_btn_auto);

        norButtons[0] = (RadioButton) view.findViewById(R.id.live_view_nor_btn_open);
        norButtons[1] = (RadioButton) view.findViewById(R.id.live_view_nor_btn_close);

        audibleButtons[0] = (RadioButton) view.findViewById(R.id.audible_alarm_close);
        audibleButtons[1] = (RadioButton) view.findViewById(R.id.audible_alarm_open);
        audibleButtons[2] = (RadioButton) view.findViewById(R.id.audible_alarm_auto);

        if (lightModel == 2) {
            extRg.setVisibility(View.GONE);
            absRg.setVisibility(View.GONE);
            audibleRg.setVisibility(View.GONE);
            norRg.setVisibility(View.VISIBLE);
            if (light_info != null && light_info.u32State < 2) {
                (norButtons[light_info.u32State]).setChecked(true);
            }
        } else if (lightModel == 1) {
            extRg.setVisibility(View.VISIBLE);
            norRg.setVisibility(View.GONE);
            absRg.setVisibility(View.GONE);
            audibleRg.setVisibility(View.GONE);
            if (light_info_ext != null && light_info_ext.u32State < 3) {
                (extButtons[light_info_ext.u32State]).setChecked(true);
            }
        } else if (lightModel == 3) {
            absRg.setVisibility(View.VISIBLE);
            extRg.setVisibility(View.GONE);
            audibleRg.setVisibility(View.GONE);
            norRg.setVisibility(View.GONE);
            if (abs_light != null && abs_light.s32State < 3) {
                // The absolute-light group is preselected by child position, while its listener
                // maps the ids as auto 0, open 1, close 2, so the child order in the layout must
                // match these numbers.
                RadioButton rb = (RadioButton) absRg.getChildAt(abs_light.s32State);
                rb.setChecked(true);
            }
        } else if (lightModel == 4) {
            audibleRg.setVisibility(View.VISIBLE);
            absRg.setVisibility(View.GONE);
            extRg.setVisibility(View.GONE);
            norRg.setVisibility(View.GONE);
            if (audible_alarm != null && audible_alarm.u32State < 3) {
                audibleButtons[audible_alarm.u32State].setChecked(true);
            }
        }

        audibleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (audible_alarm == null) return;
                switch (checkedId) {
                    case R.id.audible_alarm_close:
                        audible_alarm.u32State = 0;
                        break;
                    case R.id.audible_alarm_open:
                        audible_alarm.u32State = 1;
                        break;
                    case R.id.audible_alarm_auto:
                        audible_alarm.u32State = 2;
                        break;
                    default:
                        break;
                }
                Log.e("TAG", "onCheckedChanged==" + audible_alarm.u32State);
                camera.sendIOCtrl(16791, VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT.parseContent(audible_alarm.u32Chn, audible_alarm.u32State));
            }
        });
        extRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (light_info_ext == null) return;
                switch (checkedId) {
                    case R.id.live_view_ext_btn_normal:
                        light_info_ext.u32State = 0;
                        break;
                    case R.id.live_view_ext_btn_color:
                        light_info_ext.u32State = 1;
                        break;
                    case R.id.live_view_ext_btn_auto:
                        light_info_ext.u32State = 2;
                        break;
                    default:
                        break;
                }
                camera.sendIOCtrl(16683, VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO_EXT.parseContent(light_info_ext.u32Chn, light_info_ext.u32State));
            }
        });


        norRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (light_info == null) return;
                switch (checkedId) {
                    // In this group open maps to 0 and close to 1, and preselection indexes
                    // norButtons by the same values.
                    case R.id.live_view_nor_btn_open:
                        light_info.u32State = 0;
                        break;
                    case R.id.live_view_nor_btn_close:
                        light_info.u32State = 1;
                        break;
                    default:
                        break;
                }

                camera.sendIOCtrl(16679, VelreViaDefines.HI_P2P_WHITE_LIGHT_INFO.parseContent(light_info.u32Chn, light_info.u32State));
            }
        });

        absRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (abs_light == null) return;
                switch (checkedId) {
                    case R.id.abs_light_auto:
                        abs_light.s32State = 0;
                        break;
                    case R.id.abs_light_open:
                        abs_light.s32State = 1;
                        break;
                    case R.id.abs_light_close:
                        abs_light.s32State = 2;
                        break;
                    default:
                        break;
                }

                camera.sendIOCtrl(16767, VelreViaDefines.ABSOLUTE_LIGHT_TYPE.parseContent(abs_light.s32State));
            }
        });

        int xPos = -HiTools.dip2px(this, 20);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int yPos = HiTools.dip2px(this, 82);
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + xPos, yPos - location[1]);

    }

    /**
     * Each button sends its PTZ command on press and command 0 on release, with speed 10 and
     * PTZ_STEP. Returning false lets the button keep its pressed-state handling.
     */
    private void clickZoomFocus(final ImageView v) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.popview_zoom_focus, null, false);
        mPopupWindow = new PopupWindow(contentView);

        ColorDrawable dw = new ColorDrawable(00000000);
        mPopupWindow.setBackgroundDrawable(dw);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        int xPos = -HiTools.dip2px(this, 10);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int yPos = HiTools.dip2px(this, 90);
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + xPos, yPos - location[1]);


        // PTZ command 9: zoom in, 10: zoom out, 11: focus in, 12: focus out, 0: stop
        Button btn_zoomin = (Button) contentView.findViewById(R.id.btn_zoomin);
        btn_zoomin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 9, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }
        });

        Button btn_zoomout = (Button) contentView.findViewById(R.id.btn_zoomout);
        btn_zoomout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 10, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }
        });

        Button btn_focusin = (Button) contentView.findViewById(R.id.btn_focusin);
        btn_focusin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 11, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }
        });

        Button btn_focusout = (Button) contentView.findViewById(R.id.btn_focusout);
        btn_focusout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 12, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    camera.sendIOCtrl(33025, VelreViaDefines.HI_P2P_S_PTZ_CTRL.parseContent(
                            0, 0, 0, (short) MyLiveViewGLMonitor.PTZ_STEP, (short) 10));
                }
                return false;
            }
        });

    }

    /**
     * From NONE it starts the segment timer, marks recording and starts the blinking dot. From ING
     * it stops listening if audio is flowing and the microphone is hidden, stops recording and the
     * timer, resets the UI and deletes a near-empty segment.
     */
    private void clickRecording(final ImageView v) {
        if (mRecordingState == RECORDING_STATUS_NONE) {
            TimerRecording();

            v.setImageResource(R.drawable.camhi_live_select_recording);
            Log.i("tedu", "--本地录像开始--");
            mRecordingState = RECORDING_STATUS_ING;
            txt_recording.setVisibility(View.VISIBLE);
            mIvRecording.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(110);
        } else if (mRecordingState == RECORDING_STATUS_ING) {

            if (mVoiceIsTran && btn_microphone.getVisibility() == View.GONE) {
                camera.stopListening();
                mVoiceIsTran = false;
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

            v.setImageResource(R.drawable.camhi_live_normal_recording);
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
     * Cancels any earlier segment timer and makes sure the per-camera folder exists. Each run
     * stops the current segment when recording, picks a new time-based file name and checks free
     * space. If the reported size is above 0 but below 100, it posts the low-storage message and
     * skips this segment; otherwise recording starts 1000 ms later on the main handler.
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
                long size = HiTools.getAvailableSize();
                if (size < 100 && size > 0) {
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
        // start a new record file every ten minutes
        timer.schedule(timerTask, 0, 600000);

    }


    /**
     * Outside recording it simply toggles listening. While recording with no audio flowing, it
     * stops recording, starts listening and restarts the segment timer on a new file; with audio
     * flowing it pauses playback. It then pauses or resumes playback to match the new listening
     * state. For example, while recording with audio flowing and listening off, it pauses and then
     * resumes, so sound ends up audible.
     */
    private void clickListen(ImageView v) {
        if (mRecordingState == RECORDING_STATUS_ING) {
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
                v.setImageResource(R.drawable.camhi_live_normal_speaker);
                btn_microphone.setVisibility(View.GONE);
                if (mVoiceIsTran)
                    camera.PausePlayAudio();
            } else {
                v.setImageResource(R.drawable.camhi_live_select_speaker);
                if (mVoiceIsTran)
                    camera.ResumePlayAudio();
            }
            isListening = !isListening;
        } else {
            if (isListening) {
                v.setImageResource(R.drawable.camhi_live_normal_speaker);
                camera.stopListening();
                mVoiceIsTran = false;
                btn_microphone.setVisibility(View.GONE);
            } else {
                v.setImageResource(R.drawable.camhi_live_select_speaker);
                if (null != camera) {
                    camera.startListening();
                }
                mVoiceIsTran = true;
            }
            isListening = !isListening;
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd in the default time zone.
     */
    public String getTimeForNow() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * Attached to the resolution popup only; dismissing that popup has no further effect.
     */
    private PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {

        }
    };



    @Override
    public void onGetCameraUsersSuccess(CameraConnectRecordBaseModel model) {

    }

    @Override
    public void showLiveData() {

    }

    @Override
    public void showLookerData() {

    }

    /**
     * Starts the rotate animation on the spinner view; dismissLoadingView clears the animation
     * before hiding the view.
     */
    private void showLoadingView() {
        Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        mIvLoading2.setVisibility(View.VISIBLE);
        mIvLoading2.startAnimation(loadingAnim);
    }

    private void dismissLoadingView() {
        mIvLoading2.clearAnimation();
        mIvLoading2.setVisibility(View.GONE);
    }
}
