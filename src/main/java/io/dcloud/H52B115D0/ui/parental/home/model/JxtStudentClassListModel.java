/*
 * Wraps a list of student-to-class records; the getter returns the stored list itself, which is
 * null until set.
 */
package io.dcloud.H52B115D0.ui.parental.home.model;

import java.util.List;

public class JxtStudentClassListModel {

    List<JxtStudentClassModel> jxtClassStudents;

    public List<JxtStudentClassModel> getJxtClassStudents() {
        return jxtClassStudents;
    }

    public void setJxtClassStudents(List<JxtStudentClassModel> jxtClassStudents) {
        this.jxtClassStudents = jxtClassStudents;
    }
}
