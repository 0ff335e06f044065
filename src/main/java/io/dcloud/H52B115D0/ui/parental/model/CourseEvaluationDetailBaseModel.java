/*
 * Holds one JxtStudentCourseEvaluation in a single field; the getter returns the same reference
 * the setter stored, or null if none was set.
 */
package io.dcloud.H52B115D0.ui.parental.model;

public class CourseEvaluationDetailBaseModel {

    private JxtStudentCourseEvaluation courseEvaluation;

    public JxtStudentCourseEvaluation getCourseEvaluation() {
        return courseEvaluation;
    }

    public void setCourseEvaluation(JxtStudentCourseEvaluation courseEvaluation) {
        this.courseEvaluation = courseEvaluation;
    }
}
