/*
 * Represents one search result, tagged as a contact, group chat or chat history, and supplies the
 * text an index bar sorts and groups by through the BaseIndexPinyinBean overrides. The covert
 * methods fill id, remark, nickname and avatar from IM SDK friend, group, profile or group member
 * objects and return the same instance for chaining. Items move between Android components as a
 * Parcelable, written and read field by field in one fixed order.
 */
package com.tencent.qcloud.tim.uikit.modules.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.List;

/**
 * 搜索结果项，数据分类为用户、群组、聊天记录
 */

public class SearchItemBean extends BaseIndexPinyinBean implements Parcelable {
    public static final String INDEX_STRING_TOP = "↑";
    private String id;
    private boolean isTop; //是否是最上面的 不需要被转化成拼音的
    private boolean isSelected; //是否被选中
    private boolean isBlackList; //是否被加入黑名单
    /**
     * This field is not written to the parcel, and neither is groupIconUrls, so a copy rebuilt
     * from a Parcel has both null.
     */
    private SEARCH_DATA_TYPE searchDataType;
    private String content;
    private String remark;
    private String nickname;
    private String avatarurl;

    private boolean isGroup;
    /**
     * isFriend and isEnable start true for beans built by either public constructor. The Parcel
     * constructor overwrites both with the stored values.
     */
    private boolean isFriend = true;
    private boolean isEnable = true;
    private String oldNickname;
    private String oldRemark;

    // 群聊图标
    private List<Object> groupIconUrls;

    public String getOldRemark() {
        return oldRemark;
    }

    public void setOldRemark(String oldRemark) {
        this.oldRemark = oldRemark;
    }

    public String getOldNickname() {
        return oldNickname;
    }

    public void setOldNickname(String oldNickname) {
        this.oldNickname = oldNickname;
    }

    public List<Object> getGroupIconUrls() {
        return groupIconUrls;
    }

    public void setGroupIconUrls(List<Object> groupIconUrls) {
        this.groupIconUrls = groupIconUrls;
    }

     public enum SEARCH_DATA_TYPE {
         // 普通联系人
         CONTACT,
         // 群聊
         GROUP_CHAT,
         // 聊天记录消息
         CHAT_HISTORY
     }

    public SearchItemBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SEARCH_DATA_TYPE getSearchDataType() {
        return searchDataType;
    }

    public void setSearchDataType(SEARCH_DATA_TYPE searchDataType) {
        this.searchDataType = searchDataType;
    }

    public SearchItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns this so that setters can be chained, as setTop does too.
     */
    public SearchItemBean setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public SearchItemBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    /**
     * Chooses the text the index bar works on: the remark if it is non-empty, else the nickname,
     * else the id. For example, remark "" and nickname "Tom" give "Tom". With both empty the id is
     * used, and it may itself be null.
     */
    @Override
    public String getTarget() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        } else if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        return id;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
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

    public boolean isBlackList() {
        return isBlackList;
    }

    public void setBlackList(boolean blackList) {
        isBlackList = blackList;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    /**
     * A null friend leaves the bean unchanged. Otherwise the remark comes from the friend record,
     * and the nickname and avatar come from its attached user profile, so getTarget prefers the
     * remark set here.
     */
    public SearchItemBean covertTIMFriend(TIMFriend friend) {
        if (friend == null) {
            return this;
        }

        setId(friend.getIdentifier());
        setRemark(friend.getRemark());
        setNickname(friend.getTimUserProfile().getNickName());
        setAvatarurl(friend.getTimUserProfile().getFaceUrl());
        return this;
    }


    /**
     * The group name goes into remark, so getTarget shows it ahead of any nickname. The group flag
     * marks the item as a group.
     */
    public SearchItemBean covertTIMGroupBaseInfo(TIMGroupBaseInfo info) {
        if (info == null) {
            return this;
        }
        setId(info.getGroupId());
        setRemark(info.getGroupName());
        setAvatarurl(info.getFaceUrl());
        setGroup(true);
        return this;
    }

    /**
     * Takes the profile's nickname as the remark and also sets the group flag, in the same way as
     * the group conversion above.
     */
    public SearchItemBean covertTIMGroupUserInfoInfo(TIMUserProfile info) {
        if (info == null) {
            return this;
        }
        setId(info.getIdentifier());
        setRemark(info.getNickName());
        setAvatarurl(info.getFaceUrl());
        setGroup(true);
        return this;
    }

    /**
     * Maps a group member's account to id and its name to remark, and sets the group flag like the
     * two methods above.
     */
    public SearchItemBean covertTIMGroupInfo(GroupMemberInfo info) {
        if (info == null) {
            return this;
        }
        setId(info.getAccount());
        setRemark(info.getName());
        setAvatarurl(info.getIconUrl());
        setGroup(true);
        return this;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor exactly, so a
        // new field has to be added at the same position in both.
        dest.writeString(this.id);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBlackList ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeString(this.oldRemark);
        dest.writeString(this.oldNickname);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarurl);
        dest.writeByte(this.isGroup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFriend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
    }

    protected SearchItemBean(Parcel in) {
        this.id = in.readString();
        this.isTop = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.isBlackList = in.readByte() != 0;
        this.remark = in.readString();
        this.oldRemark = in.readString();
        this.oldNickname = in.readString();
        this.nickname = in.readString();
        this.avatarurl = in.readString();
        this.isGroup = in.readByte() != 0;
        this.isFriend = in.readByte() != 0;
        this.isEnable = in.readByte() != 0;
        this.content = in.readString();
    }

    /**
     * The Android framework uses this to rebuild beans from a Parcel and to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator<SearchItemBean> CREATOR = new Parcelable.Creator<SearchItemBean>() {
        @Override
        public SearchItemBean createFromParcel(Parcel source) {
            return new SearchItemBean(source);
        }

        @Override
        public SearchItemBean[] newArray(int size) {
            return new SearchItemBean[size];
        }
    };
}
