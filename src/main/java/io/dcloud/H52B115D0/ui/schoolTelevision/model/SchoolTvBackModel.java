/*
 * Pairs a campus TV id string with a list of VideoCourseModel entries. Each setter stores the
 * reference it is given, and the list stays null until set.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseModel;

import java.util.List;

public class SchoolTvBackModel {
    private String campusTVId;
    private List<VideoCourseModel> list;

    public String getCampusTVId() {
        return campusTVId;
    }

    public void setCampusTVId(String campusTVId) {
        this.campusTVId = campusTVId;
    }

    public List<VideoCourseModel> getList() {
        return list;
    }

    public void setList(List<VideoCourseModel> list) {
        this.list = list;
    }
}
