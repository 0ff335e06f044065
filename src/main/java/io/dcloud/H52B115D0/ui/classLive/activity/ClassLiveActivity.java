/*
 * Runs the class live-camera screen: it plays the camera stream and, around the player, shows
 * attendance figures, the class teacher, parents who are watching, users who have connected to the
 * camera, and a three-bar progress block. Launch extras are read in initData and kept in fields
 * inherited from the base activity, then loadData is started unless a camera-restart countdown is
 * still running for this stream URL. Once the base activity has the live model, it calls
 * showLiveData, which fills each panel from that one shared mLiveModel. Camera connection changes
 * arrive through onCameraStateChange and decide whether reload or settings buttons appear.
 * Managers and teachers also get the floating shout button, playback and the capture action, which
 * reach the camera or the server through dialogs.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrevia.thecamhi.activity.setting.DeviceInfoActivity;
import com.velrevia.thecamhi.base.HiTools;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.MonitorBaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.XftFullScreenPlayer;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.classLive.adapter.CameraShoutUsersRvAdapter;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecord;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecordBaseModel;
import io.dcloud.H52B115D0.ui.classLive.model.LiveLookerModel;
import io.dcloud.H52B115D0.ui.classLive.widget.ShoutChooseDialog;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.parental.home.widget.CustomizedProgressBar;
import io.dcloud.H52B115D0.ui.parental.home.widget.MyDialogFragment;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.DashangUtil;
import io.dcloud.H52B115D0.utils.FastClickUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.DragFloatActionButton;
import io.dcloud.H52B115D0.views.PileAvertView;
import io.dcloud.H52B115D0.views.TitleBar;
import io.dcloud.H52B115D0.widget.CameraRebootDialog;
import io.dcloud.H52B115D0.widget.ClassLiveCameraSettingDialog;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassLiveActivity extends MonitorBaseActivity implements DashangUtil.DashangCallback, XftVideoPlayerNew.XftVideoPlayerListener {

    /**
     * Not injected by ButterKnife; built in initView around the included title bar view, so it is
     * null until initView has run.
     */
    TitleBar mTitleBar;
    @BindView(R.id.class_live_floating_btn)
    DragFloatActionButton mShoutBtn;

    @BindView(R.id.attendance_total_count_tv)
    TextView attendanceTotalCountTv;//总人数
    @BindView(R.id.class_live_stage_tv)
    TextView classLiveStageTv;//当前阶段
    @BindView(R.id.class_live_time_interval)
    TextView classLiveTimeInterval;//时间
    @BindView(R.id.attendance_normal_tv)
    TextView attendanceNormalTv;//正常
    @BindView(R.id.attendance_cannt_tv)
    TextView attendanceCanntTv;//未打卡
    @BindView(R.id.attendance_late_tv)
    TextView attendanceLateTv;//迟到
    @BindView(R.id.attendance_ask_for_live_tv)
    TextView attendanceAskForLiveTv;//请假
    @BindView(R.id.attendance_layout)
    LinearLayout attendanceLayout;//打卡的总布局

    @BindView(R.id.class_live_class_teacher_layout)
    LinearLayout classLiveClassTeacherLayout;
    @BindView(R.id.class_live_class_teacher_logo)
    CircleImageView classLiveClassTeacherLogo;//班主任
    @BindView(R.id.class_live_class_teacher_name_tv)
    TextView classLiveClassTeacherNameTv;//班主任名字
    @BindView(R.id.class_live_class_teacher_get_praise_tv)
    TextView classLiveClassTeacherGetPraiseTv;//班主任收到花的个数
    @BindView(R.id.class_live_class_teacher_send_flower_tv)
    TextView classLiveClassTeacherSendFlowerTv;//派花打赏

    @BindView(R.id.no_attendance_tip_tv)
    TextView noAttendanceTipTv;//未开通打卡的提示
    @BindView(R.id.below_divider_line)
    View belowDividerLine;//打卡下面的分割线

    @BindView(R.id.class_live_state_tv)
    TextView classLiveStateTv;
    @BindView(R.id.class_live_faile_reload_tv)
    TextView classLiveReloadTv;
    @BindView(R.id.class_live_faile_setting_tv)
    TextView classLiveSettingTv;
    @BindView(R.id.camera_uid_tv)
    TextView cameraUidTv;
    @BindView(R.id.camera_shout_users_layout)
    LinearLayout cameraShoutUsersLayout;//连麦人的布局
    @BindView(R.id.camera_shout_users_rv)
    RecyclerView cameraShoutUsersRv;//连麦的列表

    @BindView(R.id.class_live_image_recycle_view)
    RecyclerView mImageRv;
    @BindView(R.id.class_live_video_recycle_view)
    RecyclerView mVideoRv;
    @BindView(R.id.class_live_image_and_video_layout)
    LinearLayout mImageAndVideoLayout;
    @BindView(R.id.home_recommend_item_last_looker_pv)
    PileAvertView homeRecommendItemLastLookerPv;//来往的用户列表
    @BindView(R.id.home_recommend_item_read_tv)
    TextView homeRecommendItemReadTv;
    @BindView(R.id.home_recommend_item_answer_tv)
    TextView homeRecommendItemAnswerTv;//正在观看的家长数
    @BindView(R.id.class_live_capture_tv)
    TextView classLiveCaptureTv;//截屏

    /**
     * Created on the first flower-sending click and reused, with this activity as its callback so
     * startDashang and endDashang can toggle the loading view.
     */
    DashangUtil mDashangUtil;
    @BindView(R.id.progress_bar1)
    CustomizedProgressBar progress_bar1;
    @BindView(R.id.progress_bar2)
    CustomizedProgressBar progress_bar2;
    @BindView(R.id.progress_bar3)
    CustomizedProgressBar progress_bar3;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_tip3)
    TextView tv_tip3;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_1)
    TextView ll_1;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;

    /**
     * Backing list for the connected-users grid; created once and refilled in place on every
     * successful users response.
     */
    private List<CameraConnectRecord> cameraShoutUsersList;
    CameraShoutUsersRvAdapter mCameraShoutUsersRvAdapter;
    /**
     * Built on the first floating-button click; its three click listeners are attached only at
     * creation, so later clicks reuse the same listeners.
     */
    ShoutChooseDialog mShoutChooseDialog;
    /**
     * Set from the is_from_wx extra; when true, the back key also opens the home screen.
     */
    private boolean isFromWx = false;

    @Override
    public int initLayoutId() {
        return R.layout.activity_class_live;
    }

    /**
     * Binds the views, then marks the player as a live stream and registers this activity both as
     * its player listener and as its view callback, so fullscreen and video-size events reach the
     * overrides below.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);

        mVideoPlayer = findViewById(R.id.class_live_video_player);
        mVideoPlayer.setIsLiveUrl();
        mVideoPlayer.setXftVideoPlayerListener(this);
        mVideoPlayer.setPlayerViewCallback(this);

        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));

        // All three bars share a maximum of 30 so they line up; the first bar's label is set later
        // in showLiveData, because it needs the player day count from the loaded data.
        progress_bar1.setMaxProgress(30);
        progress_bar1.setCurrentProgress(10);

        progress_bar2.setMaxProgress(30);
        progress_bar2.setCurrentProgress(20);
        progress_bar2.setText("家长购买支撑流     20人");

        progress_bar3.setMaxProgress(30);
        progress_bar3.setCurrentProgress(30);
        progress_bar3.setText("平台赠送奖励     30人");

    }

    @Override
    public void initData() {
        // Every extra except is_from_wx is read only when JxtSchoolId is present; without it the
        // fields stay unset, the title is not changed and no data is loaded.
        isFromWx = getIntent().getBooleanExtra("is_from_wx", false);
        if (getIntent().hasExtra("JxtSchoolId")) {
            jxtSchoolId = getIntent().getStringExtra("JxtSchoolId");
            url = getIntent().getStringExtra("Url");
            cameraName = getIntent().getStringExtra("CameraName");
            isScenic = getIntent().getStringExtra("IsScenic");
            memberId = getIntent().getStringExtra("MemberId");
            isSchoolManager = getIntent().getStringExtra("IsSchoolManager");
            img = getIntent().getStringExtra("Img");
            videoSource = getIntent().getStringExtra("VideoSource");
            isVideoFree = getIntent().getStringExtra("IsVideoFree");
            jxtStudentId = getIntent().getStringExtra("JxtStudentId");
            isSchoolTeacher = getIntent().getStringExtra("IsSchoolTeacher");
            mTitleBar.setTitleTv(cameraName);
            // When a restart countdown for this URL is showing, loading waits until the countdown
            // dialog ends and calls loadData itself; otherwise data loads at once.
            if (!showRestartCameraCountdownTimeDialog()) {
                loadData();
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the home screen, and only for is_from_wx launches; the event is
        // still passed to the superclass, so the default back handling runs too.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isFromWx) {
            Intent intent = new Intent(ClassLiveActivity.this, HomeActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示连麦以及照片和视频数据
     */
    private void showShoutData() {
        // School managers (IsSchoolManager "yes") and school teachers (IsSchoolTeacher "true") get
        // the shout button, the playback entry in the title bar and the capture action; everyone
        // else has the shout button, the media block and capture hidden.
        if (isSchoolManager.equals("yes") || isSchoolTeacher.equals("true")) {
            mShoutBtn.setVisibility(View.VISIBLE);
            showPlayBackBtn();
            showCaptureData(true);
        } else {//普通用户
            mShoutBtn.setVisibility(View.GONE);
            mImageAndVideoLayout.setVisibility(View.GONE);

            showCaptureData(false);

        }
        // When VelreVia is not in use, the shout button and the media block are hidden for everyone,
        // overriding the role check above.
        if (!YhzxApplication.ifUseVelreVia()) {
            mShoutBtn.setVisibility(View.GONE);
            mImageAndVideoLayout.setVisibility(View.GONE);
        }
    }

    private void showCaptureData(boolean isShow) {
        if (isShow) {
            classLiveCaptureTv.setVisibility(View.VISIBLE);
        } else {
            classLiveCaptureTv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示阶段以及打卡考勤的数据
     */
    private void showAttendanceData() {
        // Cameras whose name contains either of the two checked place names get a notice instead
        // of attendance; a missing attendance record hides the block without that notice.
        if (mLiveModel.getCameraName().contains("大门") || mLiveModel.getCameraName().contains("食堂") || mLiveModel.getAttendanceStatisticsRecord() == null) {
            if (mLiveModel.getCameraName().contains("大门") || mLiveModel.getCameraName().contains("食堂")){
                noAttendanceTipTv.setVisibility(View.VISIBLE);
            }
            attendanceLayout.setVisibility(View.GONE);
            return;
        }

        attendanceTotalCountTv.setText(String.format(getResources().getString(R.string.total_count), mLiveModel.getAttendanceStatisticsRecord().getAllStudentNum()));
        classLiveStageTv.setText(mLiveModel.getAttendanceStatisticsRecord().getTypeName());

        // Starting with an empty array means an empty start time leaves times.length at 0, so the
        // branch below falls back to the raw value; the block is hidden, but the texts are still
        // filled.
        String[] times = new String[]{};
        String startTime = "";
        if (!TextUtils.isEmpty(mLiveModel.getAttendanceStatisticsRecord().getStartTime())) {
            times = mLiveModel.getAttendanceStatisticsRecord().getStartTime().split(" ");
        } else {
            attendanceLayout.setVisibility(View.GONE);
        }

        // Keeps only the part after the single space when there are exactly two parts: a value
        // made of a day part, a space and 08:00 shows as 08:00, while a value with no space or
        // with several spaces is shown whole.
        if (times.length == 2) {
            startTime = times[1];
        } else {
            startTime = mLiveModel.getAttendanceStatisticsRecord().getStartTime();
        }
        String[] times1 = new String[]{};
        String endTime = "";
        if (!TextUtils.isEmpty(mLiveModel.getAttendanceStatisticsRecord().getEndTime())) {
            times1 = mLiveModel.getAttendanceStatisticsRecord().getEndTime().split(" ");
        } else {
            attendanceLayout.setVisibility(View.GONE);
        }


        if (times1.length == 2) {
            endTime = times1[1];
        } else {
            endTime = mLiveModel.getAttendanceStatisticsRecord().getEndTime();
        }
        // The end time gets the same split-or-whole treatment as the start time, and the two are
        // joined with a dash, as in 08:00 - 08:30.
        classLiveTimeInterval.setText(startTime + " - " + endTime);
        attendanceNormalTv.setText(String.format(getResources().getString(R.string.attendance_normal), mLiveModel.getAttendanceStatisticsRecord().getOnTimeNum()));
        attendanceCanntTv.setText(String.format(getResources().getString(R.string.attendance_cannt), mLiveModel.getAttendanceStatisticsRecord().getNotPunchNum()));
        attendanceLateTv.setText(String.format(getResources().getString(R.string.attendance_late), mLiveModel.getAttendanceStatisticsRecord().getLateNum()));
        attendanceAskForLiveTv.setText(String.format(getResources().getString(R.string.attendance_ask_for_leave), mLiveModel.getAttendanceStatisticsRecord().getLeaveNum()));

    }

    /**
     * 显示班主任的相关信息
     */
    private void showTeacherData() {
        // A teacher name that is empty or the literal text "null" hides the whole teacher row, but
        // the avatar load and the flower count still run for the hidden row.
        GlideUtil.loadImage(this, mLiveModel.getClassTeacherImg(), classLiveClassTeacherLogo);
        if (mLiveModel == null || TextUtils.isEmpty(mLiveModel.getTeacherName()) || mLiveModel.getTeacherName().equals("null")) {
            classLiveClassTeacherLayout.setVisibility(View.GONE);
        } else {
            classLiveClassTeacherNameTv.setText(String.format(getResources().getString(R.string.class_teacher), mLiveModel.getTeacherName()));
        }
        classLiveClassTeacherGetPraiseTv.setText(String.format(getResources().getString(R.string.get_praise), mLiveModel.getFlowerCount()));
    }

    /**
     * Called by the flower-sending helper around its request, so the base activity's loading view
     * covers the whole request.
     */
    @Override
    public void startDashang() {
        showLoadding();
    }

    @Override
    public void endDashang() {
        hideLoadding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for every bound click; the four attendance labels map to the status codes that
     * onAttendanceItemClick documents: normal 1, no punch 4, late 2, leave 3.
     */
    @OnClick({R.id.attendance_normal_tv, R.id.attendance_cannt_tv, R.id.attendance_late_tv, R.id.attendance_ask_for_live_tv,
            R.id.class_live_capture_tv, R.id.class_live_class_teacher_send_flower_tv, R.id.class_live_faile_reload_tv, R.id.class_live_faile_setting_tv, R.id.class_live_floating_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_live_capture_tv:
                onCaptureClick();
                break;
            case R.id.attendance_normal_tv:
                onAttendanceItemClick("1");
                break;
            case R.id.attendance_cannt_tv:
                onAttendanceItemClick("4");
                break;
            case R.id.attendance_late_tv:
                onAttendanceItemClick("2");
                break;
            case R.id.attendance_ask_for_live_tv:
                onAttendanceItemClick("3");
                break;
            case R.id.class_live_class_teacher_send_flower_tv:
                // Flowers can only be sent when a real teacher name is present, which is the same
                // test that hides the teacher row in showTeacherData; otherwise a toast explains
                // why.
                if (mLiveModel == null || TextUtils.isEmpty(mLiveModel.getTeacherName()) || mLiveModel.getTeacherName().equals("null")) {
                    ToasUtil.showLong(getResources().getString(R.string.not_teacher_toast));
                } else {
                    if (mDashangUtil == null) {
                        mDashangUtil = new DashangUtil(this);
                        mDashangUtil.setDashangCallback(this);
                    }
                    // The dialog gets the member id with the school id and class name from the
                    // model's class, so the flower goes to this class.
                    mDashangUtil.showLiveshangDialog(memberId, mLiveModel.getJxtClass().getJxtSchoolId(), mLiveModel.getJxtClass().getName());
                }
                break;
            case R.id.class_live_faile_reload_tv:
                refreshLiveCamera();
                // Returns rather than breaks; with nothing after the switch, both end the method
                // the same way.
                return;
            case R.id.class_live_faile_setting_tv:
                // While a restart countdown for this camera is shown, the settings dialog is not
                // opened.
                if (showRestartCameraCountdownTimeDialog()) return;
                showSettingDialog();
                break;
            case R.id.class_live_floating_btn:
                // The FastClickUtil guard stops a double tap from opening the chooser twice.
                if (FastClickUtil.notFastClick()) {//防止快速点击
                    if (mShoutChooseDialog == null) {
                        mShoutChooseDialog = new ShoutChooseDialog(this);
                        mShoutChooseDialog.setSdSettingClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onShoutClick(CLICK_POSITION_SD_SETTING);
                            }
                        });
                        mShoutChooseDialog.setStartClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onShoutClick(CLICK_POSITION_SHOUT);
                            }
                        });
                        mShoutChooseDialog.setSettingClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onShoutClick(CLICK_POSITION_SETTING);
                            }
                        });
                    }
                    // The manager-only view is switched on only when the model marks the user as
                    // school manager; otherwise the dialog keeps its default view.
                    if (mLiveModel != null && mLiveModel.getIsSchoolManager().equals("yes")) {
                        mShoutChooseDialog.showSchoolManagerView();
                    }
                    mShoutChooseDialog.show();
                }
                break;
        }
    }

    /**
     * 判断摄像机是否需要重启
     */
    private boolean showRestartCameraCountdownTimeDialog() {
        // A restart is pending only when the stored restart name equals this screen's stream URL,
        // which the reboot action in showSettingDialog stores.
        if (TextUtils.equals(url, SharedPreferencesUtil.getCameraRestartName())) {
            // 弹出重启摄像机转圈圈界面
            CameraRebootDialog cameraRebootDialog = new CameraRebootDialog(this);
            // The listener is set before the countdown starts, so loadData runs when the countdown
            // ends even if loading was skipped earlier.
            cameraRebootDialog.setCameraRestartTimeEndListener(new CameraRebootDialog.CameraRestartTimeEndListener() {
                @Override
                public void onCameraRestartTimeEnd() {
                    loadData();
                }
            });
            // Returns true only when setCountdownTime reports an active countdown; with a stale
            // restart record the method returns false and the caller loads or opens settings as
            // usual.
            if (cameraRebootDialog.setCountdownTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 摄像机设置界面
     */
    private void showSettingDialog() {
        // Both actions ask for confirmation in a MyDialog and close the settings dialog as soon as
        // that confirmation dialog is shown.
        ClassLiveCameraSettingDialog settingDialog = new ClassLiveCameraSettingDialog(this);
        settingDialog.setRebootClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击重启按钮
                MyDialog deleteDialog = new MyDialog(ClassLiveActivity.this);
                deleteDialog.setMessage(getResources().getString(R.string.tips_reboot_camera));
                deleteDialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // 发送重启指令
                        if (camera != null) {
                            // The command is sent only when a camera object exists, but the
                            // restart is recorded and the countdown shown either way.
                            camera.sendIOCtrl(37121, new byte[0]);
                        }
                        deleteDialog.dismiss();

                        // 记录此摄像机重启名字和时间
                        SharedPreferencesUtil.setCameraRestartName(url);
                        // Storing the URL and time before calling the check below makes the
                        // countdown dialog appear at once, and makes initData and the settings
                        // button wait for it on later visits.
                        SharedPreferencesUtil.setCameraRestartTime();

                        showRestartCameraCountdownTimeDialog();
                    }
                });
                deleteDialog.setCancleOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                settingDialog.dismiss();
            }
        });
        settingDialog.setRestoreFactoryClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 恢复出厂设置
                MyDialog deleteDialog = new MyDialog(ClassLiveActivity.this);
                deleteDialog.setMessage(getResources().getString(R.string.tips_restore_factory_settings));
                deleteDialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // 发送恢复出厂设置指令
                        if (camera != null) {
                            // After the restore command the activity finishes instead of
                            // reloading, so the user leaves the screen.
                            camera.sendIOCtrl(37122, new byte[0]);
                        }
                        deleteDialog.dismiss();
                        finish();
                    }
                });
                deleteDialog.setCancleOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                settingDialog.dismiss();
            }
        });
        settingDialog.show();
    }

    /**
     * 截屏  通知家长端截屏
     */
    private void onCaptureClick() {
        showLoadding();
        // Asks the server to tell parents' apps to take a capture for this class id; success and
        // error only show toasts, and the loading view is hidden in onHandleComplete.
        RetrofitFactory.getInstance().sendClassLiveCaptureToParental(mLiveModel.getJxtClassId()).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onHandleSuccess(Object bean) {
                ToasUtil.showLong(getResources().getString(R.string.class_live_capture_send_success));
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
     * 考勤状态列表
     *
     * @param clickStatus 1：正常  2：迟到的  3：请假  4：未打卡
     */
    private void onAttendanceItemClick(String clickStatus) {
        // Nothing opens unless the model, its attendance record, and both the record id and class
        // id are present, because all of these go into the page URL.
        if (mLiveModel == null
                || mLiveModel.getAttendanceStatisticsRecord() == null
                || TextUtils.isEmpty(mLiveModel.getAttendanceStatisticsRecord().getId())
                || TextUtils.isEmpty(mLiveModel.getAttendanceStatisticsRecord().getJxtClassId())) {
            return;
        }

        Intent intent = new Intent(this, CommonH5Activity.class);
        // Builds a relative page path such as ...DetailList.html?id=<record
        // id>&status=2&jxtClassId=<class id> for the late list, which CommonH5Activity receives as
        // jumpUrl.
        intent.putExtra("jumpUrl", "/phoneJxt/attendanceStatisticsDetailList.html?id=" + mLiveModel.getAttendanceStatisticsRecord().getId() + "&status=" + clickStatus + "&jxtClassId=" + mLiveModel.getAttendanceStatisticsRecord().getJxtClassId());
        startActivity(intent);
    }

    /**
     * Handles the three chooser buttons: it closes the dialog and stores which button was pressed
     * in CLICK_POSITION before checking the model, so that choice is kept even when no video
     * record exists.
     */
    private void onShoutClick(int position) {
        mShoutChooseDialog.dismiss();
        CLICK_POSITION = position;
        if (mLiveModel == null || mLiveModel.getJxtAliyunVideo() == null) return;
        String str_name = mLiveModel.getJxtAliyunVideo().getTitle();
        String str_username = mLiveModel.getJxtAliyunVideo().getVideoAdmin();
        String str_password = mLiveModel.getJxtAliyunVideo().getVideoPassword();
        String str_uid = mLiveModel.getJxtAliyunVideo().getVideoUid();
        // Only in builds whose DEBUG_MODEL flag is on, the uid is copied to the clipboard and a
        // toast confirms it.
        if (BuildConfig.DEBUG_MODEL) {
            ClipboardManager cm = (ClipboardManager) getSystemService("clipboard");
            cm.setText(mLiveModel.getJxtAliyunVideo().getVideoUid());
            ToasUtil.showLong("uid复制成功");
        }
        // Calling trim on a null uid throws a NullPointerException, which this catch absorbs, so a
        // null uid reaches chickDone1 unchanged.
        try {
            str_uid = str_uid.trim();
        } catch (Exception e) {
        }
        Log.e("BaseActivity", "str_uid：" + str_uid + " str_username:" + str_username);

        // Setting isClickShout before the connect call makes showReloadBtn show connection status
        // text for later camera state changes.
        isClickShout = true;
        chickDone1(str_name, str_username, str_password, str_uid);
    }

    /**
     * Same connect path as onShoutClick(int) without closing the chooser and without touching
     * CLICK_POSITION.
     */
    private void onShoutClick() {
        if (mLiveModel == null || mLiveModel.getJxtAliyunVideo() == null) return;
        String str_name = mLiveModel.getJxtAliyunVideo().getTitle();
        String str_username = mLiveModel.getJxtAliyunVideo().getVideoAdmin();
        String str_password = mLiveModel.getJxtAliyunVideo().getVideoPassword();
        String str_uid = mLiveModel.getJxtAliyunVideo().getVideoUid();
        try {
            str_uid = str_uid.trim();
        } catch (Exception e) {
        }

        isClickShout = true;
        chickDone1(str_name, str_username, str_password, str_uid);
    }

    /**
     * Prepares the shout camera from the model's video record without marking a shout click; an
     * empty uid skips it, and the uid is not trimmed here.
     */
    private void initShout() {
        if (mLiveModel == null || mLiveModel.getJxtAliyunVideo() == null)
            return;
        String str_name = mLiveModel.getJxtAliyunVideo().getTitle();
        String str_username = mLiveModel.getJxtAliyunVideo().getVideoAdmin();
        String str_password = mLiveModel.getJxtAliyunVideo().getVideoPassword();
        String str_uid = mLiveModel.getJxtAliyunVideo().getVideoUid();
        if (!TextUtils.isEmpty(str_uid))
            initShoutCamera(str_name, str_username, str_password, str_uid);
    }

    /**
     * Only records the SD-setting choice; no camera call is made here.
     */
    private void onLookClick() {
        CLICK_POSITION = CLICK_POSITION_SD_SETTING;
    }

    private void onSettingClick() {
        if (mLiveModel == null || mLiveModel.getJxtAliyunVideo() == null)
            return;
        String str_uid = mLiveModel.getJxtAliyunVideo().getVideoUid();
        try {
            str_uid = str_uid.trim();
        } catch (Exception e) {
        }
        // Uses the uid returned by HiTools.handUid, and falls back to the trimmed uid when that
        // result is empty, before opening the device info screen with it.
        String mUid = HiTools.handUid(str_uid);
        if (TextUtils.isEmpty(mUid)) {
            mUid = str_uid;
        }
        Intent intent = new Intent(ClassLiveActivity.this, DeviceInfoActivity.class);
        intent.putExtra("uid", mUid);
        startActivity(intent);
    }

    /**
     * Entry point the base activity calls with loaded data; each panel reads the same mLiveModel,
     * and looker data is requested first so its answer can arrive while the other panels are
     * filled.
     */
    @Override
    public void showLiveData() {
        getLookerData();
        showLive();
        showTeacherData();
        showAttendanceData();
        showShoutData();
        // The progress block is made visible before the post below, so it is laid out and its bars
        // have real sizes when the posted code reads them.
        if (isShowProgress()) {
            rlProgress.setVisibility(View.VISIBLE);
            // Posting defers the work until after layout; run directly, getWidth and getHeight
            // could still return 0 and every margin would collapse to 0.
            rlProgress.post(() -> {
                progress_bar1.setText("试用期流赠送     " + getPlayerDays() + "天");
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ll_1.getLayoutParams();
                // Moves the first label left by twice the bar height plus the unfilled share of
                // the bar: for a 300px by 20px bar with max 30 and current 10, 40 + 300*20/30 =
                // 240px.
                params1.rightMargin = (int) (progress_bar1.getHeight() * 2 + progress_bar1.getWidth() * (progress_bar1.getMaxCount() - progress_bar1.getCurrentCount()) / progress_bar1.getMaxCount());
                ll_1.setLayoutParams(params1);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ll_2.getLayoutParams();
                // Same placement with 1.2 times the height: with max 30 and current 20, a 300px by
                // 20px bar gives 24 + 100 = 124px; the third bar, full at 30, gets only 24px.
                params2.rightMargin = (int) (progress_bar2.getHeight() * 1.2 + progress_bar2.getWidth() * (progress_bar2.getMaxCount() - progress_bar2.getCurrentCount()) / progress_bar2.getMaxCount());
                ll_2.setLayoutParams(params2);
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ll_3.getLayoutParams();
                params3.rightMargin = (int) (progress_bar3.getHeight() * 1.2 + progress_bar3.getWidth() * (progress_bar3.getMaxCount() - progress_bar3.getCurrentCount()) / progress_bar3.getMaxCount());
                ll_3.setLayoutParams(params3);

                tv_num2.setText(getOpenClassServiceNum() + "");
                // The third tip compares the open-service count with the threshold of 30: 35 shows
                // the reached text with 35, while 12 shows the not-reached text with the target
                // 30.
                if (getOpenClassServiceNum() >= 30) {
                    tv_tip3.setText("已达");
                    tv_num3.setText(getOpenClassServiceNum() + "");
                } else {
                    tv_tip3.setText("未达");
                    tv_num3.setText("30");
                }
                // The two rule dialogs take their page URLs from the loaded data, and each call of
                // showLiveData replaces the click listeners with new dialogs.
                MyDialogFragment rewardRuleFragment1 = new MyDialogFragment();
                rewardRuleFragment1.setTitle("什么是无流观看？");
                rewardRuleFragment1.setUrl(getLiveSeeMsg());
                ll_2.setOnClickListener(v -> {
                    rewardRuleFragment1.showNow(getSupportFragmentManager(), "MyDialogFragment1");
                });
                MyDialogFragment rewardRuleFragment2 = new MyDialogFragment();
                rewardRuleFragment2.setTitle("关于无鲜花奖？");
                rewardRuleFragment2.setUrl(getLiveFlowerMsg());
                ll_3.setOnClickListener(v -> {
                    rewardRuleFragment2.showNow(getSupportFragmentManager(), "MyDialogFragment2");
                });
            });

        } else {
            rlProgress.setVisibility(View.GONE);


        }


    }

    /**
     * The playback screen receives the stored extras together with the model's recording value,
     * free flag and the whole model.
     */
    private void showPlayBackBtn() {
        mTitleBar.setTitleBarRightString(R.string.live_playback, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveModel == null) {
                    return;
                }
                Intent intent = new Intent(ClassLiveActivity.this, LivePlayBackActivity.class);
                intent.putExtra("MemberId", memberId);
                intent.putExtra("JxtSchoolId", jxtSchoolId);
                intent.putExtra("CameraName", cameraName);
                intent.putExtra("VideoSource", videoSource);
                intent.putExtra("recording", mLiveModel.getRecording());
                intent.putExtra("IsVideoFree", mLiveModel.getIsVideoFree());
                intent.putExtra("class_live_base_model", mLiveModel);
                startActivity(intent);
            }
        });
    }

    /**
     * Every connection state change from the base activity rebuilds the status text and buttons.
     */
    @Override
    public void onCameraStateChange() {
        showReloadBtn();
    }

    @Override
    public void onGetCameraUsersSuccess(final CameraConnectRecordBaseModel cameraConnectRecordsList) {
        // Null data, a null list or an empty list hides the users block.
        if (cameraConnectRecordsList != null && cameraConnectRecordsList.getCameraConnectRecordList() != null && cameraConnectRecordsList.getCameraConnectRecordList().size() > 0) {
            cameraShoutUsersLayout.setVisibility(View.VISIBLE);
            if (cameraShoutUsersList == null) {
                cameraShoutUsersList = new ArrayList<>();
            }
            // Clearing before adding keeps users from an earlier response from piling up in the
            // shared list.
            cameraShoutUsersList.clear();
            cameraShoutUsersList.addAll(cameraConnectRecordsList.getCameraConnectRecordList());
            // The three-column grid and its adapter are created once; later responses only hand
            // over the refilled list.
            if (mCameraShoutUsersRvAdapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                cameraShoutUsersRv.setLayoutManager(layoutManager);
                mCameraShoutUsersRvAdapter = new CameraShoutUsersRvAdapter(this);
                cameraShoutUsersRv.setAdapter(mCameraShoutUsersRvAdapter);
            }
            mCameraShoutUsersRvAdapter.setDataSource(cameraShoutUsersList);
        } else {
            cameraShoutUsersLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据摄像机连接状态显示提示以及重新加载、设置按钮
     */
    private void showReloadBtn() {
        // A camera that exists and is in any state other than 4 hides the reload and settings
        // buttons; a null camera or state 4 goes to the else branch, which decides from the online
        // flag.
        if (null != camera && camera.getConnectState() != 4) {
            classLiveStateTv.setVisibility(View.GONE);
            classLiveReloadTv.setVisibility(View.GONE);
            classLiveSettingTv.setVisibility(View.GONE);
            // Status text is shown only after a shout click; before that the three views stay
            // hidden.
            if (isClickShout) {
                // State 0 shows a check-local-and-network message for managers but an offline
                // message for teachers; state 3 shows the password error and other states show
                // connecting for both.
                if (mLiveModel != null && mLiveModel.getIsSchoolManager().equals("yes")) {
                    classLiveStateTv.setVisibility(View.VISIBLE);
                    if (camera.getConnectState() == 0) {
                        classLiveStateTv.setText(getResources().getString(R.string.camera_disconnect_to_check_localandnet));
                    } else if (camera.getConnectState() == 3) {
                        classLiveStateTv.setText(getResources().getString(R.string.camera_pwd_error));
                    } else {
                        classLiveStateTv.setText(getResources().getString(R.string.camera_connecting));
                    }
                } else {
                    // Users who are neither manager nor teacher see no status text.
                    if (mLiveModel.getIs_teacher().equals("yes")) {
                        classLiveStateTv.setVisibility(View.VISIBLE);
                        if (camera.getConnectState() == 0) {
                            classLiveStateTv.setText(getResources().getString(R.string.camera_offline));
                        } else if (camera.getConnectState() == 3) {
                            classLiveStateTv.setText(getResources().getString(R.string.camera_pwd_error));
                        } else {
                            classLiveStateTv.setText(getResources().getString(R.string.camera_connecting));
                        }

                    }
                }
            }
        } else {
            classLiveStateTv.setVisibility(View.GONE);
            // An online flag that is null or anything but "yes" counts as offline, since
            // TextUtils.equals returns false for those values; only then does reload appear.
            if (mLiveModel != null && mLiveModel.getJxtAliyunVideo() != null && !TextUtils.equals(mLiveModel.getJxtAliyunVideo().getIsOnline(), "yes")) {
                classLiveReloadTv.setVisibility(View.VISIBLE);
                // Only school managers get the settings button next to reload.
                if (mLiveModel.getIsSchoolManager().equals("yes")) {
                    classLiveSettingTv.setVisibility(View.VISIBLE);
                } else {
                    classLiveSettingTv.setVisibility(View.GONE);
                }

            } else {
                classLiveReloadTv.setVisibility(View.GONE);
                classLiveSettingTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLookerData() {
        // The avatar pile is filled and counted from the head image of every online entry; with no
        // entries only the count is set, to 0.
        if (mLiveLookerModel.getOnlineList() != null && mLiveLookerModel.getOnlineList().size() > 0) {
            List<String> datas = new ArrayList<>();
            for (LiveLookerModel.OnlineListBean model : mLiveLookerModel.getOnlineList()) {
                datas.add(model.getHeadImage());
            }
            homeRecommendItemLastLookerPv.setAvertImages(datas);
            homeRecommendItemAnswerTv.setText(String.format(getResources().getString(R.string.looking_parental_num), datas.size()));
        } else {
            homeRecommendItemAnswerTv.setText(String.format(getResources().getString(R.string.looking_parental_num), 0));

        }
        // The read-count view is hidden whatever the list holds.
        homeRecommendItemReadTv.setVisibility(View.GONE);
    }

    /**
     * 点击直播播放器全屏按钮回调
     */
    @Override
    public void onVideoFullScreenClick() {
        // Passes the same extras initData reads, with the live flag and the whole model, so the
        // fullscreen player can show this stream without asking for it again.
        Intent intent = new Intent(ClassLiveActivity.this, XftFullScreenPlayer.class);
        intent.putExtra("is_live_url", true);
        intent.putExtra("JxtSchoolId", jxtSchoolId);
        intent.putExtra("Url", url);
        intent.putExtra("CameraName", cameraName);
        intent.putExtra("IsScenic", isScenic);
        intent.putExtra("MemberId", memberId);
        intent.putExtra("IsSchoolManager", isSchoolManager);
        intent.putExtra("Img", img);
        intent.putExtra("VideoSource", videoSource);
        intent.putExtra("IsVideoFree", isVideoFree);
        intent.putExtra("JxtStudentId", jxtStudentId);
        intent.putExtra("IsSchoolTeacher", isSchoolTeacher);
        intent.putExtra("class_live_base_model", mLiveModel);
        startActivity(intent);
    }

    /**
     * 直播视频画面宽高回调
     */
    @Override
    public void onGetVideoCover(float videoWidth, float videoHeight) {
        // Keeps the video's aspect ratio at the player's current width: a 1080px wide player
        // showing 1920x1080 video gets 1080*1080/1920 = 607.5, cut to 607px.
        int videoLayoutWidth = mVideoPlayer.getWidth();
        int videoLayoutHeight = (int) (videoLayoutWidth * videoHeight / videoWidth);
        LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(videoLayoutWidth, videoLayoutHeight);
        mVideoPlayer.setLayoutParams(videoLayoutParams);
    }

    @Override
    public void onGetVideoPicture(boolean isSuccess, String msg) {

    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew xftVideoPlayerNew) {

    }

    /**
     * Only makes the image-and-video block visible; its lists are filled elsewhere.
     */
    private void initImageAndVideoData() {
        mImageAndVideoLayout.setVisibility(View.VISIBLE);
    }

    private void initImageData() {
        List<String> imgArray = new ArrayList<>();
        // Snapshot paths are looked up only when the model has a non-empty uid; otherwise the list
        // stays empty.
        if (mLiveModel != null && mLiveModel.getJxtAliyunVideo() != null && !TextUtils.isEmpty(mLiveModel.getJxtAliyunVideo().getVideoUid())) {
            imgArray = setImagesPath(mLiveModel.getJxtAliyunVideo().getVideoUid());
        }

        // No snapshots hides the image list; with snapshots the list is shown and a three-column
        // grid manager is created.
        if (imgArray.size() == 0) {
            mImageRv.setVisibility(View.GONE);
        } else {
            mImageRv.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        }
    }

    /**
     * Collects at most six snapshot file paths for one uid, in name order.
     */
    private List<String> setImagesPath(String uid) {
        List<String> ret = new ArrayList<>();
        // The folder is Snapshot/<uid>/ under external storage, so each camera's snapshots live in
        // their own folder.
        File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Snapshot/" + uid + "/");
        String path = dirFile.getAbsolutePath();
        // File.list returns null when the folder does not exist or cannot be read, and the check
        // below turns that into an empty result.
        String[] tempList = dirFile.list();
        if (tempList != null && tempList.length > 0) {
            // Sorting names as strings decides which files are kept, so with eight files only the
            // first six names in that order are returned.
            Arrays.sort(tempList);
            for (int i = 0, len = tempList.length; i < len; i++) {
                String filepath = path + "/" + tempList[i];
                // The loop walks every name but adds only while fewer than six are stored.
                if (ret.size() < 6)
                    ret.add(filepath);
            }
        }
        return ret;
    }
}
