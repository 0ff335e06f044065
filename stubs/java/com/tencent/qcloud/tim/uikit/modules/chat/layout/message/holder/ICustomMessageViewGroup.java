// Stands in for the Tencent IM UI kit's ICustomMessageViewGroup (the kit is not served): the bubble
// a custom message's own view goes into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
