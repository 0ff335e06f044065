/*
 * Holds one message-board feedback entry, with its author, school, class, teacher and student ids,
 * handling status and times, along with client-side state for choosing how to process it. All
 * values are set through plain setters, and nothing checks one field against another. Two fields
 * start non-null: processMode is "" and processModeClickPosition is -1. The class is Serializable,
 * and its FeedbackProcessMode field is too, so Java serialization can write the nested object.
 * Fields inherited from BaseModel are written only if BaseModel is itself Serializable.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import io.dcloud.H52B115D0.homework.model.BaseModel;

import java.io.Serializable;

/**
 * 描述：获取留言板列表返回的答复信息实体类
 */

public class JxtFeedback  extends BaseModel implements Serializable {
    /**
     * Every field, ids included, is a String or boxed type, so an absent value reads null.
     */
    private String id; //唯一id
    private String title;//反馈标题
    private String imgs;//图片
    private String content;//反馈内容
    private String status;//状态
    /**
     * The do and done pairs record two separate handling steps, each with its own user id and time
     * string; nothing orders or links them.
     */
    private String doUser;//待处理操作人ID
    private String doTime;//待处理操作时间
    private String doneUser;//已完成操作人ID
    private String doneTime;//已完成操作时间
    private String memberId;//反馈用户uid
    private String jxtClassId;//班级ID
    private String teacherId;//老师id
    private String jxtSchoolId;//学校ID
    private String remark;//备注
    private String createTime;//创建时间
    /**
     * Boxed Long, null when unset; kept apart from createTime, which is a string.
     */
    private Long timeStamp;//时间戳
    /**
     * The system fields form a second set of member, school, class and student ids and names,
     * stored alongside memberId, jxtClassId and jxtSchoolId with no syncing between the two sets.
     */
    private String systemMemberId;//上传系统的uid
    private String systemCellphone;//上传系统的电话
    private String systemSchoolId;//上传系统学校id
    private String systemSchoolName;//学校名称
    private String systemClassName;//班级名称
    private String systemClassId;//上传系统班级id
    private String systemStudentName;//学生名称
    private String systemStudentId;//上传系统的学生id
    /**
     * Starts as "" so reading it before a set gives an empty string, not null; setProcessMode can
     * still store null.
     */
    private String processMode = "";//处理方式
    /**
     * The chosen processing option as an object; it can differ from the processMode string, since
     * each is set on its own.
     */
    private FeedbackProcessMode feedbackProcessMode;//处理提交数据的类型
    private String teacherName;//老师名称
    /**
     * Held separately from systemClassName; the two class names are never compared or copied.
     */
    private String jxtClassName;//班级名称
    private String name;//真实发表名称
    /**
     * -1 is the unselected state, because a list position is never negative; any other value is
     * stored as given.
     */
    private int processModeClickPosition = -1;//处理方式当前选中的位置

    public FeedbackProcessMode getFeedbackProcessMode() {
        return feedbackProcessMode;
    }

    public void setFeedbackProcessMode(FeedbackProcessMode feedbackProcessMode) {
        this.feedbackProcessMode = feedbackProcessMode;
    }

    public int getProcessModeClickPosition() {
        return processModeClickPosition;
    }

    /**
     * No range check: a position past the list's size is stored as is, so readers must check
     * bounds before indexing.
     */
    public void setProcessModeClickPosition(int processModeClickPosition) {
        this.processModeClickPosition = processModeClickPosition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDoUser() {
        return doUser;
    }

    public void setDoUser(String doUser) {
        this.doUser = doUser;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public String getDoneUser() {
        return doneUser;
    }

    public void setDoneUser(String doneUser) {
        this.doneUser = doneUser;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getJxtClassId() {
        return jxtClassId;
    }

    public void setJxtClassId(String jxtClassId) {
        this.jxtClassId = jxtClassId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSystemMemberId() {
        return systemMemberId;
    }

    public void setSystemMemberId(String systemMemberId) {
        this.systemMemberId = systemMemberId;
    }

    public String getSystemCellphone() {
        return systemCellphone;
    }

    public void setSystemCellphone(String systemCellphone) {
        this.systemCellphone = systemCellphone;
    }

    public String getSystemSchoolId() {
        return systemSchoolId;
    }

    public void setSystemSchoolId(String systemSchoolId) {
        this.systemSchoolId = systemSchoolId;
    }

    public String getSystemSchoolName() {
        return systemSchoolName;
    }

    public void setSystemSchoolName(String systemSchoolName) {
        this.systemSchoolName = systemSchoolName;
    }

    public String getSystemClassName() {
        return systemClassName;
    }

    public void setSystemClassName(String systemClassName) {
        this.systemClassName = systemClassName;
    }

    public String getSystemClassId() {
        return systemClassId;
    }

    public void setSystemClassId(String systemClassId) {
        this.systemClassId = systemClassId;
    }

    public String getSystemStudentName() {
        return systemStudentName;
    }

    public void setSystemStudentName(String systemStudentName) {
        this.systemStudentName = systemStudentName;
    }

    public String getSystemStudentId() {
        return systemStudentId;
    }

    public void setSystemStudentId(String systemStudentId) {
        this.systemStudentId = systemStudentId;
    }

    public String getProcessMode() {
        return processMode;
    }

    public void setProcessMode(String processMode) {
        this.processMode = processMode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getJxtClassName() {
        return jxtClassName;
    }

    public void setJxtClassName(String jxtClassName) {
        this.jxtClassName = jxtClassName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
