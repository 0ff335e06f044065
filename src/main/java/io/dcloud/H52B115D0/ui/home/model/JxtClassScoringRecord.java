/*
 * Carries one scoring record as six strings filled by parsing and read through getters only.
 */
package io.dcloud.H52B115D0.ui.home.model;

/**
 * One class commendation or criticism: why, whom, which duty teacher and when.
 */
public class JxtClassScoringRecord {

    private String reason;
    private String className;
    private String studentName;
    private String processorName;
    /**
     * showTime is a String, so the time is shown exactly as the server formats it; no date parsing
     * happens here.
     */
    private String showTime;
    private String schoolName;

    public String getReason() {
        return reason;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getProcessorName() {
        return processorName;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
