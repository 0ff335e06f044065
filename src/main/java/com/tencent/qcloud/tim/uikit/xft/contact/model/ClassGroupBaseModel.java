/*
 * Wraps a list of class group entries in one field; the getter and setter pass the same list
 * reference through.
 */
package com.tencent.qcloud.tim.uikit.xft.contact.model;

import java.util.List;

public class ClassGroupBaseModel {

    private List<ClassGroupSecondModel> list;

    public List<ClassGroupSecondModel> getList() {
        return list;
    }

    public void setList(List<ClassGroupSecondModel> list) {
        this.list = list;
    }
}
