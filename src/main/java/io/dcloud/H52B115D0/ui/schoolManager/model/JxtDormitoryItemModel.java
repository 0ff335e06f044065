/*
 * Describes one dormitory entry: ids, title, manager teacher, creation time and student counts,
 * with plain getters and setters. Because jxtDormitoryRooms holds more instances of this same
 * class, one item can carry nested items, forming a tree as deep as the data supplies. Counts and
 * the timestamp are boxed types, so an absent value reads null rather than 0. The class computes
 * nothing and checks no field against another.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.util.List;

/**
 * 宿舍管理，宿舍楼列表item子项实体
 *
 */

public class JxtDormitoryItemModel {

    /**
     * 宿舍楼id
     */
    private String id;
    /**
     * 楼title
     */
    private String title;
    /**
     * 楼管老师id
     */
    private String teacherId;
    /**
     * 楼管老师电话
     */
    private String teacherCellphone;
    /**
     * 宿舍楼创建时间
     */
    private String createTime;
    /**
     * Boxed Long, so a missing timestamp stays null; it is stored separately from createTime, and
     * nothing keeps the two consistent.
     */
    private Long timeStamp;
    /**
     * Child entries of the same type; null and an empty list are both possible, so callers walking
     * the tree must check for null.
     */
    private List<JxtDormitoryItemModel> jxtDormitoryRooms;
    /**
     * The floor id and the school id are plain strings, and no lookup against other records is
     * done here.
     */
    private String jxtDormitoryFloorId;
    private String jxtSchoolId;
    /**
     * 入校学生总数
     */
    private Integer inStudentCount;
    /**
     * 离校学生总数
     */
    private Integer outStudentCount;
    /**
     * 学生总数
     */
    private Integer allStudentCount;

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

    public String getTeacherCellphone() {
        return teacherCellphone;
    }

    public void setTeacherCellphone(String teacherCellphone) {
        this.teacherCellphone = teacherCellphone;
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

    public List<JxtDormitoryItemModel> getJxtDormitoryRooms() {
        return jxtDormitoryRooms;
    }

    public void setJxtDormitoryRooms(List<JxtDormitoryItemModel> jxtDormitoryRooms) {
        this.jxtDormitoryRooms = jxtDormitoryRooms;
    }

    public String getJxtDormitoryFloorId() {
        return jxtDormitoryFloorId;
    }

    public void setJxtDormitoryFloorId(String jxtDormitoryFloorId) {
        this.jxtDormitoryFloorId = jxtDormitoryFloorId;
    }

    /**
     * The count getters return Integer; assigning a null result to an int throws
     * NullPointerException. allStudentCount is stored, not derived as in plus out.
     */
    public Integer getInStudentCount() {
        return inStudentCount;
    }

    public void setInStudentCount(Integer inStudentCount) {
        this.inStudentCount = inStudentCount;
    }

    public Integer getOutStudentCount() {
        return outStudentCount;
    }

    public void setOutStudentCount(Integer outStudentCount) {
        this.outStudentCount = outStudentCount;
    }

    public Integer getAllStudentCount() {
        return allStudentCount;
    }

    public void setAllStudentCount(Integer allStudentCount) {
        this.allStudentCount = allStudentCount;
    }
}
