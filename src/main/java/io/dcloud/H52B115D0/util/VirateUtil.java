package io.dcloud.H52B115D0.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 
 * @ClassName:VirateUtil
 * @Description:震动控制工具类,将震动控制封装成简单的逻辑
 */

public class VirateUtil {

	/**
	 * @Title: vibrate
	 * @Description:立即震动指定的毫秒数
	 * @param: milliseconds 震动时长
	 * @return void
	 */
	public static void vibrate(Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity
				.getSystemService(Service.VIBRATOR_SERVICE);
		// If the device has no vibrator service, the call does nothing.
		if (vib != null) {
			vib.vibrate(milliseconds);
		}
	}
	
	/**
	 * 
	 * @Title:vibrate
	 * @Description:以[]数组形状开始震动，repeat按照循环模式，-1是一次模式，如果repeat >=0即按数组中repeat后的第几个继续震动
	 * @param @param activity
	 * @param @param pattern_zero
	 * @param @param repeat
	 * @return void
	 */
	public static void vibrate(Activity activity, long[] pattern_zero, int repeat) {
		Vibrator vb = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		if(vb != null){
			// With repeat -1 the pattern plays once. With repeat ≥ 0 it loops from that index
			// until virateCancle is called.
			vb.vibrate(pattern_zero, repeat);
		}
	}
	
	
   /**
    * @Title: virateCancle
    * @Description:停止震动
    * @return void 
    */
	public static void virateCancle(Activity activity){
		Vibrator vib = (Vibrator) activity
				.getSystemService(Service.VIBRATOR_SERVICE);
		if(vib != null){
			vib.cancel();
		}
	}
			
}
