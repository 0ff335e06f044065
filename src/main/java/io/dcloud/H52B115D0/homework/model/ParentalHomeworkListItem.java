package io.dcloud.H52B115D0.homework.model;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

/**
 * One homework in a parent's list, with the student's own record (jxtHomeworkRecord: status and
 * teacherUpdateTime tell whether it was submitted and corrected).
 */
public class ParentalHomeworkListItem extends BaseModel {

    private String id;
    private String subject;
    private String content;
    private String imgs;
    private String videoUrl;
    private String file;
    private String voice;
    private String createTime;
    private long timeStamp;
    private TeacherBean teacher;
    private StateHomeworkListItemModel jxtHomeworkRecord;
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFile() {
        return file;
    }

    public String getVoice() {
        return voice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public StateHomeworkListItemModel getJxtHomeworkRecord() {
        return jxtHomeworkRecord;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * The teacher of a homework or course ({id, teacherName, ...}); the same record as TeacherModel.
     */
    public static class TeacherBean extends TeacherModel {
    }
}
