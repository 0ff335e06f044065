/*
 * Holds a single integer play state, read and written through a getter and a setter.
 */
package io.dcloud.H52B115D0.player.model;

public class PlayTimeModel {
    private int playState;

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
