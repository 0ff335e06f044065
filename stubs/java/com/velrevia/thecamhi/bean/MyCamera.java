/*
 * Stand-in for the CamHi demo app's MyCamera (package renamed to com.velrevia by the app): a
 * camera of the user's list with its name, login and saved settings (kept in DatabaseManager's
 * device table), its last snapshot (a placeholder picture), and its push binding, whose server
 * is the host of the "school.server" setting. A new camera's alarm push is the "camera.push"
 * setting (0, off, unless set), as the user's camera account holds it. Live view, recording and
 * audio draw and record nothing.
 */
package com.velrevia.thecamhi.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.velrevia.callback.ICameraPlayStateCallback;
import com.velrevia.control.HiCamera;
import com.velrevia.thecamhi.base.MyLiveViewGLMonitor;
import com.velrevia.thecamhi.base.DatabaseManager;

public class MyCamera extends HiCamera {

    /** Answers of a push (un)binding. */
    public interface OnBindPushResult {
        void onBindSuccess(MyCamera camera);

        void onBindFail(MyCamera camera);

        void onUnBindSuccess(MyCamera camera);

        void onUnBindFail(MyCamera camera);
    }

    /** The push binding: the server the device reports alarms to. */
    public static class Push {
        public String getPushServer() {
            return Uri.parse(System.getProperty("school.server", "http://127.0.0.1:8080")).getHost();
        }
    }

    private final String nikeName;
    public boolean mIsReceived_4179;
    public int isSystemState;
    public Bitmap snapshot;
    public int u32Resolution;
    public boolean isWallMounted;
    public boolean isIngenic;
    public int mInstallMode;
    public boolean isFirst;
    public Push push;

    private String serverData = "";
    private boolean setValueWithoutSave;
    private int alarmState;
    private int pushState;
    private int videoQuality = 1;
    private boolean summerTimer;
    private int fishModType;
    private long lastAlarmTime;
    private boolean alarmLog;
    private MyLiveViewGLMonitor liveShowMonitor;

    public MyCamera(Context context, String nikeName, String uid, String username, String password) {
        super(uid, username, password);
        this.nikeName = nikeName;
        this.pushState = Integer.getInteger("camera.push", 0);
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** Settings changed since the camera was last saved. */
    public boolean isSetValueWithoutSave() {
        return setValueWithoutSave;
    }

    public void updateInDatabase(Context context) {
        new DatabaseManager(context).updateDevice(this);
        setValueWithoutSave = false;
    }

    public void saveInDatabase(Context context) {
        new DatabaseManager(context).addDevice(this);
        setValueWithoutSave = false;
    }

    public void deleteInDatabase(Context context) {
        new DatabaseManager(context).deleteDevice(uid);
    }

    public void updateServerInDatabase(Context context) {
        new DatabaseManager(context).updateDevice(this);
    }

    public void saveInCameraList() {
        if (!HiDataValue.CameraList.contains(this)) {
            HiDataValue.CameraList.add(this);
        }
    }

    public void deleteInCameraList() {
        HiDataValue.CameraList.remove(this);
    }

    public String getServerData() {
        return serverData;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
        setValueWithoutSave = true;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
        setValueWithoutSave = true;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
        setValueWithoutSave = true;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        setValueWithoutSave = true;
    }

    /** Binds (or unbinds) the alarm push of this camera; the answer comes at once. */
    public void bindPushState(boolean bind, OnBindPushResult result) {
        if (bind) {
            push = new Push();
            result.onBindSuccess(this);
        } else {
            push = null;
            result.onUnBindSuccess(this);
        }
    }

    /** Devices of the XYZ uid series report to their own push server. */
    public boolean handSubXYZ() {
        return uid != null && uid.startsWith("XYZ");
    }

    /** Devices of the WTU uid series report to their own push server. */
    public boolean handSubWTU() {
        return uid != null && uid.startsWith("WTU");
    }

    public void setSummerTimer(boolean summerTimer) {
        this.summerTimer = summerTimer;
    }

    public boolean getSummerTimer() {
        return summerTimer;
    }

    public void putFishModType(int type) {
        fishModType = type;
    }

    public int getFishModType() {
        return fishModType;
    }

    public void setLastAlarmTime(long time) {
        lastAlarmTime = time;
    }

    public long getLastAlarmTime() {
        return lastAlarmTime;
    }

    public void setAlarmLog(boolean alarmLog) {
        this.alarmLog = alarmLog;
    }

    public boolean getAlarmLog() {
        return alarmLog;
    }

    /** The lens answer (16761) arrived: the camera can be entered, as the demo app's camera notes. */
    @Override
    protected void onIOCtrlAnswer(int cmd, byte[] data, int result) {
        if (cmd == 16761) {
            mIsReceived_4179 = true;
        }
    }

    /** Takes a snapshot answer (37125): the picture becomes this camera's snapshot. */
    public boolean reciveBmpBuffer(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (b == null) {
            return false;
        }
        snapshot = b;
        return true;
    }

    /** The picture shown now (a placeholder while logged in), or null without a session. */
    public Bitmap getSnapshot() {
        if (getConnectState() != 4) {
            return null;
        }
        snapshot = placeholderSnapshot();
        return snapshot;
    }

    /** The picture shown now at the given size, or null without a session. */
    public Bitmap getSnapshot_EXT(int channel, int width, int height) {
        Bitmap b = getSnapshot();
        return b == null ? null : Bitmap.createScaledBitmap(b, width, height, false);
    }

    /** The monitor the live show is drawn on. */
    public void setLiveShowMonitor(MyLiveViewGLMonitor monitor) {
        liveShowMonitor = monitor;
    }

    /** Starts the live show when logged in: the play-state listeners hear state 0 (started). */
    public void startLiveShow(int quality, MyLiveViewGLMonitor monitor) {
        if (getConnectState() != 4) {
            return;
        }
        liveShowMonitor = monitor;
        getSnapshot();
        for (ICameraPlayStateCallback l : playListeners) {
            l.callbackState(this, 0, 640, 352);
        }
    }

    public void stopLiveShow() {
        liveShowMonitor = null;
    }

    /** Recording is not supported by the stand-in: nothing is written. */
    public void startRecording(String path) {
    }

    public void stopRecording() {
    }

    public void PausePlayAudio() {
    }

    public void ResumePlayAudio() {
    }
}
