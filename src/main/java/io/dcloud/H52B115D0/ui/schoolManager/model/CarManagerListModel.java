/*
 * Wraps one list of LicensePlateTrafficRecord; getList returns null until setList is called.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.util.List;

/**
 * 车卡信息列表
 *
 */

public class CarManagerListModel {

    private List<LicensePlateTrafficRecord> list;

    public List<LicensePlateTrafficRecord> getList() {
        return list;
    }

    public void setList(List<LicensePlateTrafficRecord> list) {
        this.list = list;
    }
}
