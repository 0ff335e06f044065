package io.dcloud.H52B115D0.ui.home.model;

import io.dcloud.H52B115D0.ui.parental.model.JxtCourse;

/**
 * Timetable of a class (getClassCourse.ajax): either a page to open (url) or the course now and
 * the next one (json).
 */
public class ClassTimeTableModel {

    private String url;
    private ClassTimeTableJsonModel json;

    public String getUrl() {
        return url;
    }

    public ClassTimeTableJsonModel getJson() {
        return json;
    }

    public static class ClassTimeTableJsonModel {

        private JxtCourse jxtCourseNow;
        private JxtCourse jxtCourseNext;

        public JxtCourse getJxtCourseNow() {
            return jxtCourseNow;
        }

        public JxtCourse getJxtCourseNext() {
            return jxtCourseNext;
        }
    }
}
