// Stands in for the Tencent IM UI kit's ConversationLayout (the kit is not served): the
// conversations tab. It lists the logged-in user's conversations, refreshes when messages arrive or
// it is shown again, and opens a conversation's ChatActivity (extra "chatInfo"); its search bar
// opens the fork's search of friends and groups.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.xft.search.activity.ImCommonSearchActivity;

import java.util.List;

public class ConversationLayout extends LinearLayout implements TIMMessageListener {
    private TitleBarLayout mTitleBar;
    private ConversationListLayout mListLayout;
    private View mEmpty;
    private IConversationAdapter mAdapter;

    public ConversationLayout(Context context) {
        super(context);
        init(context);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_conversation_layout, this);
        mTitleBar = findViewById(R.id.conversation_title);
        mListLayout = findViewById(R.id.conversation_list_layout);
        mEmpty = findViewById(R.id.conversation_empty_tv);
        findViewById(R.id.conversation_search_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ImCommonSearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public ConversationListLayout getConversationList() {
        return mListLayout;
    }

    public void initDefault() {
        mTitleBar.setTitle("会话", ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.getLeftGroup().setVisibility(GONE);
        mAdapter = new ConversationListAdapter();
        mListLayout.setAdapter(mAdapter);
        mListLayout.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChat(conversationInfo);
            }
        });
        loadConversation();
    }

    public void loadConversation() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                mAdapter.setDataProvider(provider);
                mEmpty.setVisibility(provider.getDataSource().isEmpty() ? VISIBLE : GONE);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mEmpty.setVisibility(VISIBLE);
            }
        });
    }

    private void startChat(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (mAdapter != null) {
            loadConversation();
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && mAdapter != null) {
            loadConversation();
        }
    }
}
