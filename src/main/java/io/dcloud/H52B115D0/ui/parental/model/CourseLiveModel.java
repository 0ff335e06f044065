/*
 * Carries the data for one course video stream: its URL, cover image, camera name, source type,
 * several role and access flags, and member, student and school ids. Every field is a String with
 * a plain getter and setter and no default, so any value that was never set reads as null.
 */
package io.dcloud.H52B115D0.ui.parental.model;

public class CourseLiveModel {
    /**
     * The fields have package visibility, so classes in this package can read or write them
     * directly without the accessors.
     */
    String url;
    String cameraName;
    /**
     * Flags such as this one are strings, not booleans, so callers must compare them by string
     * equality and handle null when the value was never set.
     */
    String isScenic;
    String memberId;
    String isSchoolManager;
    String img;//封面图片
    String videoSource;//mp4还是直播
    String isVideoFree;//免费试听课标志
    String jxtStudentId; //当前学生id
    String isSchoolTeacher;//老师标识
    String jxtSchoolId;

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getIsScenic() {
        return isScenic;
    }

    public void setIsScenic(String isScenic) {
        this.isScenic = isScenic;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getIsSchoolManager() {
        return isSchoolManager;
    }

    public void setIsSchoolManager(String isSchoolManager) {
        this.isSchoolManager = isSchoolManager;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getIsVideoFree() {
        return isVideoFree;
    }

    public void setIsVideoFree(String isVideoFree) {
        this.isVideoFree = isVideoFree;
    }

    public String getJxtStudentId() {
        return jxtStudentId;
    }

    public void setJxtStudentId(String jxtStudentId) {
        this.jxtStudentId = jxtStudentId;
    }

    public String getIsSchoolTeacher() {
        return isSchoolTeacher;
    }

    public void setIsSchoolTeacher(String isSchoolTeacher) {
        this.isSchoolTeacher = isSchoolTeacher;
    }
}
