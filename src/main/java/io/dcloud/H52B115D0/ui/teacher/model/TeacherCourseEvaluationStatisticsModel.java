/*
 * Holds one student row of the statistics, read only through getters; with no setters or
 * constructor, its values come from reflective parsing of the reply.
 */
package io.dcloud.H52B115D0.ui.teacher.model;

/**
 * One student: flowers the family gave (total_count) and evaluations received.
 */
public class TeacherCourseEvaluationStatisticsModel {

    private String studentId;
    private String studentName;
    private String imgUrl;
    private int total_count;
    private int evaluationCount;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }
}
