/*
 * Holds only the ordering setting. It is a String, so it must be compared to "zidong" with equals.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 学校实体：studentOrderType 为 "zidong" 时学生按自动序号排序，否则按学号
 */
public class JxtSchoolBean {
    private String studentOrderType;

    public String getStudentOrderType() {
        return studentOrderType;
    }
}
