/*
 * Holds a parsed upload answer; getContent returns null when the answer has no content object, so
 * callers must check it before calling getUrl.
 */
package io.dcloud.H52B115D0.base.model;

import android.text.TextUtils;

import io.dcloud.H52B115D0.json.BaseJSONObject;

/**
 * Answer of a picture upload: {"success":true,"content":{"url":...}}.
 */
public class ImageUploadModel extends BaseJSONObject {
    private Content content;

    public Content getContent() {
        return content;
    }

    /**
     * True for both a missing and an empty inherited remark, since TextUtils.isEmpty treats null
     * and "" alike.
     */
    public boolean isRemarkNull() {
        return TextUtils.isEmpty(getRemark());
    }

    public static class Content {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
