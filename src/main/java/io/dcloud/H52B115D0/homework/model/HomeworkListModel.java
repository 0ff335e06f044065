/*
 * Holds a teacher's homework list as HomeworkListItem objects; getList returns null if the field
 * was never filled.
 */
package io.dcloud.H52B115D0.homework.model;

import java.util.List;

public class HomeworkListModel {

    private List<HomeworkListItem> list;

    public List<HomeworkListItem> getList() {
        return list;
    }
}
