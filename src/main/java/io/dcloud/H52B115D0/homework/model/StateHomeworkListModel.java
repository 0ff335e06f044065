/*
 * Wraps a list of StateHomeworkListItemModel entries, a type taken from the
 * me.alnerix.imaging.model package rather than this one.
 */
package io.dcloud.H52B115D0.homework.model;

import java.util.List;

import me.alnerix.imaging.model.StateHomeworkListItemModel;

public class StateHomeworkListModel {

    List<StateHomeworkListItemModel> list;

    public List<StateHomeworkListItemModel> getList() {
        return list;
    }

    public void setList(List<StateHomeworkListItemModel> list) {
        this.list = list;
    }
}
