// Stands in for the Tencent IM UI kit's CustomAVCallUIController (the kit is not served): keeps the
// chat panel that call invitations would be sent through (calls have no media here).
package com.tencent.qcloud.tim.uikit.helper;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import java.lang.ref.WeakReference;

public class CustomAVCallUIController {
    private static final CustomAVCallUIController INSTANCE = new CustomAVCallUIController();
    private WeakReference<ChatLayout> mUISender = new WeakReference<>(null);

    public static CustomAVCallUIController getInstance() {
        return INSTANCE;
    }

    public void setUISender(ChatLayout chatLayout) {
        mUISender = new WeakReference<>(chatLayout);
    }

    public ChatLayout getUISender() {
        return mUISender.get();
    }
}
