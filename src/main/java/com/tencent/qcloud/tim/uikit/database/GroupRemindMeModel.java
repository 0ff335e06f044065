/*
 * A SugarRecord row keyed by a unique group id, holding one message text and its time for that
 * group, so each group has at most one row.
 */
package com.tencent.qcloud.tim.uikit.database;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class GroupRemindMeModel extends SugarRecord {
    //组id
    @Unique
    private String groupId;

    //消息内容
    private String messageInfo;
    //消息时间
    private long messageTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * Stored as a long, exactly as it was set.
     */
    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
