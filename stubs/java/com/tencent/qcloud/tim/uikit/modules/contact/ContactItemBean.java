// Stands in for the Tencent IM UI kit's ContactItemBean (the kit is not served): one row of a
// contact list (a friend, a group or a group member).
package com.tencent.qcloud.tim.uikit.modules.contact;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

public class ContactItemBean {
    private String id = "";
    private String remark = "";
    private String nickname = "";
    private String avatarurl = "";
    private boolean isGroup;
    private boolean isFriend = true;
    private boolean isSelected;
    private boolean isEnable = true;
    private String searchResultName;

    public ContactItemBean() {
    }

    public ContactItemBean(String id) {
        this.id = id;
    }

    public ContactItemBean covertTIMFriend(TIMFriend friend) {
        id = friend.getIdentifier();
        remark = nonNull(friend.getRemark());
        TIMUserProfile p = friend.getTimUserProfile();
        if (p != null) {
            nickname = nonNull(p.getNickName());
            avatarurl = nonNull(p.getFaceUrl());
        }
        return this;
    }

    public ContactItemBean covertTIMGroupBaseInfo(TIMGroupBaseInfo group) {
        id = group.getGroupId();
        remark = nonNull(group.getGroupName());
        nickname = nonNull(group.getGroupName());
        avatarurl = nonNull(group.getFaceUrl());
        isGroup = true;
        return this;
    }

    public ContactItemBean covertGroupMemberInfo(GroupMemberInfo member) {
        id = member.getAccount();
        nickname = nonNull(member.getName());
        avatarurl = nonNull(member.getIconUrl());
        isFriend = false;
        return this;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = nonNull(remark);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nonNull(nickname);
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = nonNull(avatarurl);
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /** The text a search matched, shown highlighted in search results. */
    public String getSearchResultName() {
        return searchResultName;
    }

    public void setSearchResultName(String searchResultName) {
        this.searchResultName = searchResultName;
    }

    /** The name to show: remark, else nickname, else id. */
    public String getDisplayName() {
        return !remark.isEmpty() ? remark : !nickname.isEmpty() ? nickname : id;
    }
}
