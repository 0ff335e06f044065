// Stands in for the Tencent IM UI kit's BaseInputFragment (the kit is not served): a custom input
// panel that sends through its chat panel.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.support.v4.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class BaseInputFragment extends Fragment {
    private ChatLayout mChatLayout;

    public BaseInputFragment setChatLayout(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
        return this;
    }

    public ChatLayout getChatLayout() {
        return mChatLayout;
    }
}
