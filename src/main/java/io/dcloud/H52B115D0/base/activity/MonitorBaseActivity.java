/*
 * Connects one MyCamera to this activity, waits until it is ready, and then opens the screen
 * chosen by a click. Device callbacks from receiveSessionState and receiveIOCtrlData are turned
 * into messages for one Handler, so state changes, command replies and alarm pushes are all
 * handled in handleMessage on the thread that built the activity. Entry points such as
 * initShoutCamera, chickDone1 and chickDone2 resolve the uid, reuse or create the camera, and post
 * CONNECT_CAMERA. That message repeats every second until the camera is in state 4 with
 * mIsReceived_4179 set, and then calls canStartCamera, which routes on the static CLICK_POSITION.
 * isClickShout and CLICK_POSITION must therefore be set before a connection starts for any screen
 * to open, and the backend is told usage 1 on entry and 0 in onDestroy.
 */
package io.dcloud.H52B115D0.base.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;
import com.velrevia.velrevia.activity.FishEye.FishEyeActivity;
import com.velrevia.velrevia.activity.WallMounted.WallMountedActivity;
import com.velrevia.thecamhi.activity.LiveViewActivity;
import com.velrevia.thecamhi.activity.setting.AliveSettingActivity;
import com.velrevia.thecamhi.activity.setting.DeviceInfoActivity;
import com.velrevia.thecamhi.activity.setting.SDCardSettingActivity;
import com.velrevia.thecamhi.base.DatabaseManager;
import com.velrevia.thecamhi.base.HiToast;
import com.velrevia.thecamhi.base.HiTools;
import com.velrevia.thecamhi.bean.CamHiDefines;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;
import com.velrevia.thecamhi.utils.SharePreUtils;
import com.tencent.smtt.sdk.WebView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.SplashActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.classLive.activity.ClassLiveBaseActivity;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecord;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecordBaseModel;
import io.dcloud.H52B115D0.ui.classLive.util.CameraInitUtil;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Function： Camera connection related classes.
 *
 */
public abstract class MonitorBaseActivity extends ClassLiveBaseActivity implements ICameraIOSessionCallback {
	/**
	 * Log tag for ELog calls in the handler.
	 */
	private static final String mTAG = "MonitorBaseActivity";
	/**
	 * The what codes of this handler's own messages; they must stay distinct from the other what
	 * values handled in the same switch (-1879048191, -1879048189, 65537), or messages would reach
	 * the wrong case.
	 */
	private static final int CONNECT_CAMERA = 0x5001;
	private static final int CONNECT_TIMEOUT = 0x5002;

	/**
	 * Static, so it is shared by all instances; canStartCamera acts only while it is true and
	 * clears it first, so each click opens at most one screen.
	 */
	public static boolean isClickShout = false;
	/**
	 * canStartCamera compares CLICK_POSITION with the codes below: 1 leads to the user-count
	 * check, 2 to SD card settings, 3 to device info and 4 to alive settings; any other value
	 * opens nothing. The codes are not final, so reassigning one changes the routing.
	 */
	public static int CLICK_POSITION;
	public static int CLICK_POSITION_SHOUT = 1;
	public static int CLICK_POSITION_SD_SETTING = 2;
	public static int CLICK_POSITION_DEVICE_INFO = 3;
	public static int CLICK_POSITION_SETTING = 4;

	/**
	 * The single camera this activity works with; the init methods set it, onDestroy checks it for
	 * null, and canStartCamera and cameraOkToIn assume it is set.
	 */
	public MyCamera camera;
	/**
	 * When non-null, receiveSessionState runs return_reboot_camera in this page for the tracked
	 * reboot.
	 */
	public WebView mWebView;

	/**
	 * Uid whose session states are forwarded to the page while is_reboot_camera is true; it is set
	 * to an empty string, together with the flag, once a state above 1 or below 0 arrives.
	 */
	public String reboot_camera_id;

	public int camera_user_limit = 0;
	public boolean is_start_camera = false;
	// true --- 表示回调摄像机 false ---- 不回调
	public boolean is_reboot_camera = false;

	/**
	 * checkCameraUsers queries the backend only when the device reports more users than this; for
	 * example, sUserNum 7 triggers the query and 6 enters directly.
	 */
	private int CAMERA_MAX_CONNECT_COUNT = 6; // 摄像机最大连接数

	/**
	 * Defaults passed to the live view as uploadUrl and uploadFileName; chickDone2 overwrites
	 * both.
	 */
	String upload_url = "https://upload.example/back/fileUpload_video.html";
	String upload_fieldname = "file_data2";


	/**
	 * Notification id counter, incremented before each notify so each alarm posted by this
	 * instance gets its own id and does not replace the previous one.
	 */
	int ranNum;

