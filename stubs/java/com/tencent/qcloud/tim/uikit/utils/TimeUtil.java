// Stands in for the Tencent IM UI kit's TimeUtil (the kit is not served).
package com.tencent.qcloud.tim.uikit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {
    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text is not such a time. */
    public static long timeToStamp(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
