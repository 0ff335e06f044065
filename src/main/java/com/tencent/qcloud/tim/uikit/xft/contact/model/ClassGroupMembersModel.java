/*
 * Wraps a group's member entries in the single groupList field; the getter and setter pass the
 * same list reference through unchanged.
 */
package com.tencent.qcloud.tim.uikit.xft.contact.model;

import java.util.List;

public class ClassGroupMembersModel {

    private List<IMGroupModel> groupList;

    public List<IMGroupModel> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<IMGroupModel> groupList) {
        this.groupList = groupList;
    }
}
