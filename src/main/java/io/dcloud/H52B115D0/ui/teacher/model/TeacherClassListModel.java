package io.dcloud.H52B115D0.ui.teacher.model;

import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;
import java.util.List;

/**
 * The classes a teacher teaches; the one whose headmasterId is the teacher opens first.
 */
public class TeacherClassListModel {

    private String teacherId;
    private List<SchoolManagerBaseModel.JxtClassBean> classes;

    public String getTeacherId() {
        return teacherId;
    }

    public List<SchoolManagerBaseModel.JxtClassBean> getClasses() {
        return classes;
    }
}
