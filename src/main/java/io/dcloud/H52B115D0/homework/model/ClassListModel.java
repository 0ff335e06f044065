/*
 * Wraps a list of ClassItemModel entries; the list stays null when a reply has no list key.
 */
package io.dcloud.H52B115D0.homework.model;

import java.util.List;

public class ClassListModel {

    List<ClassItemModel> list;

    public List<ClassItemModel> getList() {
        return list;
    }

    public void setList(List<ClassItemModel> list) {
        this.list = list;
    }
}
