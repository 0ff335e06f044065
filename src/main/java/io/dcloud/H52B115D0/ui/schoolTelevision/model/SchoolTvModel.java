/*
 * Describes one campus TV program for both live broadcasts and replays. It is Serializable, so a
 * whole program can travel in an Intent or Bundle. Times are kept as text, so they need parsing
 * before any date arithmetic. jumpName is the only field that can be changed after loading.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

import java.io.Serializable;

/**
 * 校园电视台节目实体，放进 Intent/Bundle 传递
 */
public class SchoolTvModel implements Serializable {
    private String id;
    private boolean live;//是否正在直播
    private String title;
    private String content;//简介
    private String subtitle;//字幕
    private String videoUrl;
    /**
     * Text in this fixed-width, zero-padded form compares in time order with compareTo, without
     * parsing; the same holds for the two time fields below.
     */
    private String startTime;//yyyy-MM-dd HH:mm:ss
    private String endTime;//yyyy-MM-dd HH:mm:ss
    private String liveStartTime;//yyyy-MM-dd HH:mm:ss
    private String liveImgUrl;//节目单图片
    private String imgUrl;
    private String rewardCellphone;//打赏手机号
    /**
     * Splitting on "、" gives one entry per school; a single school gives one entry.
     */
    private String schoolNames;//参与学校，以“、”分隔
    private String jumpName;
    private String jumpImgUrl;
    private String jumpUrl;

    public String getId() {
        return id;
    }

    public boolean isLive() {
        return live;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRewardCellphone() {
        return rewardCellphone;
    }

    public String getSchoolNames() {
        return schoolNames;
    }

    public String getJumpName() {
        return jumpName;
    }

    /**
     * The only setter in the class: the jump label can be replaced, while jumpImgUrl and jumpUrl
     * keep their loaded values.
     */
    public void setJumpName(String jumpName) {
        this.jumpName = jumpName;
    }

    public String getJumpImgUrl() {
        return jumpImgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
