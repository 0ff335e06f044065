package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;
import java.util.List;

/**
 * A group found by the server search (tencetIM/FIND/GROUP/LIST, JSON keys = field names) or read
 * from a group QR code: id, name, member count and up to nine member faces (String URLs or Integer
 * drawable ids).
 */
public class AddGroupDetailBean implements Serializable {
    private String id;
    private String name;
    private int memberNum;
    private List<Object> urlList;

    public AddGroupDetailBean() {
    }

    public AddGroupDetailBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public List<Object> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<Object> urlList) {
        this.urlList = urlList;
    }
}
