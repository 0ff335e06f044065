package io.dcloud.H52B115D0.wxapi;

import io.dcloud.H52B115D0.ui.parental.model.CourseLiveModel;

/**
 * The messageExt JSON of a WeChat message that opens the app. type names the screen
 * ("OpenApp_SchoolTelevisionLive", "OpenApp_ClassLive", "OpenApp_ToTeacherHomeworkDetail",
 * "OpenApp_ToStudentHomeworkDetail"); a class live carries the same fields as a course live.
 */
public class FromWxModel extends CourseLiveModel {

    private String type;
    private String schoolId;
    private String homeworkId;

    public String getType() {
        return type;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }
}
