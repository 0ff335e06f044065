/*
 * Formats, parses and compares times for display. It turns second or millisecond counts into
 * Chinese day/hour/minute/second text, formats the current moment or a given epoch value with
 * SimpleDateFormat patterns, maps the day of the week to a Chinese weekday name, and compares
 * clock strings. The methods share no state, and each builds its own formatter on every call.
 * Parsing and comparing helpers catch their exceptions and fall back to 0, "" or false instead of
 * throwing.
 */
package io.dcloud.H52B115D0.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    /**
     * 秒转成时分秒
     */
    public static String changeSecondToTime(int second) {
        // Splits the count into units by division and remainder. For example, 90061 s gives 1 day
        // (86400 s), and the remaining 3661 s gives 1 hour, 1 minute and 1 second, which prints as
        // "01天01时01分01秒". Zero day, hour and minute parts are dropped, but seconds always appear:
        // 65 gives "01分05秒" and 0 gives "00秒".
        int day = second / (24 * 3600);
        int hour = second % (24 * 3600) / 3600;
        int minute = second % 3600 / 60;
        int second1 = second % 60;
        java.text.DecimalFormat df = new java.text.DecimalFormat("00");
        String dayStr = df.format(day);
        String hourStr = df.format(hour);
        String minuteStr = df.format(minute);
        String secondStr = df.format(second1);
        StringBuilder sb = new StringBuilder();
        if (!dayStr.equals("00")) {
            sb.append(dayStr + "天");
        }
        if (!hourStr.equals("00")) {
            sb.append(hourStr + "时");
        }
        if (!minuteStr.equals("00")) {
            sb.append(minuteStr + "分");
        }
        sb.append(secondStr + "秒");
        return sb.toString();
    }

    public static String changeSecondToTimeCh(long second) {
        // The input is in milliseconds and is first cut down to whole seconds. Only a zero day
        // part is dropped; hours and minutes always show. For example, 3,723,000 ms becomes 3723
        // s, which prints as "01时02分03秒".
        second = second / 1000;
        long day = second / (24 * 3600);
        int hour = (int) (second % (24 * 3600) / 3600);
        int minute = (int) (second % 3600 / 60);
        int second1 = (int) (second % 60);
        java.text.DecimalFormat df = new java.text.DecimalFormat("00");
        String dayStr = df.format(day);
        String hourStr = df.format(hour);
        String minuteStr = df.format(minute);
        String secondStr = df.format(second1);
        StringBuilder sb = new StringBuilder();
        if (!dayStr.equals("00")) {
            sb.append(dayStr + "天");
        }
        sb.append(hourStr + "时" + minuteStr + "分" + secondStr + "秒");
        return sb.toString();
    }

    /**
     * 获取当前年份
     */
    public static String getCurrentYear() {
        // Uses the device's default time zone, as do the other formatters here that set no zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /** 年-月-日-时-分-秒*/
    public static String[] getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        // Splitting on "-" gives six strings in the order year, month, day, hour, minute and
        // second. Every part except the four-digit year is zero-padded to two digits.
        return str.split("-");
    }

    //当前日期月/日
    public static String getTodayMD(){
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }
    //获取当前时间的时分
    public static String getCurrentHourAndMinute() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    //获取星期几
    public static String getWeek(){

        Calendar calendar=Calendar.getInstance();
        // The zone is fixed at GMT+8, so the weekday follows that offset whatever the device zone
        // is; getDayofWeek uses the device default instead. Calendar.DAY_OF_WEEK runs from 1 for
        // Sunday to 7 for Saturday, so the checks begin with Sunday.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String date=String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        if (TextUtils.equals("1",date))return "周日";
        if (TextUtils.equals("2",date))return "周一";
        if (TextUtils.equals("3",date))return "周二";
        if (TextUtils.equals("4",date))return "周三";
        if (TextUtils.equals("5",date))return "周四";
        if (TextUtils.equals("6",date))return "周五";
        if (TextUtils.equals("7",date))return "周六";

        return "";
    }

    //获取星期几
    public static String getDayofWeek(String time){
        Calendar calendar=Calendar.getInstance();
        // An empty string means "now". A null argument throws NullPointerException from equals.
        if (time.equals("")){
            calendar.setTime(new Date(System.currentTimeMillis()));
        }else {
            //时间格式为 年-月-日 时:分:秒
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            //必须捕获异常
            Date date = null;
            try {
                // The text must start with the "yyyy-MM-dd HH:mm:ss" pattern. If parsing fails,
                // the method returns "" instead of a weekday.
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            if (null != date) {
                calendar.setTime(new Date(date.getTime()));
            }
        }
        String date=String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        if (TextUtils.equals("1",date))return "星期日";
        if (TextUtils.equals("2",date))return "星期一";
        if (TextUtils.equals("3",date))return "星期二";
        if (TextUtils.equals("4",date))return "星期三";
        if (TextUtils.equals("5",date))return "星期四";
        if (TextUtils.equals("6",date))return "星期五";
        if (TextUtils.equals("7",date))return "星期六";

        return "";
    }

    /**
     * Formats epoch milliseconds to minute precision. getTime(String) parses the same pattern
     * back, so a round trip drops the seconds.
     */
    public static String getTime(long time) {

        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(time);
    }

    public static String getLongTime(long time) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(time);
    }
    public static long getTime(String time) {
        long strTime=0;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                // When parsing fails strTime stays 0, so callers cannot tell a bad string from the
                // epoch instant itself.
                Date date =  simpleDateFormat.parse(time);
                strTime=date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        return strTime;
    }

    public static long getStringTime(String time) {
        long strTime=0;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Same fallback as getTime(String): unparseable text returns 0.
            Date date =  simpleDateFormat.parse(time);
            strTime=date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strTime;
    }


    /**判断 一个时间是否比另一个时间大 只判断时分秒
     *  格式为：时:分:秒 比如 12:34:15 小时为24制
     * param time1
     * param time2
     * return time1是否比time2大  time1大返回true
     */
    public static boolean compareTime1GreaterTime2(String time1,String time2){
        boolean compare=false;
        String[] time1Arr=time1.split(":");
        String[] time2Arr=time2.split(":");
        if (time1Arr.length==3&&time2Arr.length==3){
            try{
                // Each string becomes seconds since midnight, e.g. "12:34:15" is 12*3600+34*60+15
                // = 45255. Only a strictly later time returns true, so equal times give false.
                // Strings that do not split into exactly three parts, or have non-numeric parts,
                // also give false.
                int time1Int=Integer.parseInt(time1Arr[0])*60*60+Integer.parseInt(time1Arr[1])*60+Integer.parseInt(time1Arr[2]);
                int time2Int=Integer.parseInt(time2Arr[0])*60*60+Integer.parseInt(time2Arr[1])*60+Integer.parseInt(time2Arr[2]);
                if (time1Int>time2Int){
                    compare=true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return compare;
    }


    /**判断 一个时间是否比另一个时间大 只判断时分 小时为24制
     * param time1 格式为：时:分 比如 12:34
     * param time2
     * return time1是否比time2大 一样返回0   time1大返回大于0 反之小于0
     */
    public static int compareTime1GreaterTime2HourAndMinute(String time1,String time2){
        int compare=0;
        String[] time1Arr=time1.split(":");
        String[] time2Arr=time2.split(":");
        if (time1Arr.length==2&&time2Arr.length==2){
            try{
                // Minutes are scaled to seconds, so the result is a difference in seconds: "12:30"
                // against "12:00" gives 45000-43200 = 1800. Malformed input returns 0, the same as
                // for equal times.
                int time1Int=Integer.parseInt(time1Arr[0])*60*60+Integer.parseInt(time1Arr[1])*60;
                int time2Int=Integer.parseInt(time2Arr[0])*60*60+Integer.parseInt(time2Arr[1])*60;
                compare=time1Int-time2Int;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return compare;

    }

    //获取当前时间
    public static String getAllDataCurrentTime() {
        // Produces a 14-digit timestamp with no separators, in the device's time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }
}
