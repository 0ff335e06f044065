package io.dcloud.H52B115D0.ui.parental.model;

import io.dcloud.H52B115D0.homework.model.BaseModel;

/**
 * A teacher's evaluation of a student after a course. Media are encoded as in homework:
 * videoUrl and file {"name":"url"}, imgs [{"imgUrl":...}] or ";"-joined, voice a plain URL.
 * Serializable through BaseModel: it travels under Constant.JXT_COURSE_EVALUATION.
 */
public class JxtStudentCourseEvaluation extends BaseModel {

    private String id;
    private String title;
    private String content;
    private String createTime;
    private String teacherName;
    private String teacherId;
    private String videoUrl;
    private String file;
    private String voice;
    private String imgs;
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherId() {
        return teacherId;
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

    public String getImgs() {
        return imgs;
    }

    public boolean isExpand() {
        return expand;
    }
}
