/*
 * Holds one camera entry as plain mutable fields with getters and setters, with no validation or
 * derived values. It pairs the face camera's id and MAC with the live camera's uid, id, account
 * name and password, plus an image URL and an on-demand video URL. Every field is null until set,
 * so callers must check for null before using one, for example before opening the live stream or
 * playing the video.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

/**
 * ai 防洪摄像头实体
 */
public class AiDefenceCamera {
    private String name;//名称
    private String projectId;//项目id
    private String faceCameraId;//人脸摄像头id
    private String faceCameraMac;//摄像头mac
    private String imgUrl;//更新照片地址
    private String liveCameraUid;//直播摄像头uid
    private String liveCameraId;//直播摄像头id
    private String liveCameraADM;//直播摄像头账号
    private String liveCameraPW;//直播摄像头密码
    private String videoUrl;//共享视频点播地址

    /**
     * The video URL is returned exactly as stored, with no check that it is present or well
     * formed.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFaceCameraId() {
        return faceCameraId;
    }

    public void setFaceCameraId(String faceCameraId) {
        this.faceCameraId = faceCameraId;
    }

    public String getFaceCameraMac() {
        return faceCameraMac;
    }

    public void setFaceCameraMac(String faceCameraMac) {
        this.faceCameraMac = faceCameraMac;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLiveCameraUid() {
        return liveCameraUid;
    }

    public void setLiveCameraUid(String liveCameraUid) {
        this.liveCameraUid = liveCameraUid;
    }

    public String getLiveCameraId() {
        return liveCameraId;
    }

    public void setLiveCameraId(String liveCameraId) {
        this.liveCameraId = liveCameraId;
    }

    public String getLiveCameraADM() {
        return liveCameraADM;
    }

    public void setLiveCameraADM(String liveCameraADM) {
        this.liveCameraADM = liveCameraADM;
    }

    /**
     * Returns the password as stored in plain text; nothing in this class encodes or transforms
     * it.
     */
    public String getLiveCameraPW() {
        return liveCameraPW;
    }

    public void setLiveCameraPW(String liveCameraPW) {
        this.liveCameraPW = liveCameraPW;
    }
}
