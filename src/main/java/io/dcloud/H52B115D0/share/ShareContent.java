package io.dcloud.H52B115D0.share;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * What is shared: title (the app name), subTitle, content text, image (url, bitmap or resource),
 * the link and its extra query parameters.
 */
public class ShareContent {
    private String title;
    private String subTitle;
    private String content;
    private String imageUrl;
    private String shareUrl;
    private int img;
    private Bitmap bitmap;
    private final HashMap<String, String> params = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /** image resource shown when there is no bitmap */
    public void setImg(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** extra link parameters; never null */
    public HashMap<String, String> getParams() {
        return params;
    }
}
