/*
 * Holds just the promotional video address, read through one getter.
 */
package io.dcloud.H52B115D0.ui.plateformPublicity.model;

/**
 * The platform's promotional video.
 */
public class PlateformPublicity {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
