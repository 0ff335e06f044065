/*
 * Wraps one list of SchoolManagerBaseModel.JxtClassBean; getList is null until setList is called.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.util.List;

/**
 * 获取班级列表返回实体
 *
 */

public class ClassListBaseModel {

    private List<SchoolManagerBaseModel.JxtClassBean> list;

    public List<SchoolManagerBaseModel.JxtClassBean> getList() {
        return list;
    }

    public void setList(List<SchoolManagerBaseModel.JxtClassBean> list) {
        this.list = list;
    }
}
