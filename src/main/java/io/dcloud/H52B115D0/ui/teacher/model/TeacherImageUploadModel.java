package io.dcloud.H52B115D0.ui.teacher.model;

import android.text.TextUtils;

/**
 * Answer of /back/ajaxChackFaceImg_teacher.html, read through http.HttpClient (which calls
 * getSuccess() and getErrorType() by reflection). When the face check fails, status says why;
 * otherwise imgUrl is the stored picture.
 */
public class TeacherImageUploadModel {

    private boolean success;
    private String errorType;
    private String remark;
    private String imgUrl;
    private String status;

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isRemarkNull() {
        return TextUtils.isEmpty(remark);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStatus() {
        return status;
    }
}
