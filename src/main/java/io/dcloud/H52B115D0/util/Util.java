/*
 * Static helpers for an Android app: app version lookup, cache and log directories, date-string
 * conversions, device and network checks, file-type detection from URLs, and a "time ago" label.
 * Most methods are stand-alone and stateless. The shared pieces are the cache directory, which
 * getLogPath builds on, and the date parsing, which getTimeDistanceTodayDayCount reuses. The only
 * persistent state is the generated device ID, kept in the default SharedPreferences under
 * "deviceId".
 */
package io.dcloud.H52B115D0.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.dcloud.H52B115D0.activity.SplashActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	/**
	 * Returns an empty string instead of failing if the package lookup throws for any reason.
	 */
	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return verName;
	}

	public static String getLogPath(Context context) {
		// Uses single-level mkdir in getAbslutePath, which works because getCachePath has already
		// created the parent cache directory.
		String logPath = getCachePath(context) + "/logs";
		return getAbslutePath(logPath);
	}
	
	/**
	 * 
	 * @Title:getAbslutePath
	 * @Description:获取路径绝对路径，目录不存在时创建
	 * @param @param path 路径
	 * @return String 绝对路径
	 */
	private static String getAbslutePath(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		return file.getAbsolutePath();
	}

	/**
	 * 缓存路径
	 * 
	 * @return
	 */
	public static String getCachePath(Context context) {
		String miniPath = context.getFilesDir().getAbsolutePath();

		// 判断是否存在sd卡
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		// 判断sd卡根目录是否可写
		boolean canWrite = Environment.getExternalStorageDirectory()
				.canWrite();
		// When external storage is mounted and writable, the internal files path is appended to
		// the external root, e.g. "/storage/emulated/0" + "/data/data/<pkg>/files" + "/cache".
		// Otherwise the result is "<files dir>/cache".
		if (sdCardExist && canWrite) {
			miniPath = Environment.getExternalStorageDirectory().getPath()
					+ miniPath;
		}
		miniPath = miniPath + "/cache";
		File localDataFolder = new File(miniPath);
		if (!localDataFolder.exists()) {
			localDataFolder.mkdirs();
		}
		return localDataFolder.getAbsolutePath();
	}

	/**
	 * 
	 * @Title:formatStringToLong
	 * @Description:String 的年月日格式化为long
	 * @param @param date 时间 如:2015-11-20
	 * @return long 返回毫秒值，解析失败返回0
	 */
	public static long formatStringToLong(String date) {
		// Parses in the default time zone, giving local midnight. A default SimpleDateFormat is
		// lenient, so "2015-13-01" rolls over to 2016-01-01 rather than failing.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			long getTime = format.parse(date).getTime();
			return getTime;
		} catch (ParseException e) {
			e.printStackTrace();
			// 0 is also the epoch value, so callers see the same result for an unparseable string
			// and for 1970-01-01 UTC.
			return 0;
		}
	}

	/**
	 * 
	 * @Title:formatStringAllTimeToLong
	 * @Description:String 的年月日时分秒的计算为long
	 * @param @param date 时间
	 * @return long 返回毫秒值，解析失败返回0
	 */
	public static long formatStringAllTimeToLong(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			long getTime = format.parse(date).getTime();
			return getTime;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 
	 * @Title:formatTime2String
	 * @Description:时间转字符串,格式为yyyy-MM-dd HH:mm:ss
	 * @param @param timestamp 时间戳
	 * @return 格式化时间
	 */
	public static String formatTime2String(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(timestamp));
	}

	/**
	 * 
	 * @Title:formatTime2String2
	 * @Description:时间转字符串,格式为yyyy-MM-dd
	 * @param @param timestamp 时间戳
	 * @return 格式化时间
	 */
	public static String formatTime2String2(long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(timestamp));
	}

	/**
	 * 判断外部存储是否可用
	 * 
	 * @return boolean
	 */
	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Android 4.4.2
	 */
	public static boolean isAndroid4_4_2() {
		// Exact string match on the release name, so "4.4.4" does not count as 4.4 or 4.4.2.
		return android.os.Build.VERSION.RELEASE.equals("4.4.2");
	}

	/**
	 * Android 4.4
	 */
	public static boolean isAndroid4_4() {
		return android.os.Build.VERSION.RELEASE.equals("4.4");
	}

	/**
	 * Android 6.0
	 */
	public static boolean isAndroid6_0() {
		return android.os.Build.VERSION.RELEASE.equals("6.0");
	}

	/** Android 版本是否大于等于 4.0（14） */
	public static boolean isHighVersion() {
		return android.os.Build.VERSION.SDK_INT >= 14;
	}

	/** Android 版本是否小于等于4.4（20） */
	public static boolean isMinVersion() {
		// API 20 is the 4.4W release, so this is true for every 4.4.x device and anything older.
		return android.os.Build.VERSION.SDK_INT <= 20;
	}

	/**
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn == null) {
			ELog.w("Util", "couldn't get connectivity manager");
			return false;
		}

		NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
		// A null active network means there is no connection, so the result is false.
		return (activeNetwork != null && activeNetwork.isAvailable());
	}
	
	
	/**
	 * 返回设备号，取不到时使用保存的随机ID
	 * */
	public static String getDeviceId(Context cxt) {
		// All three fallback cases (no context, no telephony service, blank ID) go to the
		// persisted random UUID.
		if (cxt == null) {
			return saveDeviceId(cxt);
		}
		TelephonyManager tm = (TelephonyManager) cxt
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return saveDeviceId(cxt);
		}
		String deviceId = tm.getDeviceId();
		if (deviceId != null && !TextUtils.isEmpty(deviceId.trim())) {
			// 返回tm.getDeviceId()
			return deviceId;
		} else {
			return saveDeviceId(cxt);
		}
	}
	
	/** 保存随机生成的设备ID */
	private static String saveDeviceId(Context cxt) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(cxt);
		String deviceId = sp.getString("deviceId", "");
		// The UUID is created only once and committed synchronously, so every later call returns
		// the same ID until app data is cleared.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = UUID.randomUUID().toString();
			sp.edit().putString("deviceId", deviceId).commit();
		}

		return deviceId;
	}
	
	
	/**
	 * <p>
	 * 方法描述：判断某一Activity 是否在栈中
	 * <p>
	 * 
	 * @param context
	 * @param className
	 * @return boolean
	 */
	public static boolean isHasSpecificActivity(final Context context,
			final String className) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the base (root) activity of each of up to 100 tasks is compared. An activity higher
		// in a task's stack is not found, and on newer Android releases the system returns only
		// the caller's own tasks.
		List<RunningTaskInfo> runningTaskInfos = myManager.getRunningTasks(100);
		ELog.d(runningTaskInfos.size() + "--个Activities");
		boolean flag = false;
		for (int i = 0; i < runningTaskInfos.size(); i++) {
			ELog.e(runningTaskInfos.get(i).baseActivity.getClassName() + "---"
					+ SplashActivity.class.getName());
			if (runningTaskInfos.get(i).baseActivity.getClassName().equals(
					className)) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	public static boolean isPatternUrl(String url){
		Pattern p = Pattern
				.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
		Matcher m = p.matcher(url);
		// matches() requires the whole string to fit the pattern: an http or https scheme in any
		// letter case, then host-like segments and path characters. The unescaped "." in the
		// segment group matches any character.
		boolean bl = m.matches();
		return bl;
	}

	/**
	 * 下载文件的类型
	 * 
	 * @param url
	 * @return
	 */

	public static boolean isDownLoadUrl(String url) {
		boolean bl = false;
		// The type is the text after the last dot, lowercased. If there is no dot, lastIndexOf
		// gives -1 and the whole URL is used. A query string breaks detection: "a/Report.PDF"
		// gives "pdf", but "a/x.pdf?v=1" gives "pdf?v=1".
		String type = url.substring(url.lastIndexOf(".") + 1, url.length())
				.toLowerCase();
		if (type.equals("pdf") || type.equals("jpg") || type.equals("png")
				|| type.equals("zip") || type.equals("jpeg")
				|| type.equals("jpe") || type.equals("pns")
				|| type.equals("gif") || type.equals("bmp")) {
			bl = true;
		}
		return bl;
	}

	/**
	 * 文件的类型
	 * 
	 * @param url
	 * @return
	 */
	public static String isDownLoadUrlFileName(String url) {
		String file_type = "*/*";
		String type = url.substring(url.lastIndexOf(".") + 1, url.length())
				.toLowerCase();

		// 依扩展名的类型决定MimeType

		if (type.equals("pdf")) {
			file_type = "application/pdf";
		} else if (type.equals("m4a") || type.equals("mp3")
				|| type.equals("mid") || type.equals("xmf")
				|| type.equals("ogg") || type.equals("wav")) {
			file_type = "audio/*";
		} else if (type.equals("3gp") || type.equals("mp4")) {
			file_type = "video/*";
		} else if (type.equals("jpg") || type.equals("gif")
				|| type.equals("png") || type.equals("jpeg")
				|| type.equals("bmp")) {
			file_type = "image/*";
		} else if (type.equals("apk")) {
			file_type = "application/vnd.android.package-archive";
		} else if (type.equals("zip")) {
			file_type = "zip/*";
		} else {
			file_type = "*/*";
		}

		return file_type;
	}
	
	/**
	 * 
	 * @Title: getAbsolutePath
	 * @Description: 根据当前的Uri来取出真实的路径
	 * @return Uri 路径
	 * @return String 路径
	 */
	public static String getAbsolutePath(Context context,Uri mUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// Looks up the file path stored in the MediaStore DATA column for the URI.
		Cursor cursor = context.getContentResolver().query(mUri, proj, null,
				null, null);
		String path;
		if (cursor != null) {
			try {
				// This throws IllegalArgumentException if the provider has no DATA column. The
				// finally block still closes the cursor.
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					path = cursor.getString(column_index);
				} else {
					// An empty result or a null cursor falls back to the URI's own path component.
					path = mUri.getPath();
				}
			} finally {
				cursor.close();
			}
		} else {
			path = mUri.getPath();
		}
		return path;
	}
	
	/**
	 * 
	 * @Title: getInfo
	 * @Description: 获取手机的IESI
	 * @param @param context
	 * @param @return
	 * @return String
	 */
	public static String getInfoIESI(Context context){
		 TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		 // Unlike getDeviceId, there is no fallback here, so the result may be null or blank.
		 String getDeviceId = tm.getDeviceId();  
		return getDeviceId;
	}
	
	/**
	 * 
	 * @Title: getInfoDevice
	 * @Description: 获取手机厂商和型号
	 * @param @param context
	 * @return
	 * @return String
	 */
	public static String getInfoDevice(Context context){
		 TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		String model = android.os.Build.MODEL; // 型号
		String sdk = android.os.Build.BRAND;  //厂商
		// Brand and model are joined by a tab, e.g. "Xiaomi\tMI 6".
		return sdk +"\t"+model;
	}

	
	/**
	 * 
	 * <p>
	 * 方法描述：和天的时间差；
	 * <p>
	 * 
	 * @param time
	 * @return String 几天前
	 */
	public static String getTimeDistanceTodayDayCount(String time) {
		long formatStringAllTimeToLong = formatStringAllTimeToLong(time);
		// If parsing fails, formatStringAllTimeToLong returns 0, so the difference is the whole
		// time since the epoch and the result is "1年前". A future time gives a negative difference,
		// which lands in the seconds branch.
		long currentTimeMillis = System.currentTimeMillis() - formatStringAllTimeToLong;
		if (currentTimeMillis >= (1000*60*60*24)) {
			Calendar instance = Calendar.getInstance();
			instance.setTime(new Date());
			instance.add(Calendar.YEAR, -1);
			// 与一年的时长比较
			if (currentTimeMillis >= System.currentTimeMillis() - instance.getTimeInMillis()) {
				return "1年前";
			}
			// Integer division truncates: 36 hours gives "1天前", and 90 minutes, in the next
			// branch, gives "1小时前".
			int value2  = (int) (currentTimeMillis/(1000*60*60*24));
            return value2 +"天前";
		}else if (currentTimeMillis >= (1000*60*60)) {
			int value2  = (int) (currentTimeMillis/(1000*60*60));
			return value2+"小时前";
		}else if(currentTimeMillis >= (1000*60)){
			int value2  = (int) (currentTimeMillis/(1000*60));
			return value2+"分钟前";
		}else {
			int value2  = (int) (currentTimeMillis/(1000));
			return  value2+"秒前";
		}
	}

	/**
	 * <p>
	 * 方法描述：将天转换为Long类型的值来计算；如： 7天，返回7 _24_60_60_1000
	 * <p>
	 * 
	 * @param time
	 *            天
	 * @return long
	 */
	public static long convertDayToLong(int time) {
		// The first three multiplications are done in int and only the final one in long. For
		// example, 7 gives 604800 * 1000 = 604800000 ms.
		return time * 24 * 60 * 60 * 1000L;
	}
}
