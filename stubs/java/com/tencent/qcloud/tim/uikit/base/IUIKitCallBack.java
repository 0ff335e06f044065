// Stands in for the Tencent IM UI kit's IUIKitCallBack (the kit is not served).
package com.tencent.qcloud.tim.uikit.base;

/** Outcome of a kit call, on the main thread. */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
