/*
 * Describes one scheduled course as shown to a parent: id, name, image, start, end and create
 * times as strings, class, school, teacher and student details, video flags, a numeric state, the
 * latest evaluation, a subject teacher list and a tip for an empty evaluation. It is Serializable
 * so it can be passed through an Intent or Bundle. For that to work, the evaluation object and the
 * teacher list items it holds must also be serializable when it is written. Every field except
 * courseState can be null, and courseState starts at 0.
 */
package io.dcloud.H52B115D0.ui.parental.model;

import io.dcloud.H52B115D0.homework.model.ParentalHomeworkListItem;

import java.io.Serializable;
import java.util.List;

public class JxtCourse implements Serializable {
    //课程id
    private String id;
    //课程名称
    private String name;
    //课程图片
    private String imgUrl;
    //开课时间
    private String startTime;
    //结束时间
    private String endTime;
    //创建时间
    private String createTime;
    //时间戳
    private Long timeStamp;
    //课程班级
    private String jxtClassId;
    //周几
    private String week;
    //学校Id
    private String jxtSchoolId;
    private String jxtSchoolName;
    private String teacherName;//上课老师name
    private String teacherId;//上课老师id
    private String isOpenClassVideo;//是否开启视频
    private String isVideoLookBlackboard;//是否看到黑板
    private String jxtClassName;//班级名称
    private String jxtStudentId;//上课学生id
    private String jxtStudentName;

    /**
     * Boxed Long, so it is null until set, and unboxing the getter's result into a long would
     * throw NullPointerException.
     */
    private Long second;
    private JxtStudentCourseEvaluation lastEvaluation;//课后问卷评价
    /**
     * 课程状态
     */
    private int courseState;

    /**
     * The list is stored by reference, so later changes made through the caller's list show up in
     * this course.
     */
    private List<ParentalHomeworkListItem.TeacherBean> subjectTeacherList;

    /**
     * 课程评价空提示信息
     */
    private String evaluationEmptyTip;


    /**
     * Returns a new course that copies only the state, create/start/end times, id, name, image,
     * both video flags, the teacher name and the last evaluation. Class, school, student, timestamp, seconds,
     * teacher list and the empty tip stay unset. The evaluation object is shared with this course,
     * not copied.
     */
    public JxtCourse changeModel() {
        // Each value is read through a getter and written through a setter. Strings are immutable,
        // so the shared lastEvaluation is the only copied value that can be changed from either
        // course.
        JxtCourse jxtCourse = new JxtCourse();
        jxtCourse.setCourseState(getCourseState());
        jxtCourse.setCreateTime(getCreateTime());
        jxtCourse.setEndTime(getEndTime());
        jxtCourse.setId(getId());
        jxtCourse.setName(getName());
        jxtCourse.setImgUrl(getImgUrl());
        jxtCourse.setIsOpenClassVideo(getIsOpenClassVideo());
        jxtCourse.setIsVideoLookBlackboard(getIsVideoLookBlackboard());
        jxtCourse.setLastEvaluation(getLastEvaluation());
        jxtCourse.setTeacherName(getTeacherName());
        jxtCourse.setStartTime(getStartTime());
        return jxtCourse;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * May return null for a course whose timestamp was never set, for example one made by
     * changeModel, so check before unboxing.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getJxtClassId() {
        return jxtClassId;
    }

    public void setJxtClassId(String jxtClassId) {
        this.jxtClassId = jxtClassId;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getIsOpenClassVideo() {
        return isOpenClassVideo;
    }

    public void setIsOpenClassVideo(String isOpenClassVideo) {
        this.isOpenClassVideo = isOpenClassVideo;
    }

    public String getIsVideoLookBlackboard() {
        return isVideoLookBlackboard;
    }

    public void setIsVideoLookBlackboard(String isVideoLookBlackboard) {
        this.isVideoLookBlackboard = isVideoLookBlackboard;
    }

    public String getJxtClassName() {
        return jxtClassName;
    }

    public void setJxtClassName(String jxtClassName) {
        this.jxtClassName = jxtClassName;
    }

    public String getJxtStudentId() {
        return jxtStudentId;
    }

    public void setJxtStudentId(String jxtStudentId) {
        this.jxtStudentId = jxtStudentId;
    }

    public String getJxtStudentName() {
        return jxtStudentName;
    }

    public void setJxtStudentName(String jxtStudentName) {
        this.jxtStudentName = jxtStudentName;
    }

    public String getJxtSchoolName() {
        return jxtSchoolName;
    }

    public void setJxtSchoolName(String jxtSchoolName) {
        this.jxtSchoolName = jxtSchoolName;
    }

    public Long getSecond() {
        return second;
    }

    public void setSecond(Long second) {
        this.second = second;
    }

    /**
     * Null when the course has no evaluation. A course copied by changeModel returns the same
     * object as its source.
     */
    public JxtStudentCourseEvaluation getLastEvaluation() {
        return lastEvaluation;
    }

    public void setLastEvaluation(JxtStudentCourseEvaluation lastEvaluation) {
        this.lastEvaluation = lastEvaluation;
    }

    public int getCourseState() {
        return courseState;
    }

    public void setCourseState(int courseState) {
        this.courseState = courseState;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this course's
     * teacher list. It is null if never set.
     */
    public List<ParentalHomeworkListItem.TeacherBean> getSubjectTeacherList() {
        return subjectTeacherList;
    }

    public void setSubjectTeacherList(List<ParentalHomeworkListItem.TeacherBean> subjectTeacherList) {
        this.subjectTeacherList = subjectTeacherList;
    }

    public String getEvaluationEmptyTip() {
        return evaluationEmptyTip;
    }

    public void setEvaluationEmptyTip(String evaluationEmptyTip) {
        this.evaluationEmptyTip = evaluationEmptyTip;
    }
}
