package com.tencent.qcloud.tim.uikit.xft.contact.model;

/** One member of a class group (tencetIM/getGroupAllPerson). */
public class IMGroupModel {
    private String name;
    private String headUrl;

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
