/*
 * Status and audience figures for one broadcast. Every field has a setter, so a held instance can
 * be updated in place.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

/**
 * 校园电视台直播状态与在线人数
 */
public class OnlineDetailModel {
    /**
     * Compare with equals; any other value, including null, is not the ended state.
     */
    private String status;//"end" 为已结束
    /**
     * Primitive, so it reads 0 when unset.
     */
    private long endTime;//结束时间，毫秒
    private int allNum;//累计观看人数
    private int onlineNum;//在线人数

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }
}
