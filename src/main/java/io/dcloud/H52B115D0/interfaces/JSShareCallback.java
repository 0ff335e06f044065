package io.dcloud.H52B115D0.interfaces;

public interface JSShareCallback {

    /**
     * Delivers the title, body text, image URL and link to share.
     */
    void onGetData(String title, String content, String imgUrl, String shareUrl);
}
