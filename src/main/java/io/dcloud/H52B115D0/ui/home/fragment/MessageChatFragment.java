/*
 * Hosts the Tencent IM UI kit's conversation list: initView finds the ConversationLayout, applies
 * the kit's default setup, then hides the kit's own title bar so only the list is shown.
 */
package io.dcloud.H52B115D0.ui.home.fragment;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;

/**
 *消息-聊天
 */

public class MessageChatFragment extends BaseFragment {

    ConversationLayout conversationLayout;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_main_message_chat;
    }

    @Override
    public void initView() {
        super.initView();
        conversationLayout = mContentView.findViewById(R.id.conversation_layout);
        conversationLayout.initDefault();
        conversationLayout.getTitleBar().setVisibility(View.GONE);
    }
}
