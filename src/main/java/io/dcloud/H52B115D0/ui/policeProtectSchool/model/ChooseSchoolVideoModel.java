/*
 * Pairs one school with one of its video entries in a Serializable holder that has no logic, only
 * getters and setters.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if both referenced objects are themselves
 * Serializable or null.
 */
public class ChooseSchoolVideoModel implements Serializable {
    private PoliceStationSchoolListModel.SchoolModel schoolModel;
    private ClassLiveBaseModel.JxtAliyunVideoBean videoBean;

    public PoliceStationSchoolListModel.SchoolModel getSchoolModel() {
        return schoolModel;
    }

    public void setSchoolModel(PoliceStationSchoolListModel.SchoolModel schoolModel) {
        this.schoolModel = schoolModel;
    }

    public ClassLiveBaseModel.JxtAliyunVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(ClassLiveBaseModel.JxtAliyunVideoBean videoBean) {
        this.videoBean = videoBean;
    }
}
