// Stand-in for blankj AndroidUtilCode's StringUtils (the served com.blankj:utilcode needs AndroidX,
// which this support-library app does not use).
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
