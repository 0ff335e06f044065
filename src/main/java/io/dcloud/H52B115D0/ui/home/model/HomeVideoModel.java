package io.dcloud.H52B115D0.ui.home.model;

/**
 * Play address of a recommended video.
 */
public class HomeVideoModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
