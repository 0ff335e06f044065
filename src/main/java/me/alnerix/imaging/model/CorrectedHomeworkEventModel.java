/*
 * Serializable bean describing one corrected homework: the student name, local file paths for an
 * image and a voice recording, the comment text, the teacher and record ids, and whether it is the
 * last one. The getters and setters store and return values as given, with no checks.
 */
package me.alnerix.imaging.model;

import java.io.Serializable;

public class CorrectedHomeworkEventModel implements Serializable{

    private String studentName;
    /**
     * Holds a local file path, unlike the URL strings kept in the list item model.
     */
    private String homeworkImgLocalPath;
    private String homeworkComment;

    private String teacherId;
    private String jxtHomeworkRecordId;
    /**
     * Defaults to false; its accessors are isLastHomework and setLastHomework.
     */
    private boolean isLastHomework;
    private String homeworkVoiceLoaclPath;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getHomeworkImgLocalPath() {
        return homeworkImgLocalPath;
    }

    public void setHomeworkImgLocalPath(String homeworkImgLocalPath) {
        this.homeworkImgLocalPath = homeworkImgLocalPath;
    }

    public String getHomeworkComment() {
        return homeworkComment;
    }

    public void setHomeworkComment(String homeworkComment) {
        this.homeworkComment = homeworkComment;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getJxtHomeworkRecordId() {
        return jxtHomeworkRecordId;
    }

    public void setJxtHomeworkRecordId(String jxtHomeworkRecordId) {
        this.jxtHomeworkRecordId = jxtHomeworkRecordId;
    }

    public String getHomeworkVoiceLoaclPath() {
        return homeworkVoiceLoaclPath;
    }

    public void setHomeworkVoiceLoaclPath(String homeworkVoiceLoaclPath) {
        this.homeworkVoiceLoaclPath = homeworkVoiceLoaclPath;
    }

    public boolean isLastHomework() {
        return isLastHomework;
    }

    public void setLastHomework(boolean isLastHomework) {
        this.isLastHomework = isLastHomework;
    }
}
