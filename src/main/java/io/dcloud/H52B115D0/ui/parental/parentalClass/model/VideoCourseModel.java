/*
 * Carries one video course as parsed fields that are read through getters only.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

/**
 * A video course: its presenter (host), views and description.
 */
public class VideoCourseModel {

    private String id;
    private String title;
    private String url;
    private String host;
    /**
     * clicknum is an int and stays 0 when it is missing.
     */
    private int clicknum;
    /**
     * createTime is a String and is shown as the server formats it.
     */
    private String createTime;
    private String des;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public int getClicknum() {
        return clicknum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDes() {
        return des;
    }
}
