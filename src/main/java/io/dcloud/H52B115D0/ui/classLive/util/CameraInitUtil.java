/*
 * Loads saved cameras from the local device table into the shared HiDataValue.CameraList and
 * connects at most MAX_CONNECT_CAMERA_COUNT of them on a background HiThreadConnect. Each connect
 * registers a CameraIOSessionCallback that turns callbacks into messages for the static handler.
 * On session state 4 the handler syncs the clock, requests resolution and time-zone data and
 * starts push binding, and IO replies go to handIOCTRLSucce. bindPushResult then stores a server
 * address, sends it and registers a token. The static connectThread lets one connect pass run at a
 * time.
 */
package io.dcloud.H52B115D0.ui.classLive.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.velrevia.base.HiLog;
import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;
import com.velrevia.thecamhi.base.DatabaseManager;
import com.velrevia.thecamhi.base.HiTools;
import com.velrevia.thecamhi.bean.CamHiDefines;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;
import com.velrevia.thecamhi.utils.SharePreUtils;
import com.velrevia.tools.Packet;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class CameraInitUtil {

    /**
     * One cap used in three places: connectNewCameraJudge trims above it, initAllCamera passes at
     * most this many cameras on, and HiThreadConnect stops after this many indexes.
     */
    private static final int MAX_CONNECT_CAMERA_COUNT = 55;//app最大连接的摄像头数量
    /**
     * Non-null only while a pass is running; initMonitorConnect checks it before starting a
     * thread, and both worker threads set it back to null at the end of run.
     */
    static HiThreadConnect connectThread;

    /**
     * 摄像头数量超过最大连接数时，断开并删除列表中的第一个摄像头
     */
    public static void connectNewCameraJudge(Context context) {
        // Strictly greater than, so with 56 entries the camera at index 0 is disconnected and
        // deleted, leaving 55; only one camera is removed per call.
        if (HiDataValue.CameraList.size() > MAX_CONNECT_CAMERA_COUNT) {
            MyCamera myCamera = HiDataValue.CameraList.get(0);
            myCamera.stopListening();
            myCamera.disconnect(1);
            myCamera.deleteInDatabase(context);
            myCamera.deleteInCameraList();
        }
    }


    /**
     * Rebuilds cameras from the device table, adds new ones through saveInCameraList and
     * already-listed ones to velreviaGlobalCameraList, then starts one connect pass; the version
     * lookup only logs, and its failure is ignored.
     */
    public static void initAllCamera(Context context, List<MyCamera> velreviaGlobalCameraList) {
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            Log.i("", "---------当前版本号为-------->>" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DatabaseManager(context).getReadableDatabase();
        // Column order fixes the indexes 0 to 7 read below; adding or reordering columns means
        // updating every getString and getInt index.
        Cursor cursor = db.query("device", new String[]{
                "dev_nickname", "dev_uid", "view_acc", "view_pwd",
                "dev_videoQuality", "dev_alarmState", "dev_pushState", "dev_serverData"}, null, null, null, null, null);
        HiLog.e("step1 cursor is null" + (null == cursor ? "true" : "false"));
        try {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String dev_uid = cursor.getString(1).toUpperCase();
                String userName = cursor.getString(2);
                String password = cursor.getString(3);
                int videoQuality = cursor.getInt(4);
                int alarmState = cursor.getInt(5);
                int pushState = cursor.getInt(6);
                String dev_serverDate = cursor.getString(7);
                String uid = HiTools.handUid(dev_uid);
                // An empty handUid result throws, and the catch below stops reading at that row,
                // so later rows are not loaded even if they are valid.
                if (!TextUtils.isEmpty(uid)) {
                    MyCamera camera = new MyCamera(context, name, uid, userName, password);
                    camera.setVideoQuality(videoQuality);
                    camera.setAlarmState(alarmState);
                    camera.setPushState(pushState);
                    // Snapshot comes from a file named after the UID on external storage; it stays
                    // null when storage is not mounted or no file exists.
                    camera.snapshot = loadImageFromUrl(context, camera);
                    //从DB读取商户服务器数据并过设置
                    camera.setServerData(dev_serverDate);
                    boolean isCameraExsit = false;
                    for (MyCamera myCamera : HiDataValue.CameraList) {
                        if (TextUtils.equals(camera.uid, myCamera.uid)) {
                            isCameraExsit = true;
                        }
                    }
                    // New UIDs enter the shared list through saveInCameraList; only UIDs already
                    // present are added to the caller's list, and contains relies on MyCamera
                    // equality.
                    if (!isCameraExsit) {
                        camera.saveInCameraList();
                    } else {
                        if (!velreviaGlobalCameraList.contains(camera)) {
                            velreviaGlobalCameraList.add(camera);
                        }
                    }
                    // A stored push state of 0 becomes 1 when the per-UID preferences file
                    // "Subid_<uid>" holds pushon 1; a missing key reads as -1 and leaves it at 0.
                    if (camera.getPushState() == 0) {
                        SharedPreferences subId = context.getSharedPreferences("Subid_" + camera.getUid(), 0);
                        int pushon = subId.getInt("pushon", -1);
                        if (pushon == 1) {
                            camera.setPushState(1);
                        } else {
                            camera.setPushState(0);
                        }
                    }
                    camera.isWallMounted = SharePreUtils.getBoolean("cache", context, camera.getUid() + "isWallMounted");

                } else {
                    throw new IllegalArgumentException("--UID invalid--");
                }
            }
        } catch (Exception e) {
            // 读取出错或 UID 无效时停止读取，已读取的设备照常连接
        } finally {
            cursor.close();
            db.close();
        }
        // With 60 cameras only indexes 0 to 54 are passed; subList is a view, so additions made by
        // HiThreadConnect write through to velreviaGlobalCameraList.
        if (velreviaGlobalCameraList.size() > MAX_CONNECT_CAMERA_COUNT) {
            initMonitorConnect(velreviaGlobalCameraList.subList(0, MAX_CONNECT_CAMERA_COUNT));
        } else {
            initMonitorConnect(velreviaGlobalCameraList);
        }
    }


    /**
     * 连接设备
     */
    private static void initMonitorConnect(List<MyCamera> mCameraList) {
        // A call made while connectThread is set is ignored rather than queued.
        if (connectThread == null) {
            connectThread = new HiThreadConnect(mCameraList);
            connectThread.start();
        }
    }

    /**
     * Walks the shared HiDataValue.CameraList, not the list it was given, appending each camera to
     * that list and connecting it.
     */
    public static class HiThreadConnect extends Thread {
        private List<MyCamera> mInitedList = null;
        private int connnum = 0;

        public HiThreadConnect(List<MyCamera> lCameraList) {
            mInitedList = lCameraList;
        }

        @Override
        public synchronized void run() {
            connnum = 0;
            while (connnum < HiDataValue.CameraList.size() && connnum < MAX_CONNECT_CAMERA_COUNT) {
                MyCamera camera = HiDataValue.CameraList.get(connnum);
                Log.e("==ConnectState=", "" + camera.getConnectState());
                if (camera != null && !mInitedList.contains(camera)) {
                    mInitedList.add(camera);
                }
                // Cameras already in state 4 are left alone; every other camera gets a fresh
                // CameraIOSessionCallback before connect, so its callbacks reach the handler.
                if (camera.getConnectState() != 4) {
                    camera.registerIOSessionListener(new CameraIOSessionCallback());
                    camera.connect();
                }
                connnum++;
            }
            if (connectThread != null)
                connectThread = null;
        }
    }

    /**
     * 断开所有摄像机
     */
    public static void disCameraConnect() {
        // Starts a new HiThreadDisConnect on every call, without checking connectThread.
        new HiThreadDisConnect().start();
    }

    public static class HiThreadDisConnect extends Thread {
        private int connnum = 0;

        @Override
        public synchronized void run() {
            connnum = 0;
            // The index advances only in the null branch, so for non-null cameras the loop keeps
            // reading index 0 and ends once CameraList has no entry at the current index.
            while (connnum < HiDataValue.CameraList.size()) {
                MyCamera camera = HiDataValue.CameraList.get(connnum);
                Log.e("==ConnectState=", "" + camera.getConnectState());
                if (camera != null) {
                    camera.deleteInCameraList();
                    camera.stopListening();
                    camera.disconnect(1);
                } else {
                    connnum++;
                }
            }
            // Clearing connectThread here lets a connect pass start again after disconnecting.
            if (connectThread != null)
                connectThread = null;
        }
    }

    /**
     * 将会话状态和 IO 数据转发到 handler
     */
    private static class CameraIOSessionCallback implements ICameraIOSessionCallback {

        public void receiveIOCtrlData(HiCamera camera, int avChannel, byte[] data,
                                      int dataSize) {
            // For channel 37125 with size 0 the data goes to reciveBmpBuffer first; a false return
            // drops the message, so the handler never sees it.
            if (avChannel == 37125 && dataSize == 0) {
                if (!((MyCamera) camera).reciveBmpBuffer(data)) {
                    return;
                }
            }
            // The payload travels in the Bundle under "data", where handIOCTRLSucce reads it back;
            // arg1 holds the channel and arg2 the size.
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            Message msg = handler.obtainMessage();
            // This what value selects the IO-data branch of the handler; receiveSessionState uses
            // the other negative value for session states.
            msg.what = -1879048189;
            msg.obj = camera;
            msg.arg1 = avChannel;
            msg.arg2 = dataSize;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        public void receiveSessionState(HiCamera camera, int resultCode) {
            Message msg = handler.obtainMessage();
            msg.what = -1879048191;
            msg.arg1 = resultCode;
            msg.obj = camera;
            handler.sendMessage(msg);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * initializes this class; callbacks from any thread are handled there one at a time.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyCamera myCamera = (MyCamera) msg.obj;

            switch (msg.what) {
                case 65537:
                    if (null != myCamera) {
                        myCamera.disconnect(1);
                        myCamera.deleteInCameraList();
                        myCamera.deleteInDatabase(YhzxApplication.getInstance());
                    }
                    break;
                case -1879048191:
                    // 会话状态
                    myCamera.isSystemState = 0;
                    // isSystemState is reset on every state message; state 4 runs setup, state 0
                    // clears mIsReceived_4179, and other states do nothing more.
                    switch (msg.arg1) {
                        case 4:
                            // The reply to this request arrives as 16668 and is stored by
                            // handIOCTRLSucce.
                            if (myCamera.getCommandFunction(16770)) {
                                myCamera.sendIOCtrl(16668, VelreViaDefines.HI_P2P_RESOLUTION.parseContent(0, 1));
                            }
                            setTime(myCamera);
                            // Binding runs only for a positive push state; its outcome comes back
                            // through bindPushResult.
                            if (myCamera.getPushState() > 0) {
                                myCamera.bindPushState(true, bindPushResult);
                            }
                            // When 16729 is unsupported, time-zone data is requested with 16740 if
                            // that is supported, else with 28951; handIOCTRLSucce reads the DST
                            // mode from whichever reply arrives.
                            if (!myCamera.getCommandFunction(16729)) {
                                if (myCamera.getCommandFunction(16740)) {
                                    myCamera.sendIOCtrl(16740, new byte[0]);
                                } else {
                                    myCamera.sendIOCtrl(28951, new byte[0]);
                                }
                            }
                            break;
                        case 0:
                            myCamera.mIsReceived_4179 = false;
                            break;
                    }
                    break;
                case -1879048189:
                    // 收到 IO 控制数据
                    if (msg.arg2 == 0) {
                        CameraInitUtil.handIOCTRLSucce(msg, myCamera);
                    } else {
                        // A non-zero arg2 comes from the callback's dataSize; for 16761 it marks
                        // the reply as received, clears the wall-mount flag and persists false
                        // under the key initAllCamera reads.
                        if (msg.arg1 == 16761) {
                            myCamera.mIsReceived_4179 = true;
                            myCamera.isWallMounted = false;
                            SharePreUtils.putBoolean("cache", YhzxApplication.getInstance(), myCamera.getUid() + "isWallMounted", false);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shared by every bindPushState call; on success a server is picked from handSubXYZ and
     * handSubWTU and saved, then sendServer and sendRegisterToken run in that order.
     */
    static MyCamera.OnBindPushResult bindPushResult = new MyCamera.OnBindPushResult() {
        @Override
        public void onBindSuccess(MyCamera camera) {
            if (!camera.handSubXYZ()) {
                if (camera.handSubWTU()) {
                    camera.setServerData("47.75.171.122");
                } else {
                    camera.setServerData("47.91.149.233");
                }
            } else {
                camera.setServerData("47.90.64.173");
            }
            camera.updateServerInDatabase(YhzxApplication.getInstance());
            sendServer(camera);
            sendRegisterToken(camera);
        }

        @Override
        public void onBindFail(MyCamera camera) {

        }

        @Override
        public void onUnBindSuccess(MyCamera camera) {
            // The reply to 16734 is only logged, in handIOCTRLSucce.
            camera.sendIOCtrl(16734, null);
        }

        @Override
        public void onUnBindFail(MyCamera camera) {
            if (camera.getPushState() > 0) {
                SharePreUtils.putInt("subId", YhzxApplication.getInstance(), camera.getUid(), camera.getPushState());
            }
        }

    };

    /**
     * Static and shared by all cameras; each 12561 reply overwrites it before its values are
     * echoed back.
     */
    private static VelreViaDefines.HI_P2P_S_AUDIO_ATTR audio_attr;

    /**
     * Decodes one IO-control reply by the command code in arg1 and updates the camera; codes
     * without a case are ignored.
     */
    private static void handIOCTRLSucce(Message msg, MyCamera myCamera) {
        byte[] data = msg.getData().getByteArray("data");
        switch (msg.arg1) {
            case 16663:
                VelreViaDefines.HI_P2P_GET_DEV_INFO_EXT dev_info_ext = new VelreViaDefines.HI_P2P_GET_DEV_INFO_EXT(data);
                String hi_p2p_get_dev_info_ext_str = Packet.getString(dev_info_ext.aszSystemSoftVersion);
                Log.e("versionCam", "EXTVresion=" + hi_p2p_get_dev_info_ext_str);
                checkIsIngenicByVersion(hi_p2p_get_dev_info_ext_str, myCamera);
                break;
            case 28945:
                VelreViaDefines.HI_P2P_S_DEV_INFO dev_info = new VelreViaDefines.HI_P2P_S_DEV_INFO(data);
                String hi_p2p_get_dev_info_ext_str2 = Packet.getString(dev_info.strSoftVer);
                Log.e("versionCam", "Vresion=" + hi_p2p_get_dev_info_ext_str2);
                checkIsIngenicByVersion(hi_p2p_get_dev_info_ext_str2, myCamera);
                break;
            // Replies to the time-zone request sent on state 4; DST mode 1 turns summer time on,
            // and any other value turns it off.
            case 28951:
                VelreViaDefines.HI_P2P_S_TIME_ZONE timeZone = new VelreViaDefines.HI_P2P_S_TIME_ZONE(data);
                if (timeZone.u32DstMode == 1) {
                    myCamera.setSummerTimer(true);
                } else {
                    myCamera.setSummerTimer(false);
                }
                break;
            case 16740:
                VelreViaDefines.HI_P2P_S_TIME_ZONE_EXT timeZone_Ext = new VelreViaDefines.HI_P2P_S_TIME_ZONE_EXT(data);
                if (timeZone_Ext.u32DstMode == 1) {
                    myCamera.setSummerTimer(true);
                } else {
                    myCamera.setSummerTimer(false);
                }
                break;
            // Alarm events are dropped while push state is 0; otherwise the time is kept in
            // milliseconds and saved in whole seconds, so 5,999 ms becomes 5.
            case 61444:
                if (myCamera.getPushState() == 0) {
                    return;
                }
                myCamera.setLastAlarmTime(System.currentTimeMillis());
                VelreViaDefines.HI_P2P_EVENT eventInfo = new VelreViaDefines.HI_P2P_EVENT(data);
                int alarmType = eventInfo.u32Event;
                saveAlarmData(myCamera, alarmType, (int) (System.currentTimeMillis() / 1000));
                myCamera.setAlarmState(1);
                myCamera.setAlarmLog(true);
                break;
            // A 16735 reply triggers a 16734 request, so the address can be read back.
            case 16735:
                myCamera.sendIOCtrl(16734, null);
                break;
            case 16734:
                //获取服务器IP地址
                CamHiDefines.HI_P2P_ALARM_ADDRESS alarmAddress = new CamHiDefines.HI_P2P_ALARM_ADDRESS(data);
                String address = new String(alarmAddress.szAlarmAddr).trim().toString();
                Log.e("==getAddress", "HI_P2P_ALARM_ADDRESS_GET    :" + address);
                break;
            case 16690:
                break;
            // Echoes the received audio attributes back with 12562, keeping enable, stream, type
            // and input volume and putting the constants 1 and 100 in the other two positions.
            case 12561:
                audio_attr = new VelreViaDefines.HI_P2P_S_AUDIO_ATTR(data);
                myCamera.sendIOCtrl(12562, VelreViaDefines.HI_P2P_S_AUDIO_ATTR.parseContent(0,
                        audio_attr.u32Enable,
                        audio_attr.u32Stream,
                        audio_attr.u32AudioType,
                        1,
                        audio_attr.u32InVol, 100));
                break;
            // Does nothing without a snapshot; otherwise it only makes sure the directory that
            // loadImageFromUrl reads from exists.
            case 37125:
                if (myCamera.snapshot == null) {
                    break;
                }
                File externalStorageDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
                File lFile = new File(externalStorageDirectory.getAbsolutePath() + "/android/data/"
                        + YhzxApplication.getInstance().getResources().getString(R.string.app_name));
                if (!externalStorageDirectory.exists()) {
                    externalStorageDirectory.mkdirs();
                }
                if (!lFile.exists()) {
                    lFile.mkdirs();
                }
                break;
            case 16668:
                //设置器支持清晰度
                VelreViaDefines.HI_P2P_RESOLUTION resolution = new VelreViaDefines.HI_P2P_RESOLUTION(data);
                myCamera.u32Resolution = resolution.u32Resolution;
                break;
            case 16761:
                myCamera.mIsReceived_4179 = true;
                VelreViaDefines.HI_P2P_DEV_FISH hi_p2p_dev_fish = new VelreViaDefines.HI_P2P_DEV_FISH(data);
                float xcircle = hi_p2p_dev_fish.xcircle;
                float ycircle = hi_p2p_dev_fish.ycircle;
                float rcircle = hi_p2p_dev_fish.rcircle;
                //是否是鱼眼
                if (hi_p2p_dev_fish.fish == 1 && (hi_p2p_dev_fish.type == 2 || hi_p2p_dev_fish.type == 4)) {
                    //是否壁挂
                    myCamera.isWallMounted = true;
                } else {
                    myCamera.isWallMounted = false;
                }
                // The mode type is stored whether or not the camera counts as wall-mounted.
                myCamera.putFishModType(hi_p2p_dev_fish.type);
                break;
        }
    }

    /**
     * Optional leading + or -, then any number of digits: "47" and "-1" match and "4a" does not,
     * while "" and "-" also match because the digit run may be empty.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private static void sendServer(MyCamera myCamera) {
        if (myCamera.getServerData() == null) {
            myCamera.setServerData("47.91.149.233");
            myCamera.updateServerInDatabase(YhzxApplication.getInstance());// 存到数据库文件
        }
        // Cameras without 16735 support stop here, after any default server has already been
        // stored.
        if (!myCamera.getCommandFunction(16735)) return;
        if (myCamera.push != null) {
            String[] temp = myCamera.push.getPushServer().split("\\.");
            // Only exactly four parts, each passing isInteger, are sent; "10.0.0" or "a.b.c.d"
            // send nothing.
            if (temp.length != 4 || !isInteger(temp[0]) || !isInteger(temp[1]) || !isInteger(temp[2]) || !isInteger(temp[3])) {

            } else {
                myCamera.sendIOCtrl(16735, CamHiDefines.HI_P2P_ALARM_ADDRESS.parseContent(myCamera.push.getPushServer()));
            }
        }
    }

    /**
     * 根据固件版本号标记摄像头是否为 Ingenic
     */
    private static void checkIsIngenicByVersion(String str, MyCamera camera) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        //版本前缀为V17,V18
        if (str.startsWith("V17") || str.startsWith("V18")) {


            // The flag is only ever set to true, never cleared.
            camera.isIngenic = true;

        }
    }


    private static void saveAlarmData(MyCamera camera, int alarmType, int second) {
        new DatabaseManager(YhzxApplication.getInstance()).addAlarmEvent(camera.getUid(), second, alarmType);
    }

    /**
     * 设置时间
     */
    private static void setTime(MyCamera mMyCamera) {
        Calendar cale = Calendar.getInstance(TimeZone.getDefault());
        cale.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, hence the +1: March reads 2 and is sent as 3; all fields
        // use the device's default time zone.
        mMyCamera.sendIOCtrl(28936,
                VelreViaDefines.HI_P2P_S_TIME_PARAM.parseContent(
                        cale.get(Calendar.YEAR),
                        cale.get(Calendar.MONTH) + 1,
                        cale.get(Calendar.DAY_OF_MONTH),
                        cale.get(Calendar.HOUR_OF_DAY),
                        cale.get(Calendar.MINUTE),
                        cale.get(Calendar.SECOND)));
    }

    /**
     * 注册设备
     */
    private static void sendRegisterToken(MyCamera camera) {
        if (camera.getPushState() != 1 && camera.getPushState() != 0) { // 绑定 推送
            if (!camera.getCommandFunction(16690)) {
                return;
            }

            // The third value is whole hours since the epoch: 7,200,000 ms gives 7,200 s, then 2
            // hours, with integer division dropping remainders.
            camera.sendIOCtrl(16690, CamHiDefines.HI_P2P_ALARM_TOKEN_INFO.parseContent(
                    0,
                    camera.getPushState(),
                    (int) ((System.currentTimeMillis() / 1000) / 3600), 1));
        }
    }

    /**
     * Returns null when external storage is not mounted, the file is missing or decoding fails.
     */
    private static Bitmap loadImageFromUrl(Context context, MyCamera camera) {
        Bitmap mBitmap = null;
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        } else {
            // Same directory path handIOCTRLSucce prepares for snapshots; it is created here if
            // absent, even though this method only reads.
            String boxDirStr = Environment.getExternalStorageDirectory() + "/android/data/" + context.getResources().getString(R.string.app_name) + "/";
            File boxDir = new File(boxDirStr);
            if (!boxDir.exists()) {
                boxDir.mkdirs();
            }
            File file = new File(boxDirStr + camera.getUid());
            if (!file.exists()) {
                return null;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // Files over 512,000 bytes decode with sample size 3 and others with 2, so a
                // 600,000-byte file takes the first branch.
                if (file.length() > 500 * 1024) {
                    options.inSampleSize = 3;
                } else {
                    options.inSampleSize = 2;
                }
                mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
        }
        return mBitmap;
    }


}
