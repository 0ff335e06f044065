/*
 * Formats millisecond or second counts as two-digit minutes:seconds text and supplies the
 * millisecond timestamps used as file names.
 */
package io.dcloud.H52B115D0.recode;

import java.sql.Timestamp;

public class TimeUtils {


	/**
	 * 获取MM:ss格式时间
	 * 
	 * @param time 毫秒
	 */
	public static String convertMilliSecondToMinute2(int time) {
		int minute = 0;
		int second = 0;
		// Example: 125000 ms gives minute 2 and second 5, so the result is "02:05". Minutes above
		// 99 print three digits.
		minute = time / (1000 * 60);
		second = (time - minute * 1000 * 60) / (1000);
		return getNum(minute) + ":" + getNum(second);
	}

	/**
	 * 获取MM:ss格式时间
	 * 
	 * @param time 秒
	 */
	public static String convertSecondToMinute2(int time) {
		int minute = 0;
		int second = 0;
		minute = time / 60;
		second = time - minute * 60;
		return getNum(minute) + ":" + getNum(second);
	}

	/**
	 * 不足两位时前面补0
	 */
	public static String getNum(int num) {
		return num >= 10 ? "" + num : "0" + num;
	}

	/**
	 * 获取当前毫秒时间戳
	 */
	public static String getTimestamp() {
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		return String.valueOf(timestamp.getTime());
	}
}
