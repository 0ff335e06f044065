/*
 * Plain data holder for one capture-camera entry: string fields with matching getters and setters
 * that store values as given, with no checks or defaults. Every field stays null until it is set.
 * In the shown adapters only the name and the image URL are read. CaptureCameraListRvAdapter shows
 * the name, and it loads or clears the row image depending on whether the URL is empty.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model;

public class CaptureCameraListItemModel {
    private String id;//唯一id
    private String name;//名称
    private String projectId;//项目id
    private String schoolId;//学校id

    private String faceCameraId;//人脸摄像头ID
    private String faceCameraMac;//人脸摄像头mac

    /**
     * A null or empty value makes the list row clear its image instead of loading one.
     */
    private String imgUrl;//图片链接
    /**
     * The four live-camera fields are carried as given; nothing in this class reads or combines
     * them.
     */
    private String liveCameraUid;
    private String liveCameraId;
    private String liveCameraADM;
    private String liveCameraPW;
    /**
     * Kept as raw text; nothing here parses it or checks it as a date.
     */
    private String createTime;
    /**
     * Also plain text, like createTime, with no conversion to a time in this class.
     */
    private String newMsgTime;//接收到新消息时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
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

    public String getLiveCameraPW() {
        return liveCameraPW;
    }

    public void setLiveCameraPW(String liveCameraPW) {
        this.liveCameraPW = liveCameraPW;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNewMsgTime() {
        return newMsgTime;
    }

    public void setNewMsgTime(String newMsgTime) {
        this.newMsgTime = newMsgTime;
    }
}
