/*
 * A flat Gson carrier whose fields are all nullable Strings shared by both message types, each
 * type filling only its own subset. The sender uses a plain new Gson(), which leaves null fields
 * out, so a campus TV share serializes to just messageType, schoolId, schoolName, titleName,
 * startTime and endTime.
 */
package com.tencent.qcloud.tim.uikit.xft.message;

/**
 * The app's custom IM message payload (Gson, JSON keys = field names). messageType
 * "xft_custom_msg_type_join_meeting" invites to a meeting (meetingId, meetingName, createrId,
 * titleName, startTime); "xft_custom_msg_type_school_tv_share" shares a campus TV live show
 * (schoolId, schoolName, titleName, startTime, endTime).
 */
public class XftCustomMessage {
    /**
     * Readers choose which of the other fields mean something from this value.
     */
    private String messageType;
    private String meetingId;
    private String meetingName;
    /**
     * Kept as spelled: JSON keys equal field names, so renaming any field here changes the key and
     * breaks reading messages written with the old key.
     */
    private String createrId;
    private String titleName;
    private String schoolId;
    private String schoolName;
    /**
     * Passed through as text; no date format is checked or converted here.
     */
    private String startTime;
    private String endTime;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
