/*
 * Holds the online-count reply: a success flag and, in content, the detail model that callers
 * read.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

/**
 * 在线人数接口的原始返回（直接用 Gson 解析）
 */
public class SchoolTvOnlineModel {
    private boolean success;
    private OnlineDetailModel content;

    public boolean isSuccess() {
        return success;
    }

    public OnlineDetailModel getContent() {
        return content;
    }
}
