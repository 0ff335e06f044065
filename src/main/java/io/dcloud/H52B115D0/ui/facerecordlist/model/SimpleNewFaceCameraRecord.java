package io.dcloud.H52B115D0.ui.facerecordlist.model;

/**
 * One passage before a face camera: when, "in" or "out", and the snapshot.
 */
public class SimpleNewFaceCameraRecord {

    private String createTime;
    private String cameraInOrOut;
    private String imgUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getCameraInOrOut() {
        return cameraInOrOut;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
