/*
 * Holds one school system notification (a school notice, teacher attendance, student attendance or
 * homework) as a plain bean with a getter and setter per field. The type string decides which
 * group of fields means anything. parseDbMessage fills the bean from a database row: it copies the
 * common fields for every row, then only the group that the row's type selects. getStartAndEndTime
 * turns the start and end strings into a short time-range label.
 */
package com.tencent.qcloud.tim.uikit.helper;

import com.tencent.qcloud.tim.uikit.database.CustemSystemMessageDb;

public class CustomSystemMessage {
    /**
     * These four strings are the only values parseDbMessage recognises as type; a stored type must
     * equal one of them exactly for its specific fields to be copied.
     */
    public final static String TYPE_SCHOOL_NOTIFY = "学校发布通知";
    public final static String TYPE_TEACHER_ATTENDANCE = "教师考勤通知";
    public final static String TYPE_STUDENT_ATTENDANCE = "学生考勤通知";
    public final static String TYPE_HOMEWORK = "家庭作业通知";
    private String messageInfoId;
    private String schoolId;
    private String schoolName;
    private String startTime;
    private String endTime;
    /**
     * Counters that are never set stay at 0, the Java default for int fields.
     */
    private int allNum;
    //考勤人数
    private int attendanceNum;
    //未考勤人数
    private int noAttendanceNum;
    //已读人数
    private int readNum;
    //未读人数
    private int unreadNum;
    private String url;
    private String className;
    private String id;
    private String jxtMessageAuditId;
    private String groupName;
    private String sendName;
    private String content;
    private long msgTime;
    //type分为“学校发布通知”，“教师考勤通知”，“学生考勤通知”，“家庭作业通知”
    private String type;
    //请假人数
    private int leaveNum;
    //迟到
    private int lateNum;
    //旷课
    private int truancyNum;
    private String readUrl;
    private String createTime;
    /**
     * homeworkId and homewordId are separate fields; parseDbMessage fills only homewordId, so
     * homeworkId changes only through its setter.
     */
    private String homeworkId;
    private String homewordId;
    private String identity;
    private String subject;
    private String classId;
    //提交数
    private int submitNum;
    private int correctNum;
    //未提交数
    private int noSubmitNum;

    public String getMessageInfoId() {
        return messageInfoId;
    }

