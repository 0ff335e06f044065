/*
 * Carries one is_play string through a plain getter and setter, with no checks.
 */
package io.dcloud.H52B115D0.ui.classLive.model;

/**
 * 减少直播时长
 */
public class ReduceLiveSecondModel {

    private String is_play;

    public String getIs_play() {
        return is_play;
    }

    public void setIs_play(String is_play) {
        this.is_play = is_play;
    }
}
