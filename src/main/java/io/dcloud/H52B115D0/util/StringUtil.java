/*
 * Treats null, "", and any text that trims to "null" as empty; checkEmpty turns those into "".
 */
package io.dcloud.H52B115D0.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.trim().equals("null");
    }

    public static String checkEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }
}
