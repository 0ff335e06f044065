/*
 * Wraps one list of JxtDormitoryItemModel entries; getList is null until setList is called.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.util.List;

/**
 * 宿舍管理，宿舍楼列表基本实体
 *
 */

public class JxtDormitoryBaseModel {

    private List<JxtDormitoryItemModel> list;

    public List<JxtDormitoryItemModel> getList() {
        return list;
    }

    public void setList(List<JxtDormitoryItemModel> list) {
        this.list = list;
    }

}
