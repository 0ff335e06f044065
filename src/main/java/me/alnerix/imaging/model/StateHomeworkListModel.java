/*
 * Holds one list of homework list items, which stays null until it is set or filled from a "list"
 * key.
 */
package me.alnerix.imaging.model;

import java.util.List;

public class StateHomeworkListModel{
    List<StateHomeworkListItemModel> list;

    public List<StateHomeworkListItemModel> getList() {
        return list;
    }

    public void setList(List<StateHomeworkListItemModel> list) {
        this.list = list;
    }
}
