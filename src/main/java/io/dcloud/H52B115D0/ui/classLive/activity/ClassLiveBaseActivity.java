/*
 * Base activity for watching a class live stream. It loads live details from the server, uses the
 * returned role and payment fields to decide whether the viewer may play, and then meters playback
 * with a one-second timer. loadData stores the result in mLiveModel and calls the subclass hook
 * showLiveData. Player events arrive through setPlayState, which either resumes the timer or runs
 * the permission checks in startPlayLive. While the stream plays, the timer deducts watched
 * seconds, rechecks parental viewing time and refreshes viewer data for showLookerData; the timer
 * fields and counters are guarded by the activity's monitor.
 */
package io.dcloud.H52B115D0.ui.classLive.activity;

import android.text.TextUtils;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.classLive.model.LiveLookerModel;
import io.dcloud.H52B115D0.ui.classLive.model.ReduceLiveSecondModel;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.util.Timer;
import java.util.TimerTask;

public abstract class ClassLiveBaseActivity extends VideoPlayerBaseActivity {

    /**
     * Constant keys paired with the string fields below, which loadData passes unchanged to the
     * live detail request.
     */
    public static final String JxtStudentId = "JxtStudentId";
    public static final String CLASS_LIVE_BASE_MODEL = "class_live_base_model";
    public static final String JxtSchoolId = "JxtSchoolId";
    public static final String Url = "Url";
    public static final String CameraName = "CameraName";
    public static final String IsScenic = "IsScenic";
    public static final String MemberId = "MemberId";
    public static final String IsSchoolManager = "IsSchoolManager";
    public static final String Img = "Img";
    public static final String VideoSource = "VideoSource";
    public static final String IsVideoFree = "IsVideoFree";
    public static final String IsSchoolTeacher = "IsSchoolTeacher";
    public static final String recording= "recording";

    /**
     * These must be filled before loadData runs. jxtStudentId also selects role paths: an empty
     * value marks a teacher in startPlayLive and isShowProgress, and a non-empty value makes
     * startTimer send a play record.
     */
    public String jxtSchoolId;
    public String url;
    public String cameraName;
    public String isScenic;
    public String memberId;
    public String isSchoolManager;
    public String img;
    public String videoSource;
    public String isVideoFree;
    public String jxtStudentId;
    public String isSchoolTeacher;

    public ClassLiveBaseModel mLiveModel;//当前直播
    public LiveLookerModel mLiveLookerModel;

    /**
     * Id returned by the previous looker request and sent back with the next one; it stays null
     * until the first success.
     */
    String lookerId;

    /**
     * Seconds played since the last deduction; the timer resets it at 30, and stopTimer resets it
     * to 0.
     */
    int mPlayTime=0;

    /**
     * Ticks counted across timer runs. stopTimer does not reset it, so the first-play actions in
     * startTimer only run while it is still 0.
     */
    int playTimeCount=0;

    /**
     * Set by playLive. setPlayState uses it to tell a stream that is already playing (resume the
     * timer) from a fresh start (run the permission checks).
     */
    private boolean isPlaying=false;

    Timer liveTimer;
    TimerTask liveTimerTask;


    /**
     * Requires mLiveModel and its video object to be loaded. It shows the cover and hands the URL
     * to the player without entering the metered flow.
     */
    public void showLive() {
        showVideoBackground(mLiveModel.getJxtAliyunVideo().getVideoUrl());
        mVideoPlayer.setPlayData("",mLiveModel.getJxtAliyunVideo().getVideoUrl());
        mVideoPlayer.getControllerWindow().showSelfControl();
    }

    public abstract void showLiveData();

    public abstract void showLookerData();

