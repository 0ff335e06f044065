package com.tencent.qcloud.tim.uikit.xft.contact.model;

/** One class group the user can see (getXftClassGroup): groupType "1" is the teachers' group. */
public class ClassGroupSecondModel {
    private String groupType;
    private String groupName;

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }
}
