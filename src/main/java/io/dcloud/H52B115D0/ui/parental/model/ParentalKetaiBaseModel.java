/*
 * Holds a list of JxtCourse entries in one field; getList returns the stored list, or null until
 * setList runs.
 */
package io.dcloud.H52B115D0.ui.parental.model;

import java.util.List;

public class ParentalKetaiBaseModel {

    private List<JxtCourse> list;

    public List<JxtCourse> getList() {
        return list;
    }

    public void setList(List<JxtCourse> list) {
        this.list = list;
    }
}
