package io.dcloud.H52B115D0.homework.model;

import java.io.Serializable;

/**
 * A picked local video handed to MoviePlayerActivity (extra "MediaObj"). The thumbnail path is
 * optional; without it the player shows no preview frame.
 */
public class MediaObject implements Serializable {

    private String videoPath;

    private String thumbPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
