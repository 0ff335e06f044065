package io.dcloud.H52B115D0.base.model;

import android.content.Intent;

/**
 * An Activity result passed on over EventBus to the fragments that started the request.
 */
public class ActivityResultModel {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultModel(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
