/*
 * Stores one custom system notice as a SugarRecord row and converts it to and from
 * CustomSystemMessage. Both conversions first copy the fields every notice shares, then switch on
 * the type string, where each of four constants owns its own group of fields. Types outside the
 * four keep only the shared fields. getStartAndEndTime turns the stored start and end strings into
 * a short range for display.
 */
package com.tencent.qcloud.tim.uikit.database;

import android.text.TextUtils;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;
import com.tencent.qcloud.tim.uikit.helper.CustomSystemMessage;

public class CustemSystemMessageDb extends SugarRecord {

    /**
     * Copied straight from the message and back, as a long.
     */
    private long msgTime;

    /**
     * Chooses which field group each conversion copies; switching on a null String throws
     * NullPointerException, so a type must be present before either conversion runs.
     */
    private String type;

    //唯一标识
    @Unique
    private String messageInfoId;

    /**
     * Filled from a different source for each type: the message id for the two attendance types,
     * the chosen homework id, or the audit id. Converting back puts it into the message's id for
     * every type.
     */
    private String messageId;

    private String schoolId;

    private String schoolName;

    private String startTime;

    private String endTime;

    //所有人数
    private int allNum;

    //签到人数
    private int attendanceNum;

    //未签到人数
    private int noAttendanceNum;

    /**
     * Read and unread counts are shared fields, so every type copies them.
     */
    private int readNum;

    private int unreadNum;

    private String url;

    private String className;

    //请假人数
    private int leaveNum;

    //迟到人数
    private int lateNum;

    //旷课人数
    private int truancyNum;

    //校讯通审核id
    private String jxtMessageAuditId;

    //学校发布通知的通知组名字
    private String groupName;

    //发送者
    private String sendName;

    //学校发布通知内容
    private String content;

    //学校发布通知画点阅读地址
    private String readUrl;

    private String createTime;

    /**
     * In the homework branch this gets the same value as messageId.
     */
    private String homewordId;

    private String identity;

    private String classId;

    private String subject;

    private int submitNum;

    private int correctNum;

    private int noSubmitNum;

    /**
     * SugarRecord needs a no-argument constructor to build instances from the rows it loads.
     */
    public CustemSystemMessageDb() {
    }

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

