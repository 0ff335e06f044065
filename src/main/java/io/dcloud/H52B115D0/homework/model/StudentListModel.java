/*
 * Holds a list of StudentModel entries; getList returns null if the field was never filled.
 */
package io.dcloud.H52B115D0.homework.model;

import java.util.List;

public class StudentListModel {

    private List<StudentModel> list;

    public List<StudentModel> getList() {
        return list;
    }
}
