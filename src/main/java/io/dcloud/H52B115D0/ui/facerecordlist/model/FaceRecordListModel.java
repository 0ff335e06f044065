package io.dcloud.H52B115D0.ui.facerecordlist.model;

import java.util.List;

/**
 * A page of a student's face-camera passages; name is the student's.
 */
public class FaceRecordListModel {

    private String name;
    private List<SimpleNewFaceCameraRecord> list;

    public String getName() {
        return name;
    }

    public List<SimpleNewFaceCameraRecord> getList() {
        return list;
    }
}
