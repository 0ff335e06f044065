package io.dcloud.H52B115D0.base.model;

/**
 * EventBus event: an OSS upload ended; imgUrls holds the uploaded files' urls (null if it failed).
 */
public class OssUploadUrlModel {
    private String imgUrls;

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
