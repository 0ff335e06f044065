package com.tencent.qcloud.tim.uikit.modules.chat;

/**
 * EventBus event "open an H5 page": the raw custom-message JSON (or payload text) that could not be
 * handled natively.
 */
public class StartH5Model {
    private String data;

    public StartH5Model(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
