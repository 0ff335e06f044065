// Stands in for the Tencent IM UI kit's BaseIndexPinyinBean (the kit is not served): a list item
// grouped under the first letter of its name's pinyin ("#" for anything else).
package com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean;

import android.icu.text.Transliterator;

public abstract class BaseIndexPinyinBean {
    private static Transliterator sToLatin;

    /** The text the index letter comes from. */
    public abstract String getTarget();

    public abstract boolean isNeedToPinyin();

    public abstract boolean isShowSuspension();

    public String getSuspensionTag() {
        String target = getTarget();
        if (target == null || target.isEmpty()) {
            return "#";
        }
        String first = target.substring(0, 1);
        if (isNeedToPinyin()) {
            first = latin(first);
        }
        char c = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static synchronized String latin(String s) {
        try {
            if (sToLatin == null) {
                sToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return sToLatin.transliterate(s).trim();
        } catch (RuntimeException | LinkageError e) {
            return s;
        }
    }
}
