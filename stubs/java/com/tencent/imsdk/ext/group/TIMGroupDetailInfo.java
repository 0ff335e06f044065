// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk.ext.group;

/** A group's details at the time they were asked for. */
public class TIMGroupDetailInfo extends TIMGroupBaseInfo {
    private final String owner;
    private final String notification;
    private final String introduction;
    private final long memberNum;
    private final long createTime;

    public TIMGroupDetailInfo(TIMGroupBaseInfo base, String owner, String notification, String introduction,
                              long memberNum, long createTime) {
        super(base.getGroupId(), base.getGroupName(), base.getGroupType(), base.getFaceUrl());
        this.owner = owner;
        this.notification = notification;
        this.introduction = introduction;
        this.memberNum = memberNum;
        this.createTime = createTime;
    }

    public String getGroupOwner() {
        return owner;
    }

    public String getGroupNotification() {
        return notification;
    }

    public String getGroupIntroduction() {
        return introduction;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public long getCreateTime() {
        return createTime;
    }
}
