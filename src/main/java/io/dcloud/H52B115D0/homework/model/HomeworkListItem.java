package io.dcloud.H52B115D0.homework.model;

import io.dcloud.H52B115D0.homework.utils.Utils;

/**
 * One homework a teacher set (teacher list, homework detail). Serializable through BaseModel: it
 * travels in intents under Constant.HOMEWORK_MODEL. "expand" is the client-side open state of the
 * description.
 */
public class HomeworkListItem extends BaseModel {

    private String id;
    private String subject;
    private String content;
    private String imgs;
    private String videoUrl;
    private String file;
    private String voice;
    private String className;
    private String createTime;
    private long timeStamp;
    private int studentNum;
    private int noCorrectNum;
    private int noSubmitNum;
    private int correctNum;
    private String jxtClassId;
    private String teacherId;
    private TeacherModel teacher;
    private boolean canUpdated;
    private boolean expand;

    /**
     * Title of the homework as the lists show it: the day it was set (from timeStamp, when the
     * server sends one) and the subject, e.g. "05月12日 语文".
     */
    public String getParseName() {
        StringBuilder builder = new StringBuilder();
        if (timeStamp > 0) {
            builder.append(Utils.getDateToMonthDay(timeStamp)).append(" ");
        }
        if (subject != null) {
            builder.append(subject);
        }
        return builder.toString();
    }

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

    public String getClassName() {
        return className;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public int getNoCorrectNum() {
        return noCorrectNum;
    }

    public int getNoSubmitNum() {
        return noSubmitNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public String getJxtClassId() {
        return jxtClassId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public TeacherModel getTeacher() {
        return teacher;
    }

    public boolean isCanUpdated() {
        return canUpdated;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
