package io.dcloud.H52B115D0.homework.utils;

import android.content.Context;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the homework lists and the video preview.
 */
public class Utils {

    /**
     * Today as {yyyy, MM, dd, ...} (utils.TimeUtil.getCurrentDate).
     */
    public static String[] getCurrentDateArr() {
        return TimeUtil.getCurrentDate();
    }

    /**
     * A homework time stamp (ms) as "MM月dd日"; no stamp gives "".
     */
    public static String getDateToMonthDay(Long timeStamp) {
        if (timeStamp == null) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(timeStamp));
    }

    /**
     * Badge colour of a subject, by the subject's first character.
     */
    public static int getHomeworkTag(String firstChar) {
        switch (firstChar) {
            case "语":
                return R.drawable.homework_tag_yuwen;
            case "数":
                return R.drawable.homework_tag_shuxue;
            case "英":
                return R.drawable.homework_tag_yingyu;
            default:
                return R.drawable.homework_tag_other;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(Context context, String message) {
        ToasUtil.showToast(context, message);
    }
}
