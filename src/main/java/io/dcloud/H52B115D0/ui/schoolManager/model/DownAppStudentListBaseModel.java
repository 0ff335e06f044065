/*
 * Wraps StudentModel items from the homework module; the list is null if unset.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import io.dcloud.H52B115D0.homework.model.StudentModel;

import java.util.List;

/**
 * 班级学生下载 app 情况列表
 */
public class DownAppStudentListBaseModel {
    private List<StudentModel> list;

    public List<StudentModel> getList() {
        return list;
    }
}
