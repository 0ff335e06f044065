/*
 * Wraps a list of SchoolTvImModel entries in one field, which is null until setImModeList is
 * called.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

import java.util.List;

public class SchoolTvImListModel {
    private List<SchoolTvImModel> imModeList;

    public List<SchoolTvImModel> getImModeList() {
        return imModeList;
    }

    public void setImModeList(List<SchoolTvImModel> imModeList) {
        this.imModeList = imModeList;
    }
}
