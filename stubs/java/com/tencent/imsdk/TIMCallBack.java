// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
