/*
 * Holds one old recommend item in private fields that can only be filled through setters, one
 * value at a time, since the class has no getters.
 */
package io.dcloud.H52B115D0.ui.home.model;

import java.util.List;

/**
 * An item of the old recommend tab, filled on the client.
 */
public class HomeRecommendModel {

    private int type;
    private String content;
    /**
     * imgUrls holds several pictures for a multi-picture item, while imgUrl holds a single
     * picture.
     */
    private List<String> imgUrls;
    private List<String> newLookers;
    /**
     * answerNum and readNum are plain ints, so a count that is never set stays 0.
     */
    private int answerNum;
    private int readNum;
    private String videoUrl;
    private String imgUrl;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setNewLookers(List<String> newLookers) {
        this.newLookers = newLookers;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