	/**
	 * Removes any pending CONNECT_CAMERA so the one-second repeat stops. If a camera was bound, it
	 * then reports usage 0 to the backend and disconnects through CameraInitUtil, matching the 1
	 * sent by sendCameraToUse.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(CONNECT_CAMERA);
		if (camera != null) {
			// The request's result is ignored; errors go only to BaseObserver's default handling.
			RetrofitFactory.getInstance().setCameraConnectRecord(camera.getUid(), 0).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(MonitorBaseActivity.this) {
				@Override
				protected void onHandleSuccess(Object o) {
				}

				@Override
				protected void onHandleError(String msg) {
					super.onHandleError(msg);
				}

				@Override
				protected void onHandleComplete() {
					super.onHandleComplete();
				}
			});
			CameraInitUtil.disCameraConnect();
		}
	}

	/**
	 * Refreshes the subclass view, then connects only a camera that is in state 0 and already has
	 * mIsReceived_4179 set; in any other state, or without the flag, the camera is left as is.
	 */
	public void initMonitorConnect() {
		if (camera != null) {
			onCameraStateChange();
			if (camera.getConnectState() == 0) {
				if (camera.mIsReceived_4179) {
					camera.registerIOSessionListener(this);
					camera.connect();
				}
			}
		}
	}

	/**
	 * Posts message 65537 instead of acting directly, so the disconnect and the removal from the
	 * list and database happen in the handler after messages already queued.
	 */
	public void finishMonitor() {
		Message msg = handler.obtainMessage();
		msg.what = 65537;
		msg.obj = camera;
		handler.sendMessage(msg);
	}