    /**
     * Fills this record in place and returns it for chaining; a null message returns null and
     * changes nothing. It does not call save, so the caller must persist the record.
     */
    public CustemSystemMessageDb parseDbMessage(CustomSystemMessage custom) {

        if (custom == null) {
            return null;
        }

        // These shared fields are copied before the switch, so they are set even when the type
        // matches none of the cases.
        setMessageInfoId(custom.getMessageInfoId());
        setMsgTime(custom.getMsgTime());
        setType(custom.getType());
        setStartTime(custom.getStartTime());
        setEndTime(custom.getEndTime());
        setAllNum(custom.getAllNum());
        setAttendanceNum(custom.getAttendanceNum());
        setNoAttendanceNum(custom.getNoAttendanceNum());
        setUrl(custom.getUrl());
        setClassName(custom.getClassName());
        setSendName(custom.getSendName());
        setReadNum(custom.getReadNum());
        setUnreadNum(custom.getUnreadNum());
        setCreateTime(custom.getCreateTime());

        // For a type outside the four cases, messageId and the type-specific fields keep whatever
        // values this record already had.
        switch (custom.getType()) {
            case "\u6559\u5e08\u8003\u52e4\u901a\u77e5":
                setMessageId(custom.getId());
                setSchoolId(custom.getSchoolId());
                break;
            case "\u5b66\u751f\u8003\u52e4\u901a\u77e5":
                setMessageId(custom.getId());
                setLeaveNum(custom.getLeaveNum());
                setLateNum(custom.getLateNum());
                setTruancyNum(custom.getTruancyNum());
                break;
            case "\u5bb6\u5ead\u4f5c\u4e1a\u901a\u77e5":
                // Prefers getHomeworkId and falls back to getHomewordId when it is null or empty.
                // For example, homeworkId "" and homewordId "h1" give "h1" for both messageId and
                // homewordId.
                setMessageId(TextUtils.isEmpty(custom.getHomeworkId()) ? custom.getHomewordId() : custom.getHomeworkId());
                setHomewordId(TextUtils.isEmpty(custom.getHomeworkId()) ? custom.getHomewordId() : custom.getHomeworkId());
                setIdentity(custom.getIdentity());
                setClassId(custom.getClassId());
                setSubject(custom.getSubject());
                setSubmitNum(custom.getSubmitNum());
                setCorrectNum(custom.getCorrectNum());
                setNoSubmitNum(custom.getNoSubmitNum());
                break;
            case "\u5b66\u6821\u53d1\u5e03\u901a\u77e5":
                // The audit id also serves as messageId for this type.
                setMessageId(custom.getJxtMessageAuditId());
                setJxtMessageAuditId(custom.getJxtMessageAuditId());
                setGroupName(custom.getGroupName());
                setContent(custom.getContent());
                setReadUrl(custom.getReadUrl());
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Builds a new message from this row's stored values and leaves the record unchanged.
     */
    public CustomSystemMessage parseDbMessage() {
        CustomSystemMessage parent = new CustomSystemMessage();
        parent.setMessageInfoId(getMessageInfoId());
        parent.setMsgTime(getMsgTime());
        parent.setType(getType());
        // Set for every type, so the homework and audit types get back the id they stored in
        // messageId.
        parent.setId(getMessageId());
        parent.setStartTime(getStartTime());
        parent.setEndTime(getEndTime());
        parent.setAllNum(getAllNum());
        parent.setAttendanceNum(getAttendanceNum());
        parent.setNoAttendanceNum(getNoAttendanceNum());
        parent.setUrl(getUrl());
        parent.setClassName(getClassName());
        parent.setSendName(getSendName());
        parent.setReadNum(getReadNum());
        parent.setUnreadNum(getUnreadNum());
        parent.setCreateTime(getCreateTime());
        // Needs a non-null type, just like the other conversion's switch.
        switch (getType()) {
            case "\u6559\u5e08\u8003\u52e4\u901a\u77e5":
                parent.setSchoolId(getSchoolId());
                break;
            case "\u5b66\u751f\u8003\u52e4\u901a\u77e5":
                parent.setLeaveNum(getLeaveNum());
                parent.setLateNum(getLateNum());
                parent.setTruancyNum(getTruancyNum());
                break;
            case "\u5bb6\u5ead\u4f5c\u4e1a\u901a\u77e5":
                // Only the homewordId setter is called, so the message's homeworkId is not set by
                // this method.
                parent.setHomewordId(getHomewordId());
                parent.setIdentity(getIdentity());
                parent.setClassId(getClassId());
                parent.setSubject(getSubject());
                parent.setSubmitNum(getSubmitNum());
                parent.setCorrectNum(getCorrectNum());
                parent.setNoSubmitNum(getNoSubmitNum());
                break;
            case "\u5b66\u6821\u53d1\u5e03\u901a\u77e5":
                parent.setJxtMessageAuditId(getJxtMessageAuditId());
                parent.setGroupName(getGroupName());
                parent.setContent(getContent());
                parent.setReadUrl(getReadUrl());
                break;
            default:
                break;
        }
        return parent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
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
     * Formats the range as "HH:MM-HH:MM". For example, startTime "d 08:30:00" and endTime "d
     * 10:00:00" give "08:30-10:00". Both strings must be non-null.
     */
    public String getStartAndEndTime() {
        StringBuilder builder = new StringBuilder();
        String[] startTimes = startTime.split(" ");
        // A value that does not split into exactly two parts on a single space is appended
        // unchanged.
        if (startTimes.length != 2) {
            builder.append(startTime);
        } else {
            // The time part must contain a ':'; only hour and minute are kept, and seconds are
            // dropped.
            String[] times1 = startTimes[1].split(":");
            builder.append(times1[0]).append(":").append(times1[1]);
        }
        // The dash goes between the two parts, whichever form each part takes.
        builder.append("-");
        String[] endTimes = endTime.split(" ");
        if (endTimes.length != 2) {
            builder.append(endTime);
        } else {
            // Same rule as for the start time: the time part must contain a ':' and seconds are
            // dropped.
            String[] times2 = endTimes[1].split(":");
            builder.append(times2[0]).append(":").append(times2[1]);
        }
        return builder.toString();
    }
}
