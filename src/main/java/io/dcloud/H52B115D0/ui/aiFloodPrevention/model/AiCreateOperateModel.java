/*
 * Holds one photo URL for a new work entry; the constructor goes through the setter, so both paths
 * store it the same way.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

/**
 * 创建生产作业添加照片
 */
public class AiCreateOperateModel {
    private String imgUrl;

    public AiCreateOperateModel(String imgUrl) {
        setImgUrl(imgUrl);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