    /**
     * 接收设备传递过来的 iotctl 数据
     */
    public void receiveIOCtrlData(HiCamera camera2, int arg1, byte[] arg2, int arg3) {
        Log.i("BaseActivity", "receiveIOCtrlData==>arg1:" + arg1 + "==>arg2:" + arg2.toString() + "==>arg3:" + arg3);
        // For command 37125 with result 0, the payload goes to reciveBmpBuffer and the call
        // returns early while that method reports false, so only calls where it returns true reach
        // the handler; every other command passes straight through.
        if(arg1 == 37125 && arg3 == 0){
            MyCamera myCamera = (MyCamera) camera2;
            boolean ifGot = myCamera.reciveBmpBuffer(arg2);
            if (!ifGot) {
                return;
            }
        }
        // The payload travels in a Bundle under "data", the command in arg1 and the result code in
        // arg2; handleMessage reads them back under the same keys, and a non-zero arg2 takes the
        // failure branch.
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", arg2);
        Message msg = handler.obtainMessage();
        msg.what = -1879048189;
        msg.obj = camera2;
        msg.arg1 = arg1;
        msg.arg2 = arg3;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void receiveSessionState(HiCamera camera2, int state) {
        Log.i("BaseActivity", "receiveSessionState:" + "uid:" + camera2.getUid() + "  state:" + state);
        // Applies only while a reboot is tracked for this uid; reboot_camera_id is dereferenced,
        // so it must be non-null whenever is_reboot_camera is true.
        if (is_reboot_camera && reboot_camera_id.equals(camera2.getUid())) {
            Log.i("BaseActivity", "回报摄像机的状态");
            // Captured before the fields are cleared below, so the posted script still names the
            // camera when the final state arrives.
            final String rebootId = reboot_camera_id;
            // States 0 and 1 keep the tracking going; any other state, such as 2 or 4, is reported
            // once and ends it.
            if (state > 1 || state < 0) {
                is_reboot_camera = false;
                reboot_camera_id = "";
            }
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("BaseActivity", "run js return data");
                        mWebView.loadUrl("javascript:return_reboot_camera('" + rebootId + "'," + state + ");");
                    }
                });
            }
        }

        // Every state, whether tracked or not, also goes to the handler as message -1879048191
        // with the state in arg1.
        Message msg = handler.obtainMessage();
        msg.what = -1879048191;
        msg.arg1 = state;
        msg.obj = camera2;
        handler.sendMessage(msg);
    }

    /**
     * Called from initMonitorConnect, initAiPreventionShoutCamera and after every session-state
     * message, so it runs many times during one connection.
     */
    public abstract void onCameraStateChange();// 摄像机连接状态变化

    /**
     * Receives the backend record list when its last record names a user. It receives null when
     * the user count is within the limit or the query failed; see checkCameraUsers.
     */
    public abstract void onGetCameraUsersSuccess(CameraConnectRecordBaseModel model);

	/**
	 * Built in a field initializer with the no-argument Handler constructor, so it is bound to the
	 * looper of the thread that constructs the activity. Every case casts msg.obj to MyCamera, so
	 * each message sent here must carry a camera or null.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			MyCamera camera = (MyCamera) msg.obj;
			switch (msg.what) {
				// Polls every 1000 ms until the state is 4, and keeps polling until cameraOkToIn
				// removes CONNECT_CAMERA. At state 4 it proceeds only if mIsReceived_4179 is set;
				// otherwise it keeps polling.
				case CONNECT_CAMERA:
					if (camera.getConnectState() == 4 && camera.mIsReceived_4179) {
						canStartCamera();
					} else {
						// A fresh Message is built instead of sending msg again, because the
						// Looper recycles msg once handleMessage returns.
						Message message = new Message();
						message.what = CONNECT_CAMERA;
						message.obj = camera;
						handler.sendMessageDelayed(message, 1000);
					}
					break;
				case CONNECT_TIMEOUT:
					hideLoadding();
					break;
				// Session state from receiveSessionState. isSystemState is reset to 0 on every
				// change; state 4 runs the post-connect setup, and states 0 and 3 hide the loading
				// view. State 0 also clears mIsReceived_4179, so the connect repeat cannot pass
				// until that flag is set again.
				case -1879048191:
					camera.isSystemState = 0;
					switch (msg.arg1) {
						case 4:// 网络连接成功
							// Only cameras that report support for 16770 get command 16668; its
							// reply is stored into camera.u32Resolution in handIOCTRLSucce.
							if (camera.getCommandFunction(16770)) {
								camera.sendIOCtrl(16668, VelreViaDefines.HI_P2P_RESOLUTION.parseContent(0, 1));
							}
							// The phone's local clock is pushed to the camera on every connect;
							// see setTime.
							setTime(camera);
							// 绑定推送
							if (camera.getPushState() > 0) {
								// The bind result comes back through bindPushResult, which picks
								// the server, sends it and registers the token.
								camera.bindPushState(true, bindPushResult);
								setServer(camera);
							}

							// 获取时区（夏令时）信息
							if (!camera.getCommandFunction(16729)) {
								// Cameras that support 16729 skip this step. Otherwise 16740 is
								// preferred and 28951 is the fallback; both replies set
								// setSummerTimer from u32DstMode.
								if (camera.getCommandFunction(16740)) {
									camera.sendIOCtrl(16740, new byte[0]);
								} else {
									camera.sendIOCtrl(28951, new byte[0]);
								}
							}
							break;
						case 0:
							hideLoadding();
							camera.mIsReceived_4179 = false;
							break;
						case 3:
							hideLoadding();
							break;
					}
					// Runs for every state, including states with no case above, such as 1 or 2.
					onCameraStateChange();
					break;
				// Command reply: result 0 goes to handIOCTRLSucce. On a failure only 16761 is
				// acted on: it still sets mIsReceived_4179 so the connect repeat can proceed,
				// marks the camera as not wall mounted, and caches that under the uid plus
				// "isWallMounted".
				case -1879048189:
					Log.i("BaseActivity", "HANDLE_MESSAGE_RECEIVE_IOCTRL");
					if (msg.arg2 == 0) {
						handIOCTRLSucce(msg, camera);
					} else {
						if (msg.arg1 == 16761) {
							camera.mIsReceived_4179 = true;
							camera.isWallMounted = false;
							SharePreUtils.putBoolean("cache", MonitorBaseActivity.this, camera.getUid() + "isWallMounted", false);
						}
					}
					break;
				// Sent by finishMonitor; disconnect(1) runs before the removals, so the session is
				// closed before the camera leaves the shared list and the database.
				case 65537:
					if (camera != null) {
						camera.disconnect(1);
						camera.deleteInCameraList();
						camera.deleteInDatabase(MonitorBaseActivity.this);
					}
					break;
			}
		}

		// Handles command replies with result 0, using the "data" bytes set in receiveIOCtrlData;
		// any command without a case is ignored.
		private void handIOCTRLSucce(Message msg, MyCamera camera) {
			Log.i("BaseActivity", "handIOCTRLSucce:" + msg.toString());
			if (msg.arg1 == 37121) {
				Log.i("BaseActivity", "Get command return.");
				Log.i("BaseActivity", "reboot camera.");
			}
			byte[] bytes = msg.getData().getByteArray("data");
			int u32Resolution = -1;
			switch (msg.arg1) {
				case 16663:
					ELog.e(mTAG, "HI_P2P_GET_DEV_INFO_EXT");
					// Replies to 16663 and 28945 are parsed and logged, and the parsed objects are
					// not stored.
					new VelreViaDefines.HI_P2P_GET_DEV_INFO_EXT(bytes);
					break;
				case 28945:
					ELog.e(mTAG, "HI_P2P_GET_DEV_INFO");
					new VelreViaDefines.HI_P2P_S_DEV_INFO(bytes);
					break;
				// When camera.snapshot is set, creates the external storage root and an app-named
				// folder under android/data if they are missing.
				case 37125:
					//抓拍
					if (camera.snapshot != null) {
						File sdCardDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
						File saveDir = new File(sdCardDir.getAbsolutePath() + "/android/data/" + getResources().getString(R.string.app_name));

						if (!sdCardDir.exists()) {
							sdCardDir.mkdirs();
						}
						if (!saveDir.exists()) {
							saveDir.mkdirs();
						}
					}
					break;
				case 16740:
					VelreViaDefines.HI_P2P_S_TIME_ZONE_EXT devTimeExt = new VelreViaDefines.HI_P2P_S_TIME_ZONE_EXT(bytes);
					// u32DstMode 1 turns daylight saving on and any other value turns it off; the
					// 28951 case below follows the same rule.
					if (devTimeExt.u32DstMode == 1) {
						camera.setSummerTimer(true);
					} else {
						camera.setSummerTimer(false);
					}
					break;
				case 28951:
					VelreViaDefines.HI_P2P_S_TIME_ZONE st = new VelreViaDefines.HI_P2P_S_TIME_ZONE(bytes);
					if (st.u32DstMode == 1) {
						camera.setSummerTimer(true);
					} else {
						camera.setSummerTimer(false);
					}

					break;
				case 16668://获取摄像机可切换的分辨率
					VelreViaDefines.HI_P2P_RESOLUTION resolution = new VelreViaDefines.HI_P2P_RESOLUTION(bytes);
					u32Resolution = resolution.u32Resolution;
					camera.u32Resolution = u32Resolution;
					break;
				case 12561://获取音频属性
					// Triggered by the 12561 request in cameraOkToIn. The reply is kept in
					// audio_attr and then written back with 12562, keeping enable, stream, type
					// and input volume as received, while the fifth argument is set to 1 and the
					// last to 100.
					audio_attr = new VelreViaDefines.HI_P2P_S_AUDIO_ATTR(bytes);
					camera.sendIOCtrl(12562, VelreViaDefines.HI_P2P_S_AUDIO_ATTR.parseContent(0, audio_attr.u32Enable, audio_attr.u32Stream, audio_attr.u32AudioType, 1,
							audio_attr.u32InVol, 100));
					break;
				case 16761://取鱼眼参数
					// This reply sets mIsReceived_4179, which the connect repeat and startCamera
					// wait for. The camera counts as wall mounted only when fish is 1 and type is
					// 2 or 4; for example, fish 1 with type 3 does not.
					camera.mIsReceived_4179 = true;
					VelreViaDefines.HI_P2P_DEV_FISH hi_p2p_dev_fish = new VelreViaDefines.HI_P2P_DEV_FISH(bytes);
					float xcircle = hi_p2p_dev_fish.xcircle;
					float ycircle = hi_p2p_dev_fish.ycircle;
					float rcircle = hi_p2p_dev_fish.rcircle;
					if (hi_p2p_dev_fish.fish == 1 && (hi_p2p_dev_fish.type == 2 || hi_p2p_dev_fish.type == 4)) {
						camera.isWallMounted = true;
					} else {
						camera.isWallMounted = false;
					}
					camera.putFishModType(hi_p2p_dev_fish.type);
					break;
				case 61444:
					// Alarms are ignored while push state is 0. Otherwise the method records the
					// time, shows a notification, saves the event with its time in seconds, and
					// sets alarm state 1, which cameraOkToIn resets to 0.
					if (camera.getPushState() == 0) {
						return;
					}
					camera.setLastAlarmTime(System.currentTimeMillis());
					final VelreViaDefines.HI_P2P_EVENT alarmNotify = new VelreViaDefines.HI_P2P_EVENT(bytes);
					showAlarmNotification(camera, alarmNotify, System.currentTimeMillis());
					saveAlarmData(camera, alarmNotify.u32Event, (int) (System.currentTimeMillis() / 1000));
					camera.setAlarmState(1);
					camera.setAlarmLog(true);
					break;
				case 16734:
					CamHiDefines.HI_P2P_ALARM_ADDRESS alarm_address = new CamHiDefines.HI_P2P_ALARM_ADDRESS(bytes);
					Log.e("==getAddress", "HI_P2P_ALARM_ADDRESS_GET    :" + new String(alarm_address.szAlarmAddr).trim().toString());
					break;
				case 16735:
					// After the push server is set with 16735, the address is read back with
					// 16734, and that reply is only logged.
					camera.sendIOCtrl(16734, null);
					break;
			}
		}
	};
	/**
	 * The last audio attributes received for 12561, written by the handler's inner method.
	 */
	private VelreViaDefines.HI_P2P_S_AUDIO_ATTR audio_attr;

	/**
	 * 版本号以 V17 或 V18 开头时标记为 Ingenic 设备
	 */
	private void checkIsIngenicByVersion(String version, MyCamera cameraTemp) {
		if (TextUtils.isEmpty(version))
			return;
		if (version.startsWith("V17") || version.startsWith("V18")) {
			cameraTemp.isIngenic = true;
		}
	}

	/**
	 * Builds a tap intent to SplashActivity carrying the uid and type 1, maps the event code to a
	 * label, and posts a notification unless notifications are off. Any exception is caught and
	 * printed, so the handler still saves the alarm afterwards.
	 */
	private void showAlarmNotification(MyCamera cameraN, VelreViaDefines.HI_P2P_EVENT alarmNotify, long timeInMillis) {
		try {
			NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			Bundle mBundle = new Bundle();
			mBundle.putString("uid", cameraN.getUid());
			mBundle.putInt("type", 1);
			Intent mIntent = new Intent(this, SplashActivity.class);
			mIntent.setAction(Intent.ACTION_MAIN);
			mIntent.putExtras(mBundle);

			// With request code 0 and FLAG_UPDATE_CURRENT, all alarms share one PendingIntent, so
			// the newest alarm's extras replace the extras behind earlier notifications.
			PendingIntent pIntent = PendingIntent.getActivity(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			String[] array_alarm_event = getResources().getStringArray(R.array.tips_alarm_list_array);
			String type = null;
			// Codes 0 to 3 index the string array directly, code 12 uses index 4, and code 6 picks
			// a label from the sType text. Any other code leaves type null, so the notification
			// has no text.
			switch (alarmNotify.u32Event) {
				case 0:
					type = array_alarm_event[0];
					break;
				case 1:
					type = array_alarm_event[1];
					break;
				case 2:
					type = array_alarm_event[2];
					break;
				case 3:
					type = array_alarm_event[3];
					break;
				case 6:
					// String.trim drops trailing padding bytes at or below a space, so a
					// zero-padded sType still matches.
					String sType = new String(alarmNotify.sType).trim();
					if ("key2".equals(sType)) {
						type = getString(R.string.alarm_sos);
					} else if ("key3".equals(sType)) {
						type = getString(R.string.alarm_ring);
					} else if ("door".equals(sType)) {
						type = getString(R.string.alarm_door);
					} else if ("infra".equals(sType)) {
						type = getString(R.string.alarm_infra);
					} else if ("beep".equals(sType)) {
						type = getString(R.string.alarm_doorbell);
					} else if ("fire".equals(sType)) {
						type = getString(R.string.alarm_smoke);
					} else if ("gas".equals(sType)) {
						type = getString(R.string.alarm_gas);
					} else if ("socket".equals(sType)) {
						type = getString(R.string.alarm_socket);
					} else if ("temp".equals(sType)) {
						type = getString(R.string.alarm_temp);
					}
					if ("humi".equals(sType)) {
						type = getString(R.string.alarm_humi);
					}
					break;
				case 12:
					type = array_alarm_event[4];
					break;
			}
			Log.e("==CameraFragment==", "==\nu32Event==" + alarmNotify.u32Event +
					"\nu32Time==" + alarmNotify.u32Time +
					"\nu32Channel==" + alarmNotify.u32Channel +
					"\nsType==" + Arrays.toString(alarmNotify.sType) +
					"\nsReserved==" + Arrays.toString(alarmNotify.sReserved) +
					"\ntype==" + type);
			// 判断是否打开了通知
			NotificationManagerCompat manager = NotificationManagerCompat.from(this);
			// When the app's notifications are disabled, only a toast is shown and nothing is
			// posted.
			boolean areNotificationsEnabled = manager.areNotificationsEnabled();
			if (!areNotificationsEnabled) {
				HiToast.showToast(this, getResources().getString(R.string.tips_open_notification));
				return;
			}

			if ((Build.VERSION.SDK_INT >= 26)) {
				// Creating the channel again keeps the importance the user chose for it.
				notificationManager.createNotificationChannel(new NotificationChannel("camera_notification", getString(R.string.camera_alarm_channel), NotificationManager.IMPORTANCE_HIGH));
				// The channel is read back after it is created, so a user who set it to none gets
				// a toast instead of a notification.
				NotificationChannel channel = notificationManager.getNotificationChannel("camera_notification");
				int importance = channel.getImportance();
				if (importance == NotificationManager.IMPORTANCE_NONE) {
					HiToast.showToast(this, getResources().getString(R.string.tips_open_notification));
				} else {
					NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					Notification notification = new NotificationCompat.Builder(this, "camera_notification")
							.setSmallIcon(R.drawable.ic_launcher)
							.setTicker(cameraN.getNikeName())
							.setContentTitle(cameraN.getUid())
							.setContentText(type)
							.setContentIntent(pIntent).build();
					// Auto-cancel removes the notification when it is tapped. On API 26 and later
					// only lights are used as defaults; the older path uses all defaults.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.defaults = Notification.DEFAULT_LIGHTS;
					ranNum = ranNum + 1;
					mManager.notify(ranNum, notification);
				}
			} else {
				Notification mNotification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
						.setTicker(cameraN.getNikeName()).setContentTitle(cameraN.getUid()).setContentText(type)
						.setContentIntent(pIntent).getNotification();
				mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
				mNotification.defaults = Notification.DEFAULT_ALL;
				ranNum = ranNum + 1;
				notificationManager.notify(ranNum, mNotification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Stores the raw event code with the time in seconds; the caller divides milliseconds by 1000.
	 */
	private void saveAlarmData(MyCamera cameraN, int u32Event, int u32Time) {
		DatabaseManager manager = new DatabaseManager(this);
		manager.addAlarmEvent(cameraN.getUid(), u32Time, u32Event);
	}

	/**
	 * Calendar.MONTH is zero-based, hence the +1, so a March date sends month 3. All fields come
	 * from the default time zone, so the camera receives local clock time.
	 */
	private void setTime(MyCamera camera) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(System.currentTimeMillis());
		camera.sendIOCtrl(28936, VelreViaDefines.HI_P2P_S_TIME_PARAM.parseContent(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)));
	}

	// 推送绑定结果回调
	MyCamera.OnBindPushResult bindPushResult = new MyCamera.OnBindPushResult() {
		// Picks the server through handSubXYZ and then handSubWTU, saves it, and then sends the
		// server and registers the token, in that order.
		@Override
		public void onBindSuccess(MyCamera camera) {
			if (!camera.handSubXYZ()) {
				if (camera.handSubWTU()) {
					camera.setServerData("203.0.113.1");
				} else {
					camera.setServerData("203.0.113.2");
				}
			} else {
				camera.setServerData("203.0.113.3");
			}
			camera.updateServerInDatabase(MonitorBaseActivity.this);
			sendServer(camera);
			sendRegisterToken(camera);
		}

		@Override
		public void onBindFail(MyCamera camera) {
		}

		// Reads back the alarm address with 16734.
		@Override
		public void onUnBindSuccess(MyCamera camera) {
			camera.sendIOCtrl(16734, null);
		}

		// Saves the push state under "subId", keyed by uid, only when that state is positive.
		@Override
		public void onUnBindFail(MyCamera camera) {
			if (camera.getPushState() > 0) {
				SharePreUtils.putInt("subId", MonitorBaseActivity.this, camera.getUid(), camera.getPushState());
			}
		}
	};

	/**
	 * Does nothing for cameras without 16735. Otherwise, if no push token is known, it requests
	 * storage write permission on API 23 and later when that permission is not yet granted.
	 */
	protected void setServer(MyCamera camera) {
		if (!camera.getCommandFunction(16735)) {
			return;
		}
		//判断token是否在外面服务器注册成功了，没有就设置权限
		if (HiDataValue.XGToken == null || HiDataValue.XGToken.isEmpty()) {
			if (HiDataValue.ANDROID_VERSION >= 23) {
				if (!HiTools.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
				}
			}
		}
	}

	//判断是否是数字
	public static boolean isInteger(String str) {
		// The digits use *, so an empty string or a lone + or - also matches; for example, "192"
		// and "-5" match, while "1a" does not.
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
		return pattern.matcher(str).matches();
	}

	/**
	 * A default server is stored before the capability check, so cameras without 16735 still get
	 * one. The push server is sent only when it splits on dots into exactly four parts that all
	 * pass isInteger. A trailing dot gives fewer parts, because split drops trailing empty
	 * strings.
	 */
	protected void sendServer(final MyCamera camera) {
		if (camera.getServerData() == null) {
			camera.setServerData("203.0.113.2");
			camera.updateServerInDatabase(MonitorBaseActivity.this);
		}
		if (!camera.getCommandFunction(16735)) {
			return;
		}
		if (camera.push != null) {
			String pushServer = camera.push.getPushServer();
			String[] split = pushServer.split("\\.");
			if (split.length == 4) {
				if (isInteger(split[0])) {
					if (isInteger(split[1])) {
						if (isInteger(split[2])) {
							if (isInteger(split[3])) {
								camera.sendIOCtrl(16735, CamHiDefines.HI_P2P_ALARM_ADDRESS.parseContent(camera.push.getPushServer()));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Push states 0 and 1 send nothing, and neither do cameras without 16690. The third value is
	 * whole hours since the epoch; for example, 7,200,000 ms gives 7200 s and then 2.
	 */
	protected void sendRegisterToken(MyCamera camera) {
		if (camera.getPushState() == 1 || camera.getPushState() == 0) {
			return;
		}
		if (!camera.getCommandFunction(16690)) {
			return;
		}
		camera.sendIOCtrl(16690, CamHiDefines.HI_P2P_ALARM_TOKEN_INFO.parseContent(0, camera.getPushState(),
				(int) ((System.currentTimeMillis() / 1000) / 3600), 1));
	}

	/**
	 * Uses handUid's result when it is non-empty and the raw uid otherwise. A camera is created
	 * and connected only when none is bound, so an existing camera is reused as is; nothing is
	 * saved to the list or database, and no connect repeat is started.
	 */
	public void initAiPreventionShoutCamera(String nickName, String user, String pwd, String uid) {
		String handledUid = HiTools.handUid(uid);
		if (!TextUtils.isEmpty(handledUid)) {
			uid = handledUid;
		}
		if (camera == null) {
			camera = new MyCamera(this.getApplicationContext(), nickName, uid, user, pwd);
			camera.connect();
		}
		camera.registerIOSessionListener(this);
		onCameraStateChange();
	}

	/**
	 * Normalizes the uid the same way and hands off to setMyCamera.
	 */
	public void initShoutCamera(String nickName, String user, String pwd, String uid) {
		String handledUid = HiTools.handUid(uid);
		if (!TextUtils.isEmpty(handledUid)) {
			uid = handledUid;
		}
		setMyCamera(uid, nickName, user, pwd);
	}


	/**
	 * Takes the last list entry whose uid matches. If none matches, an already bound camera is
	 * kept, and a new one is created and saved only while the field is null. The CONNECT_CAMERA
	 * message posted at the end is what eventually calls canStartCamera.
	 */
	private void setMyCamera(String uid, String nickName, String user, String pwd) {
		for (int i = 0; i < HiDataValue.CameraList.size(); i++) {
			MyCamera cameraTemp = HiDataValue.CameraList.get(i);
			if (cameraTemp.uid.equals(uid)) {
				camera = cameraTemp;
			}
		}
		if (camera == null) {
			camera = new MyCamera(getApplicationContext(), nickName, uid, user, pwd);
			camera.saveInDatabase(this);
			camera.saveInCameraList();
		}

		if (camera.getConnectState() != 4) {
			HiToast.showToast(this, getString(R.string.camera_connecting));
			camera.connect();
		}
		camera.registerIOSessionListener(this);
		showLoadingNoTime();
		Message msg = new Message();
		msg.what = CONNECT_CAMERA;
		msg.obj = camera;
		handler.sendMessage(msg);
	}

	/**
	 * Does the same as initShoutCamera.
	 */
	public void chickDone1(String nickName, String user, String pwd, String uid) {
		String handledUid = HiTools.handUid(uid);
		if (!TextUtils.isEmpty(handledUid)) {
			uid = handledUid;
		}
		setMyCamera(uid, nickName, user, pwd);
	}

	/**
	 * Unlike the other entry points, this one always creates and saves a new camera that replaces
	 * the field, and it uses handUid's result even when that result is empty. Both the connect
	 * repeat and startCamera at the end can reach canStartCamera; because that method clears
	 * isClickShout first, only the first one to get there opens a screen.
	 */
	public void chickDone2(String nickName, String user, String pwd, String uid, String upload_url, String upload_fieldname) {
		uid = HiTools.handUid(uid);
		camera = new MyCamera(this.getApplicationContext(), nickName, uid, user, pwd);
		camera.saveInDatabase(this);
		camera.saveInCameraList();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showLoadding();
			}
		});
		Message msg = new Message();
		msg.what = CONNECT_CAMERA;
		msg.obj = camera;
		handler.sendMessage(msg);
		initMonitorConnect();
		// Stored before startCamera because cameraOkToIn, which startCamera can reach, puts both
		// values into the live-view intent.
		this.upload_url = upload_url;
		this.upload_fieldname = upload_fieldname;
		startCamera();
	}

	/**
	 * Acts only while a click is pending: it reports usage 1 first and then routes on
	 * CLICK_POSITION. The settings routes open their screens directly, while the shout route goes
	 * through checkCameraUsers, the only path that can lead to cameraOkToIn and the live view.
	 */
	private void canStartCamera() {
		if (isClickShout) {
			isClickShout = false;
			sendCameraToUse();
			if (CLICK_POSITION == CLICK_POSITION_SD_SETTING) {
				hideLoadding();
				Intent it = new Intent(this, SDCardSettingActivity.class);
				it.putExtra("uid", camera.getUid());
				startActivity(it);
			} else if (CLICK_POSITION == CLICK_POSITION_SHOUT) {
				checkCameraUsers(camera.getDeciveInfo().sUserNum);
			} else if (CLICK_POSITION == CLICK_POSITION_DEVICE_INFO) {
				hideLoadding();
				Intent it = new Intent(this, DeviceInfoActivity.class);
				it.putExtra("uid", camera.getUid());
				startActivity(it);
			} else if (CLICK_POSITION == CLICK_POSITION_SETTING) {
				hideLoadding();
				Intent it = new Intent(this, AliveSettingActivity.class);
				it.putExtra("uid", camera.getUid());
				startActivity(it);
			}
		}
	}

	/**
	 * 无论是否是连接的第一个用户都上传
	 */
	private void sendCameraToUse() {
		// The result is ignored apart from BaseObserver's default error handling.
		RetrofitFactory.getInstance().setCameraConnectRecord(camera.getUid(), 1).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(MonitorBaseActivity.this) {
			@Override
			protected void onHandleSuccess(Object o) {
			}

			@Override
			protected void onHandleError(String msg) {
				super.onHandleError(msg);
			}

			@Override
			protected void onHandleComplete() {
				super.onHandleComplete();
			}
		});
	}

	/**
	 * Sends the record model to the given handler under handlerWhat. On error it sends the same
	 * what with a null obj, so the receiver must treat null as a failure.
	 */
	public void getCameraUsers(final Handler handler, final int handlerWhat) {
		RetrofitFactory.getInstance().getCameraConnectRecord(camera.getUid()).compose(RxSchedulers.compose()).subscribe(new BaseObserver<CameraConnectRecordBaseModel>(MonitorBaseActivity.this) {
			@Override
			protected void onHandleSuccess(CameraConnectRecordBaseModel model) {
				Message msg = new Message();
				msg.what = handlerWhat;
				msg.obj = model;
				handler.sendMessage(msg);
			}

			@Override
			protected void onHandleError(String msg) {
				super.onHandleError(msg);
				// 获取失败时发送不带数据的消息
				Message hillMessage = new Message();
				hillMessage.what = handlerWhat;
				handler.sendMessage(hillMessage);
			}

			@Override
			protected void onHandleComplete() {
				super.onHandleComplete();
			}
		});
	}

	/**
	 * Above the limit, the backend list decides what happens, and the camera is disconnected right
	 * after the query is subscribed, without waiting for the reply; cameraOkToIn is not called on
	 * this path. At or below the limit, null is passed on and the live view opens.
	 */
	private void checkCameraUsers(int sUserNum) {
		showLoadding();
		if (sUserNum > CAMERA_MAX_CONNECT_COUNT) {
			//摄像机用户数量查询接口
			RetrofitFactory.getInstance().getCameraConnectRecord(camera.getUid()).compose(RxSchedulers.compose()).subscribe(new BaseObserver<CameraConnectRecordBaseModel>(MonitorBaseActivity.this) {
				@Override
				protected void onHandleSuccess(CameraConnectRecordBaseModel model) {
					// Only the last record's user name is checked; an empty or missing list shows
					// the busy toast.
					if (model != null && model.getCameraConnectRecordList() != null && model.getCameraConnectRecordList().size() > 0 && !TextUtils.isEmpty(((CameraConnectRecord) model.getCameraConnectRecordList().get(model.getCameraConnectRecordList().size() - 1)).getUserName())) {
						onGetCameraUsersSuccess(model);
					} else {
						ToasUtil.showLong("有老师正在喊话，请稍后再试！");
					}
				}

				@Override
				protected void onHandleError(String msg) {
					super.onHandleError(msg);
					ToasUtil.showLong("摄像头连接失败，请稍后再试！");
					onGetCameraUsersSuccess(null);
				}

				@Override
				protected void onHandleComplete() {
					super.onHandleComplete();
					hideLoadding();
				}
			});
			//断开摄像头连接
			CameraInitUtil.disCameraConnect();
		} else {
			onGetCameraUsersSuccess(null);
			cameraOkToIn();
		}
	}

	/**
	 * Requests the audio attributes, whose reply is rewritten in handIOCTRLSucce, and removes the
	 * connect repeat. It then picks the wall-mounted fisheye screen, the plain fisheye screen or
	 * the regular live view, in that order of checks.
	 */
	private void cameraOkToIn() {
		// 请求音频属性
		camera.sendIOCtrl(12561, null);
		hideLoadding();
		handler.removeMessages(CONNECT_CAMERA);
		Bundle bundle = new Bundle();
		bundle.putString("uid", camera.getUid());
		bundle.putString("rfType", camera.getNikeName());
		bundle.putString("uploadUrl", upload_url);
		bundle.putString("uploadFileName", upload_fieldname);
		Intent it = new Intent();
		it.putExtras(bundle);
		if (camera.isFishEye() && camera.isWallMounted) {
			it.setClass(this, WallMountedActivity.class);
		} else if (camera.isFishEye()) {
			int mInstallMode = SharePreUtils.getInt("mInstallMode", this, camera.getUid());
			// A stored value of -1 is turned into install mode 0.
			camera.mInstallMode = mInstallMode == -1 ? 0 : mInstallMode;
			boolean isFirst = SharePreUtils.getBoolean("cache", this, camera.getUid());
			camera.isFirst = isFirst;
			it.setClass(this, FishEyeActivity.class);
		} else {
			it.setClass(this, LiveViewActivity.class);
		}
		startActivity(it);
		// Marks the live view as open and clears the alarm state that alarm pushes set to 1.
		HiDataValue.isOnLiveView = true;
		camera.setAlarmState(0);
	}

	/**
	 * 根据连接状态进入摄像机或给出提示
	 */
	private void startCamera() {
		// Returns early when the shared list is empty, even if a camera is bound. The camera is
		// ready when it is in state 4 with mIsReceived_4179 set; states 0 and 3 count as offline,
		// and any other state counts as connecting.
		if (HiDataValue.CameraList.size() == 0) {
			return;
		}
		if (camera != null) {
			if (camera.getConnectState() == 4 && camera.mIsReceived_4179) {
				canStartCamera();
			} else if (camera.getConnectState() != 0
					&& camera.getConnectState() != 3) {
				HiToast.showToast(this, getString(R.string.camera_connecting));
			} else {
				HiToast.showToast(this, getString(R.string.camera_offline_str));
			}
		}
	}

	/**
	 * 依次连接列表中尚未连接的摄像机
	 */
	public class HiThreadConnect extends Thread {
		/**
		 * Index into the shared list; it is reset at the start of each run.
		 */
		private int connnum = 0;

		/**
		 * Walks the shared list by index, reading its size again on each pass. Each camera in
		 * state 0 is connected with this activity as its listener, with a 100 ms pause after each
		 * connect.
		 */
		@Override
		public synchronized void run() {
			connnum = 0;
			MyCamera cameratemp;
			while (connnum < HiDataValue.CameraList.size()) {
				cameratemp = HiDataValue.CameraList.get(connnum);
				Log.e("==ConnectState=", "" + cameratemp.getConnectState());
				if (cameratemp != null) {
					if (cameratemp.getConnectState() == 0) {
						cameratemp.registerIOSessionListener(MonitorBaseActivity.this);
						cameratemp.connect();
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				connnum++;
			}
			// Clears the outer connectThread reference once the walk ends.
			if (connectThread != null)
				connectThread = null;
		}
	}

	/**
	 * Holds a HiThreadConnect while it runs; the thread sets this back to null at the end of its
	 * run.
	 */
	HiThreadConnect connectThread = null;

	/**
	 * Shows a dialog that cannot be cancelled by tapping outside; its positive button opens the
	 * system list of application settings, and the negative button only dismisses it.
	 */
	private void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.tips_no_permission));
		builder.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
				startActivity(intent);
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.setCancelable(false);
		builder.show();
	}

}
