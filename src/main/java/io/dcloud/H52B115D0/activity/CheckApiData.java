/*
 * Plain data holder for a response carrying a result code and message, an APK version, content
 * text, force flag and download URL, and a list of welcome image strings. Fields are set and read
 * only through their setters and getters with no checks, so any field never set stays null, or 0
 * for code.
 */
package io.dcloud.H52B115D0.activity;

import java.util.ArrayList;

public class CheckApiData {
    private int code;
    private String msg;
    private String apk_version;
    private String apk_content;
    private String apk_force;
    /**
     * The force flag is kept as a String rather than a boolean, so its meaning rests on how
     * callers compare it.
     */
    private String apk_url;
    private ArrayList<String> welcome_images;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    public String getApk_version() {
        return this.apk_version;
    }

    public String getApk_content() {
        return apk_content;
    }

    public void setApk_content(String apk_content) {
        this.apk_content = apk_content;
    }

    public String getApk_force() {
        return apk_force;
    }

    public void setApk_force(String apk_force) {
        this.apk_force = apk_force;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getApk_url() {
        return this.apk_url;
    }

    public void setWelcome_images(ArrayList<String> welcome_images) {
        this.welcome_images = welcome_images;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here too.
     */
    public ArrayList<String> getWelcome_images() {
        return this.welcome_images;
    }

}
