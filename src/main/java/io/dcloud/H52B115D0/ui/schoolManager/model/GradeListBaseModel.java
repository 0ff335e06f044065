/*
 * Wraps one list of SchoolManagerBaseModel.JxtGradeBean; getList is null until setList is called.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.util.List;

/**
 * 获取年级列表返回实体
 *
 */

public class GradeListBaseModel {

    private List<SchoolManagerBaseModel.JxtGradeBean> list;

    public List<SchoolManagerBaseModel.JxtGradeBean> getList() {
        return list;
    }

    public void setList(List<SchoolManagerBaseModel.JxtGradeBean> list) {
        this.list = list;
    }

}
