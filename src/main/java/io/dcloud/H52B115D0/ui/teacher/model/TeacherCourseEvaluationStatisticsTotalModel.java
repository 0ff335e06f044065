/*
 * Holds two counts for a teacher's course evaluation statistics, a flower count and an evaluation
 * count, each with a plain getter and setter.
 */
package io.dcloud.H52B115D0.ui.teacher.model;

/**
 * 教师课程评价 统计
 */

public class TeacherCourseEvaluationStatisticsTotalModel {
    private int flowerCount;
    private int evaluationCount;

    public int getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }
}