    /**
     * On success the returned model replaces mLiveModel before the subclass hook runs; the loading
     * indicator is hidden in the completion callback whether the call succeeds or fails.
     */
    public void loadData() {
        showLoadding();
        RetrofitFactory.getInstance()
                .getClassLiveDetail(jxtSchoolId, url, cameraName, isScenic, memberId, isSchoolManager, img, videoSource, isVideoFree, jxtStudentId, isSchoolTeacher)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassLiveBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(ClassLiveBaseModel mLiveModel) {
                        if (null != mLiveModel) {
                            ClassLiveBaseActivity.this.mLiveModel = mLiveModel;
                            //获取到直播数据之后，开始展示数据，判断状态
                            showLiveData();

                        } else {
                            ToasUtil.showLong(getResources().getString(R.string.load_info_fail));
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
     * 刷新直播
     */
    public void refreshLiveCamera() {
        showLoadding();
        // Asks the server to restart the stream for the current video id, then reloads details so
        // the new URL reaches mLiveModel. It needs mLiveModel already loaded.
        RetrofitFactory.getInstance().refreshLiveCamera(mLiveModel.getJxtAliyunVideo().getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object data) {

                        ToasUtil.showLong(getResources().getString(R.string.push_stream_success));
                        loadData();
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

    @Override
    public void onAutoPlayClick() {
        super.onAutoPlayClick();
        // Auto-play goes through the same permission checks as a manual start.
        startPlayLive();
    }

    public String getLiveSeeMsg(){
        return mLiveModel.getLiveSeeMsg();
    }

    public String getLiveFlowerMsg(){
        return mLiveModel.getLiveFlowerMsg();
    }

    /**
     * True only for a non-manager teacher (no student id) whose class has service-count display
     * enabled, the same case in which startPlayLive applies the trial-day rule.
     */
    public boolean isShowProgress(){
        return mLiveModel.getIsSchoolManager().equals("no") && mLiveModel.getIs_teacher().equals("yes") && TextUtils.isEmpty(jxtStudentId)
                && mLiveModel.isShowClassServiceNum();
    }

    public int getOpenClassServiceNum(){
        return mLiveModel.getOpenClassServiceNum();
    }

    public int getPlayerDays(){
        return mLiveModel.getPlayerDays();
    }

    private void startPlayLive(){
        if(null==mLiveModel)return;
        //“直播中...”点击播放
        if (mLiveModel.getIsSchoolManager().equals("yes")) {
            playLive();
        } else {
            if (mLiveModel.getIsSchoolManager().equals("no") && mLiveModel.getIs_teacher().equals("yes") && TextUtils.isEmpty(jxtStudentId)) {
                //（非管理员，学校老师）
                if (mLiveModel.isShowClassServiceNum()){
                    // Trial rule, with getPlayerDays at 30: a ToPlayingDays value of 8 plays, 20
                    // plays through the last else, and 35 plays only if at least 20 class services
                    // are open; otherwise the notice dialog appears and the stream stops.
                    if(mLiveModel.getToPlayingDays()<=10){
                        playLive();
                    }else if(mLiveModel.getToPlayingDays()> mLiveModel.getPlayerDays()){
                        if(mLiveModel.getOpenClassServiceNum()>=20){
                            playLive();
                        }else{
                            MyDialog dialog = new MyDialog(this);
                            dialog.setTitle("敬  告");
                            dialog.setMessage("班级可视化功能建设由教育部备案资质第三方投资建设和维护，学校和财政不出任何费用，免费观看为10天，现已到期！家长支撑购买率未达标，无法支撑您使用，请谅解。");
                            dialog.setCancleText("取消");
                            dialog.setSureText("确定");
                            dialog.setCancleOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            dialog.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            // Only the confirm button is shown, and both listeners merely dismiss.
                            // stopLive runs at once, not when the dialog is dismissed.
                            dialog.showOnlySureBtn();
                            dialog.show();

                            stopLive();
                        }
                    }else{
                        playLive();
                    }
                }else{
                    playLive();
                }
            } else {
                // Parents: free video plays directly and gate cameras always play; anything else
                // waits for checkParentalPower.
                if (mLiveModel.getIsClassVideoFree().equals("yes") || mLiveModel.getIsVideoFree().equals("yes")) {
                    //直播免费
                    playLive();
                } else {
                    if (mLiveModel.getCameraName().contains("大门口")) {
                        //门口
                        playLive();
                    } else {
                        //检查家长观看权限
                        checkParentalPower();
                    }
                }
            }
        }
    }

    @Override
    public void setPlayState(int state){
        if(null==mLiveModel)return;
        switch (state){
            case 1:
                if(isPlaying){
                    startTimer();
                }else{
                    startPlayLive();
                }
                break;
            case 2:
            case 4:
                synchronized (this) {
                    reduceLiveTime(mPlayTime);
                    stopTimer();
                }
                break;
            case 3:
                break;
        }
    }

    /**
     * Only the first start (playTimeCount still 0) sends the play record, when a student id
     * exists, and checks parental time.
     */
    private synchronized void startTimer(){
        if(playTimeCount==0){
            if(!TextUtils.isEmpty(jxtStudentId)){
                sendPlayRecord();
            }

            checkParentalPlayTimeValidity();
        }

        // Only one timer exists at a time; a call while one is running adds nothing.
        if(null==liveTimer){
            liveTimer=new Timer();
            liveTimerTask=new TimerTask() {
                @Override
                public void run() {
                    synchronized (ClassLiveBaseActivity.this) {
                        // A task cancelled by stopTimer may still fire once; comparing it with the
                        // current field makes such a stale run exit.
                        if (liveTimerTask != this) return;
                        mPlayTime++;
                        // Deduction applies only when both free flags are "no". At 30 counted
                        // seconds, 30 is sent and the counter restarts, so charges go in 30-second
                        // blocks and setPlayState bills the remainder.
                        if(mLiveModel.getIsVideoFree().equals("no") && mLiveModel.getIsClassVideoFree().equals("no")){
                            if(mPlayTime==30){
                                //播放半分钟
                                mPlayTime=0;
                                reduceLiveTime(30);
                            }
                        }

                        playTimeCount++;

                        // With a one-second period, every 60th tick rechecks parental time and
                        // every 120th fetches viewer data; tick 120 does both.
                        if(playTimeCount%60==0){
                            //一分钟请求一次子女权限时间接口
                            checkParentalPlayTimeValidity();
                        }

                        if(playTimeCount%120==0){
                            getLookerData();
                        }
                    }
                }
            };

            // First tick after one second, then one each second at a fixed rate on the Timer's own
            // thread.
            liveTimer.scheduleAtFixedRate(liveTimerTask,1000,1000);
        }
    }

    /**
     * Skipped until the model and its video exist. Each success stores the model and its id, so
     * the next request sends that id as lookerId, then calls showLookerData.
     */
    public void getLookerData(){
        if(mLiveModel!=null && mLiveModel.getJxtAliyunVideo()!=null){
            RetrofitFactory.getInstance()
                    .getLiveLookerData(memberId, mLiveModel.getJxtAliyunVideo().getId(),lookerId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<LiveLookerModel>(ClassLiveBaseActivity.this) {
                        @Override
                        protected void onHandleSuccess(LiveLookerModel modle) {
                            if (null != modle) {
                                mLiveLookerModel=modle;
                                lookerId = mLiveLookerModel.getId();

                                showLookerData();
                            }
                        }
                    });
        }
    }

    /**
     * Success calls reduceLiveTime with 0, which deducts nothing and starts playback if the reply
     * allows play. Failure clears the model's video URL, so later playLive calls fail their URL
     * check, and then stops the stream.
     */
    public void checkParentalPower(){
        RetrofitFactory.getInstance().checkParentalPlayTime(mLiveModel.getJxtAliyunVideo().getId(), jxtStudentId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        reduceLiveTime(0);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong("十分抱歉，当前时间段直播暂不开放，请在课程表查看直播开放时间");
                        mLiveModel.getJxtAliyunVideo().setVideoUrl("");
                        stopLive();
                    }
                });
    }

    /**
     * 检查家长播放时间有效性
     */
    public void checkParentalPlayTimeValidity(){
        // Managers, teachers and gate cameras are never rechecked. For everyone else a failed
        // check clears the URL and stops, while success does nothing.
        if(null==mLiveModel || mLiveModel.getIsSchoolManager().equals("yes") || mLiveModel.getIs_teacher().equals("yes") || mLiveModel.getCameraName().contains("大门口"))
            return;
        if(null==mLiveModel.getJxtAliyunVideo())return;
        RetrofitFactory.getInstance().checkParentalPlayTime(mLiveModel.getJxtAliyunVideo().getId(), jxtStudentId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        ToasUtil.showLong("十分抱歉，当前时间段直播暂不开放，请在课程表查看直播开放时间");
                        mLiveModel.getJxtAliyunVideo().setVideoUrl("");
                        stopLive();
                    }
                });
    }

    /**
     * 发送播放记录
     */
    private void sendPlayRecord(){
        // Records the video title for the student; the result is ignored.
        RetrofitFactory.getInstance().sendLivePlayRecord(memberId, jxtStudentId, mLiveModel.getJxtAliyunVideo().getTitle())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                    }
                });
    }

    /**
     * Sends the seconds to deduct for memberId. If the reply allows play, only a 0-second call
     * (the permission probe) starts playback, and periodic deductions just continue. A null reply,
     * any other reply or an error stops the stream.
     */
    private void reduceLiveTime(int second){
        RetrofitFactory.getInstance().reduceLiveSecond(memberId,second)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ReduceLiveSecondModel>(ClassLiveBaseActivity.this){
                    @Override
                    protected void onHandleSuccess(ReduceLiveSecondModel model) {
                        if(null!=model && model.getIs_play().equals("yes")){
                            if(second==0){
                                playLive();
                            }
                        }else{
                            stopLive();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        stopLive();
                    }
                });
    }

    private void playLive() {
        // A missing video or an empty URL, including one cleared by a failed parental check, shows
        // the failure toast and stops.
        if(null==mLiveModel.getJxtAliyunVideo() || TextUtils.isEmpty(mLiveModel.getJxtAliyunVideo().getVideoUrl())){
            ToasUtil.showLong(getResources().getString(R.string.load_info_fail));
            stopLive();
            return;
        }

        // Set before playing, so a later state-1 event resumes the timer instead of rechecking
        // permissions.
        isPlaying=true;

        SuperPlayerModel model=new SuperPlayerModel();
        model.title="";
        model.url=mLiveModel.getJxtAliyunVideo().getVideoUrl();

        ELog.e("live url :"+model.url);

        mVideoPlayer.playWithModelLoadCover(model.title, model.url);
    }

    /**
     * Swaps the extension only when the path ends in .m3u8, so a/b.m3u8 becomes a/b.flv. replace
     * changes every occurrence in the path.
     */
    public String changeM3u8ToFlv(String videoPath) {
        if (videoPath.endsWith(".m3u8")) {
            return videoPath.replace(".m3u8", ".flv");
        }
        return videoPath;
    }

    private void stopLive(){
        // The player is stopped on the UI thread whichever thread the caller is on, and the timer
        // is stopped in the same step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.stopPlay();
                stopTimer();
            }
        });

    }

    /**
     * Clears isPlaying and the pending seconds, then cancels and nulls both the timer and the task
     * so startTimer can build fresh ones; playTimeCount is kept.
     */
    public synchronized void stopTimer(){
        isPlaying=false;
        mPlayTime=0;

        if(null!=liveTimer){
            liveTimer.cancel();
            liveTimer=null;
        }

        if(null!=liveTimerTask){
            liveTimerTask.cancel();
            liveTimerTask=null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops timing when the screen is no longer visible, without billing pending seconds;
        // nothing runs if the model never loaded.
        if(null==mLiveModel)return;
        stopTimer();
    }
}
