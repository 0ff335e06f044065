/*
 * Getter-only model. Each online viewer carries just a head image, and the list stays null unless
 * something fills it.
 */
package io.dcloud.H52B115D0.ui.classLive.model;

import java.util.List;

/**
 * 班级直播的观看者：id 为本次观看记录的 id（下次请求带回），onlineList 为在线观看者
 */
public class LiveLookerModel {
    private String id;
    private List<OnlineListBean> onlineList;

    public String getId() {
        return id;
    }

    public List<OnlineListBean> getOnlineList() {
        return onlineList;
    }

    public static class OnlineListBean {
        private String headImage;

        public String getHeadImage() {
            return headImage;
        }
    }
}
