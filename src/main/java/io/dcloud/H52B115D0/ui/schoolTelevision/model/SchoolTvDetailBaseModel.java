/*
 * Holds one campus TV detail record: an id, a chat topic, the nested SchoolTvModel, a string
 * status, two viewer counts and an end time. It is a plain getter/setter bean with no checks, so
 * unset objects are null and unset numbers are 0.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

public class SchoolTvDetailBaseModel {
    private String id;
    private String chatTopic;
    /**
     * Nested SchoolTvModel for the TV record; it is null unless setJxtCampusTV was called.
     */
    private SchoolTvModel jxtCampusTV;
    private String status;
    /**
     * onlineNum and allNum are independent ints, and nothing here keeps onlineNum at or below
     * allNum.
     */
    private int onlineNum;
    private int allNum;
    /**
     * Stored as a raw long with no unit conversion.
     */
    private long endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatTopic() {
        return chatTopic;
    }

    public void setChatTopic(String chatTopic) {
        this.chatTopic = chatTopic;
    }

    public SchoolTvModel getJxtCampusTV() {
        return jxtCampusTV;
    }

    public void setJxtCampusTV(SchoolTvModel jxtCampusTV) {
        this.jxtCampusTV = jxtCampusTV;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
