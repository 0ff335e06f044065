// Stands in for the Tencent IM UI kit's C2CChatManagerKit (the kit is not served): one-to-one chats.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class C2CChatManagerKit extends ChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    /** The shared manager other screens send through; a chat panel keeps its own. */
    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    C2CChatManagerKit() {
    }

    @Override
    protected boolean isGroup() {
        return false;
    }
}
