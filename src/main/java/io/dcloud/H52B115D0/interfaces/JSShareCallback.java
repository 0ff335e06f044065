package io.dcloud.H52B115D0.interfaces;

public interface JSShareCallback {

    /**
     * Delivers the image URL, title, body text and link to share.
     */
    void onGetData(String imgUrl, String title, String content, String shareUrl);
}
