/*
 * Static helpers that format durations and parts of the current date, and parse date strings into
 * epoch milliseconds. The parsing helpers chain: changeTimeToLong fixes the pattern and calls
 * stringToLong, which calls stringToDate and then dateToLong. Each call builds its own
 * SimpleDateFormat in the default time zone and locale.
 */
package com.tencent.qcloud.tim.uikit.xft.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * Splits a second count into zero-padded hours, minutes and seconds, e.g. 3725 gives
     * "01:02:05"; hours are not wrapped at 24, so 90000 gives "25:00:00".
     */
    public static String changeSecondToTime(int second) {

        DecimalFormat df = new DecimalFormat("00");//保留两位整数，不够补0
        String hour = df.format(second / 3600);
        String minute = df.format(second % 3600 / 60);
        String s = df.format(second % 60);
        StringBuilder t = new StringBuilder(hour + ":" + minute + ":" + s);
        return t.toString();
    }

    public static String getCurrentYear() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    public static String[] getCurrentDate() {
        String format = "yyyy-MM-dd-HH-mm-ss";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(System.currentTimeMillis());
        // Splitting on "-" yields six strings in the order year, month, day, hour, minute, second,
        // all two digits except the four-digit year.
        return sdf.format(date).split("-");
    }

    /**
     * 获取今日的月和日，格式：MM/dd
     */
    public static String getTodayMD() {
        String format = "MM/dd";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * String类型转long类型
     * String strTime要转换的String类型的时间，格式为yyyy-MM-dd HH:mm:ss
     */
    public static long changeTimeToLong(String strTime) {
        try {
            return stringToLong(strTime, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that does not match the pattern returns 0 here instead of throwing.
        return 0;
    }

    /**
     * String类型转long类型
     * String strTime要转换的String类型的时间
     * formatType时间格式
     * strTime的时间格式和formatType的时间格式必须相同
     */
    @SuppressLint("SimpleDateFormat")
    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    /**
     * String类型转date类型
     * formatType时间格式
     */
    @SuppressLint("SimpleDateFormat")
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // over into the next year instead of failing, and text after a complete match is ignored.
        Date date = formatter.parse(strTime);
        return date;
    }

    /**
     * date类型转成long类型
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }
}
