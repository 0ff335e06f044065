package com.tencent.liteav.meeting.ui.widget.model;

/** One line of the in-meeting chat: who sent it and what it says. */
public class MeetingMessage {
    private String userName;
    private String message;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
