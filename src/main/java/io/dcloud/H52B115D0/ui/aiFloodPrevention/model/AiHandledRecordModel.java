/*
 * Holds one handled-warning entry: project, camera, handler, handling type, the ids of the records
 * handled, a creation time and a warning count. Image URLs are kept as one semicolon-separated
 * string, and parseImgUrls turns that string into a list. The other members are plain accessors
 * with no checks. sumNum defaults to 0 when never set.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ai 防洪摄像头已处理记录实体
 */
public class AiHandledRecordModel {
    private String projectId;//项目id
    private String cameraId;//摄像头id
    private String handleMemberId;//处理人员id
    private String handleMemberName;//处理人员名称
    private String handleType;//处理类型
    /**
     * Stored as a single raw string; nothing here splits or validates it.
     */
    private String cameraRecordIds;//处理数据id
    private String imgUrls;//图片地址，分号分隔
    private String createTime;//创建时间
    private int sumNum;//预警数量

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getHandleMemberId() {
        return handleMemberId;
    }

    public String getHandleMemberName() {
        return handleMemberName;
    }

    public void setHandleMemberName(String handleMemberName) {
        this.handleMemberName = handleMemberName;
    }

    public void setHandleMemberId(String handleMemberId) {
        this.handleMemberId = handleMemberId;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getCameraRecordIds() {
        return cameraRecordIds;
    }

    public void setCameraRecordIds(String cameraRecordIds) {
        this.cameraRecordIds = cameraRecordIds;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * Builds a new list on each call, so changes to the result do not affect imgUrls. A null or
     * empty string gives an empty list. String.split drops trailing empty pieces but keeps inner
     * ones, so "a.jpg;b.jpg;" gives [a.jpg, b.jpg], while "a;;b" gives [a, "", b].
     */
    public List<String> parseImgUrls() {
        List<String> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(getImgUrls())) {
            String[] arr = getImgUrls().split(";");
            for (int i = 0; i < arr.length; i++) {
                imgList.add(arr[i]);
            }
        }
        return imgList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }
}
