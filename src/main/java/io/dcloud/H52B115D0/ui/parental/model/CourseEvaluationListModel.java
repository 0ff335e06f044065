/*
 * Holds a list of course evaluations in one field; getList returns the stored list itself, or null
 * until setList is called.
 */
package io.dcloud.H52B115D0.ui.parental.model;

import java.util.List;

public class CourseEvaluationListModel {

    private List<JxtStudentCourseEvaluation> list;

    public List<JxtStudentCourseEvaluation> getList() {
        return list;
    }

    public void setList(List<JxtStudentCourseEvaluation> list) {
        this.list = list;
    }
}
