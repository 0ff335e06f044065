/*
 * Holds a noSendClass list. Because the element type is Object, Gson fills it with generic maps,
 * strings or numbers.
 */
package io.dcloud.H52B115D0.homework.model;

import java.util.List;

public class AssignHomeworkResponseModel {
    List<Object> noSendClass;

    public List<Object> getNoSendClass() {
        return noSendClass;
    }

    public void setNoSendClass(List<Object> noSendClass) {
        this.noSendClass = noSendClass;
    }
}
