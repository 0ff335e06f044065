// Stands in for the Tencent IM UI kit's GroupChatManagerKit (the kit is not served): group chats.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class GroupChatManagerKit extends ChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();

    /** The shared manager other screens send through; a chat panel keeps its own. */
    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    GroupChatManagerKit() {
    }

    @Override
    protected boolean isGroup() {
        return true;
    }
}
