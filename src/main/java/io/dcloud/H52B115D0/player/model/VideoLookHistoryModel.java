package io.dcloud.H52B115D0.player.model;

/**
 * One viewer of a video: who, from which school and class, how many plays and seconds watched.
 */
public class VideoLookHistoryModel {

    private String playName;
    private String schoolName;
    private String className;
    private int playNum;
    private int second;

    public String getPlayName() {
        return playName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getSecond() {
        return second;
    }
}
