package io.dcloud.H52B115D0.json;

import android.text.TextUtils;

/**
 * Answer of a single-file upload (picture, audio, class database): the stored file's url and an
 * info text. It goes back to the page as JSON.
 */
public class AppHeadUpload extends BaseJSONObject {
    private String url;
    private String info;

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        return info;
    }

    public boolean isRemarkNull() {
        return TextUtils.isEmpty(getRemark());
    }
}
