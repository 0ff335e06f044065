// Stands in for the Tencent IM UI kit's IConversationAdapter (the kit is not served).
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

public interface IConversationAdapter {
    void setDataProvider(ConversationProvider provider);

    /** In choose mode a tap ticks or unticks a row. */
    void setChooseModel(boolean chooseModel);

    /** How many rows are ticked; at 10 no more can be ticked. */
    void setChooseCount(int count);
}
