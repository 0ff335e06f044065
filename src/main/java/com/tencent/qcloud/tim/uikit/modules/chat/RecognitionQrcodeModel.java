package com.tencent.qcloud.tim.uikit.modules.chat;

/**
 * Sticky EventBus event: the text of a QR code found in a picture; the home screen opens what it
 * names (HomeFragmentNew.recognitionQrcodeToJump).
 */
public class RecognitionQrcodeModel {
    private String qrContent;

    public RecognitionQrcodeModel(String qrContent) {
        this.qrContent = qrContent;
    }

    public String getQrContent() {
        return qrContent;
    }
}
