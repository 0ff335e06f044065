package com.tencent.qcloud.tim.uikit.xft.utils;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Counts the send callbacks of one batch of messages and reports once, when the last of them has
 * returned, whether any failed.
 */
public abstract class SendCounter {
    private int pending;
    private boolean failed;

    public SendCounter(int count) {
        pending = count;
    }

    /** The callback for one send of the batch. */
    public IUIKitCallBack callBack() {
        return new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                sent();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                failed = true;
                onSendError(errMsg);
                sent();
            }
        };
    }

    private void sent() {
        if (--pending == 0) {
            onAllSent(failed);
        }
    }

    /** One send failed; the others go on. */
    protected void onSendError(String errMsg) {
    }

    /** The last send of the batch has returned. */
    protected abstract void onAllSent(boolean failed);
}
