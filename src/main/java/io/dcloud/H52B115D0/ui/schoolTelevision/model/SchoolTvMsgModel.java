/*
 * One live message, either chat or subtitle. isSubtitle() tells them apart by whether subtitle has
 * text, so a message that carries both counts as a subtitle.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

import android.text.TextUtils;

/**
 * 校园电视台直播中的一条聊天或字幕消息（MQTT 收到后经 EventBus 分发）
 */
public class SchoolTvMsgModel {
    private String msg;
    private String peopleName;
    private String className;
    /**
     * Has no setter, so it keeps the value it arrived with, or false if unset.
     */
    private boolean isHost;//主播或老师发的消息
    private String subtitle;//字幕文字

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isHost() {
        return isHost;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 带字幕文字的消息是字幕，其余是聊天消息
     */
    public boolean isSubtitle() {
        // TextUtils.isEmpty is true for both null and "", so either one counts as chat, while a
        // single space counts as a subtitle.
        return !TextUtils.isEmpty(subtitle);
    }
}
