// Stands in for the Tencent IM UI kit's ITitleBarLayout (the kit is not served).
package com.tencent.qcloud.tim.uikit.base;

/** A title bar with a left, middle and right part. */
public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