    public void setMessageInfoId(String messageInfoId) {
        this.messageInfoId = messageInfoId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    /**
     * Each bound is split on spaces; when this gives exactly two parts, the second is read as a
     * clock time and cut down to its hour and minute, otherwise the raw string is used. For
     * example, "D 08:30:00" and "D 10:05:00" give "08:30-10:05", while a start of "08:30" with no
     * space is kept whole, giving "08:30-10:05" as well.
     */
    public String getStartAndEndTime() {
        StringBuilder sb = new StringBuilder();
        // startTime and endTime must be non-null here, because split is called on them directly.
        String[] startTimeSp = startTime.split(" ");
        if(startTimeSp.length != 2){
            sb.append(startTime);
        }else{
            // The time part must contain at least one colon, since element 1 of its split is read.
            String[] timeSp = startTimeSp[1].split(":");
            sb.append(timeSp[0]).append(":").append(timeSp[1]);
        }
        // The dash is always written between the two halves, even when a bound is kept raw.
        sb.append("-");
        String[] endTimeSp = endTime.split(" ");
        if(endTimeSp.length != 2){
            sb.append(endTime);
        }else{
            String[] timeSp = endTimeSp[1].split(":");
            sb.append(timeSp[0]).append(":").append(timeSp[1]);
        }
        return sb.toString();
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getAttendanceNum() {
        return attendanceNum;
    }

    public void setAttendanceNum(int attendanceNum) {
        this.attendanceNum = attendanceNum;
    }

    public int getNoAttendanceNum() {
        return noAttendanceNum;
    }

    public void setNoAttendanceNum(int noAttendanceNum) {
        this.noAttendanceNum = noAttendanceNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public int getLateNum() {
        return lateNum;
    }

    public void setLateNum(int lateNum) {
        this.lateNum = lateNum;
    }

    public int getTruancyNum() {
        return truancyNum;
    }

    public void setTruancyNum(int truancyNum) {
        this.truancyNum = truancyNum;
    }

    public String getJxtMessageAuditId() {
        return jxtMessageAuditId;
    }

    public void setJxtMessageAuditId(String jxtMessageAuditId) {
        this.jxtMessageAuditId = jxtMessageAuditId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getReadUrl() {
        return readUrl;
    }

    public void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomewordId() {
        return homewordId;
    }

    public void setHomewordId(String homewordId) {
        this.homewordId = homewordId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(int submitNum) {
        this.submitNum = submitNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public int getNoSubmitNum() {
        return noSubmitNum;
    }

    public void setNoSubmitNum(int noSubmitNum) {
        this.noSubmitNum = noSubmitNum;
    }

    /**
     * Fills this same instance in place and returns it, so the result and the receiver are one
     * object; a null row returns null before any field is touched.
     */
    public CustomSystemMessage parseDbMessage(CustemSystemMessageDb customSystemMessageDb){
        CustomSystemMessage customSystemMessage = this;
        if(customSystemMessageDb == null){
            return null;
        }
        // These common fields are copied for every row before the type switch, with the row's
        // messageId going into id; schoolName and homeworkId are never copied from the row.
        setMessageInfoId(customSystemMessageDb.getMessageInfoId());
        setMsgTime(customSystemMessageDb.getMsgTime());
        setType(customSystemMessageDb.getType());
        setId(customSystemMessageDb.getMessageId());
        setStartTime(customSystemMessageDb.getStartTime());
        setEndTime(customSystemMessageDb.getEndTime());
        setAllNum(customSystemMessageDb.getAllNum());
        setAttendanceNum(customSystemMessageDb.getAttendanceNum());
        setNoAttendanceNum(customSystemMessageDb.getNoAttendanceNum());
        setUrl(customSystemMessageDb.getUrl());
        setClassName(customSystemMessageDb.getClassName());
        setSendName(customSystemMessageDb.getSendName());
        setReadNum(customSystemMessageDb.getReadNum());
        setUnreadNum(customSystemMessageDb.getUnreadNum());
        setCreateTime(customSystemMessageDb.getCreateTime());
        // The row's type must be non-null, since a switch on a null String throws after the common
        // fields are already set; a type matching no case leaves only the common fields filled.
        switch (customSystemMessageDb.getType())
        {
            // Teacher attendance rows add only the school id.
            case CustomSystemMessage.TYPE_TEACHER_ATTENDANCE: {
                setSchoolId(customSystemMessageDb.getSchoolId());
                break;
            }
            // Student attendance rows add the leave, late and truancy counts.
            case CustomSystemMessage.TYPE_STUDENT_ATTENDANCE: {
                setLeaveNum(customSystemMessageDb.getLeaveNum());
                setLateNum(customSystemMessageDb.getLateNum());
                setTruancyNum(customSystemMessageDb.getTruancyNum());
                break;
            }
            // Homework rows add the homework id, identity, class id, subject and the submitted,
            // corrected and not-submitted counts.
            case CustomSystemMessage.TYPE_HOMEWORK: {
                setHomewordId(customSystemMessageDb.getHomewordId());
                setIdentity(customSystemMessageDb.getIdentity());
                setClassId(customSystemMessageDb.getClassId());
                setSubject(customSystemMessageDb.getSubject());
                setSubmitNum(customSystemMessageDb.getSubmitNum());
                setCorrectNum(customSystemMessageDb.getCorrectNum());
                setNoSubmitNum(customSystemMessageDb.getNoSubmitNum());
                break;
            }
            // School notice rows add the audit id, group name, content and read URL.
            case CustomSystemMessage.TYPE_SCHOOL_NOTIFY: {
                setJxtMessageAuditId(customSystemMessageDb.getJxtMessageAuditId());
                setGroupName(customSystemMessageDb.getGroupName());
                setContent(customSystemMessageDb.getContent());
                setReadUrl(customSystemMessageDb.getReadUrl());
                break;
            }
        }
        return customSystemMessage;
    }


}
