package io.dcloud.H52B115D0.ui.teacher.model;

import java.util.List;

/**
 * Evaluation statistics of a class for the teacher's subject, one row a student.
 */
public class TeacherCourseEvaluationStatisticsBaseModel {

    private String subjectName;
    private List<TeacherCourseEvaluationStatisticsModel> list;

    public String getSubjectName() {
        return subjectName;
    }

    public List<TeacherCourseEvaluationStatisticsModel> getList() {
        return list;
    }
}
