/*
 * Gson envelope for server replies: a success flag, a remark message and a payload of type T that
 * is read from the JSON key content.
 */
package io.dcloud.H52B115D0.homework.http;

import com.google.gson.annotations.SerializedName;

public class HttpResult<T> {

    @SerializedName("success")
    private boolean success;


    @SerializedName("remark")
    private String remark;


    /**
     * Stored under the JSON key content but exposed as data through getData and setData.
     */
    @SerializedName("content")
    private T data;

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

    /**
     * Builds a debug string in which the remark is quoted and the payload is shown through its own
     * toString.
     */
    @Override
    public String toString() {
        return "HttpResult{" +
                "success=" + success +
                ", remark='" + remark + '\'' +
                ", data=" + data +
                '}';
    }
}
