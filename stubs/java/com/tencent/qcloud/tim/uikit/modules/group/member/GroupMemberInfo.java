// Stands in for the Tencent IM UI kit's GroupMemberInfo (the kit is not served): one group member
// with the name and face shown for it.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String name;
    private String iconUrl;
    private int memberType;
    private transient TIMGroupMemberInfo detail;

    public GroupMemberInfo covertTIMGroupMemberInfo(TIMGroupMemberInfo info) {
        account = info.getUser();
        memberType = info.getRole();
        detail = info;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** 400 owner, 300 admin, 200 member. */
    public int getMemberType() {
        return memberType;
    }

    /** The SDK's member record (null once the info has been passed through an Intent). */
    public TIMGroupMemberInfo getDetail() {
        return detail;
    }
}
