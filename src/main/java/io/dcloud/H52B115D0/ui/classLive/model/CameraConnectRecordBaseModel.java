/*
 * Wraps one list of CameraConnectRecord objects behind a getter and setter; the list stays null
 * until setCameraConnectRecordList is called.
 */
package io.dcloud.H52B115D0.ui.classLive.model;

import java.util.List;

public class CameraConnectRecordBaseModel {
    private List<CameraConnectRecord> cameraConnectRecordList;

    public List<CameraConnectRecord> getCameraConnectRecordList() {
        return cameraConnectRecordList;
    }

    public void setCameraConnectRecordList(List<CameraConnectRecord> cameraConnectRecordList) {
        this.cameraConnectRecordList = cameraConnectRecordList;
    }
}
