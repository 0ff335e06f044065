/*
 * Static helpers for posting share events, checking the running process, tasks and foreground
 * state, switching fragments, and starting the splash screen or the dialer. The process and task
 * checks query ActivityManager on every call and keep no state.
 */
package io.dcloud.H52B115D0.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import io.dcloud.H52B115D0.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UILauncher {

	public static void shareSuccess() {
		// Subscribers tell the two share outcomes apart only by these exact flag strings.
		UserEvent userEvent = new UserEvent("share_success");
		EventBus.getDefault().post(userEvent);
	}
	public static void shareError() {
		UserEvent userEvent = new UserEvent("share_error");
		EventBus.getDefault().post(userEvent);
	}
	public static void launchBigImageActivity(Context context, ArrayList<String> bigUrls, int position) {
	}
	/**
	 * 检测程序是否存活
	 * @return
	 */
	public static boolean isAppAlive(Context context, String processName){
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
		// Process names must match exactly; when nothing matches, the method logs and returns
		// false.
		for (int i = 0; i < processInfos.size(); i++) {
			if(processInfos.get(i).processName.equals(processName)){
				ELog.d("PushLaunch",String.format("the %s is running, isAppAlive return true",processName));
				return true;
			}
		}
		ELog.d("PushLaunch",String.format("the %s is not running, isAppAlive return false",processName));
		return false;
	}

	/**
	 * 检测当前Activity是否存活
	 * @return
	 */
	public static boolean isHasSpecificActivity(Context context, String className) {
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at no more than 100 tasks and compares only each task's base (root) Activity, not
		// the one on top.
		List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(100);
		boolean isRunning = false;
		for (int i = 0; i < rti.size(); i++) {
			if (rti.get(i).baseActivity.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}

		return isRunning;
	}

	/**
	 * 检测应用是否置于后台
	 * @return
	 */
	public static boolean isBackground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Only this app's own process is checked. It counts as background only when its
			// importance equals IMPORTANCE_BACKGROUND exactly, so any other level, or a missing
			// process entry, gives false.
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}


	public static void showFragment(FragmentActivity activity, int viewId, Fragment showFragment, Fragment hideFragment) {
		// On the first show the fragment is added into viewId, and afterwards it is only shown; in
		// both cases hideFragment is hidden in the same transaction. commitAllowingStateLoss lets
		// this run after the state has been saved, at the cost of the change possibly not
		// surviving a restore.
		if (showFragment.isAdded())
			activity.getSupportFragmentManager().beginTransaction().show(showFragment).hide(hideFragment).commitAllowingStateLoss();
		else
			activity.getSupportFragmentManager().beginTransaction().add(viewId, showFragment).show(showFragment).hide(hideFragment).commitAllowingStateLoss();

	}

	public static void launchToMainActivity(Context context) {
		// "0" is the default value for the flag extra.
		launchToMainActivity(context, "0");
	}

	public static void launchToMainActivity(Context context, String id) {
		Intent intent=new Intent(context, SplashActivity.class);
		intent.putExtra("flag",id);
		// No FLAG_ACTIVITY_NEW_TASK is set, so context needs to be an Activity for startActivity
		// to succeed.
		context.startActivity(intent);
	}

	public static void startDial(Context context, String phoneNumber) {
		// ACTION_DIAL opens the dialer with the number filled in, but does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}

}
