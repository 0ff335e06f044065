/*
 * Detail view of one defence camera with getters only. Whatever builds it, such as a JSON parser,
 * sets the fields directly, so any list left unset stays null.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

import java.util.List;

/**
 * ai 防洪（及抓拍）摄像头详情实体
 */
public class AiFloodPreventionDetailModel {
    private AiDefenceCamera camera;//摄像头
    private List<AiDefenceCameraRecordModel> liveRecord;//人形抓拍记录
    private List<AiDefenceCameraRecordModel> faceRecord;//人脸识别记录
    private String province;//布防位置：省
    private String city;//市
    private String area;//区
    private String toDayMemberName;//今日值守人员
    /**
     * Both counts stay 0 when nothing sets them.
     */
    private int handledNum;//已处理数量
    private int unHandledNum;//未处理数量

    public AiDefenceCamera getCamera() {
        return camera;
    }

    public List<AiDefenceCameraRecordModel> getLiveRecord() {
        return liveRecord;
    }

    public List<AiDefenceCameraRecordModel> getFaceRecord() {
        return faceRecord;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getToDayMemberName() {
        return toDayMemberName;
    }

    public int getHandledNum() {
        return handledNum;
    }

    public int getUnHandledNum() {
        return unHandledNum;
    }
}
