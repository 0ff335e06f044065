/*
 * Generic response envelope that Gson fills from the JSON keys success, remark and content, with
 * the payload type T chosen per endpoint.
 */
package com.tencent.qcloud.tim.uikit.http;

import com.google.gson.annotations.SerializedName;

public class HttpResult<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("remark")
    private String remark;

    /**
     * Read from the JSON key content; stays null when the response has no such key.
     */
    @SerializedName("content")
    private T data;

    /**
     * False when the key is missing, as that is the primitive default.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "success=" + success +
                ", remark='" + remark + '\'' +
                ", data=" + data +
                '}';
    }
}
