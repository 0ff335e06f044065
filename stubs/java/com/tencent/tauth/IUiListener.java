// Stand-in for the QQ Open SDK (com.tencent.tauth), not served by any registry: the outcome of a
// QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
