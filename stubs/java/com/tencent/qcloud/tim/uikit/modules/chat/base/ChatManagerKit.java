// Stands in for the Tencent IM UI kit's ChatManagerKit (the kit is not served): one conversation's
// messages over the IM SDK stand-in. It loads them, sends, deletes, and (while a chat panel shows
// it) takes in the messages that arrive.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChatManagerKit implements TIMMessageListener {
    public static final int MSG_PAGE_COUNT = 50;
    private static final String TAG = "ChatManagerKit";

    protected ChatInfo mCurrentChatInfo;
    private final List<MessageInfo> mMessages = new ArrayList<>();
    private Runnable mOnChanged;

    protected abstract boolean isGroup();

    /** Points this manager at a conversation; the messages held so far are dropped. */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mCurrentChatInfo = chatInfo;
        mMessages.clear();
        changed();
    }

    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    /** The messages of the current conversation, oldest first. */
    public List<MessageInfo> getMessages() {
        return mMessages;
    }

    /** Told of every change of getMessages(); while set, arriving messages are taken in. */
    public void setOnChangedListener(Runnable onChanged) {
        mOnChanged = onChanged;
        if (onChanged != null) {
            TIMManager.getInstance().addMessageListener(this);
        } else {
            TIMManager.getInstance().removeMessageListener(this);
        }
    }

    private void changed() {
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }

    private TIMConversation conversation() {
        return TIMManager.getInstance().getConversation(isGroup() ? TIMConversationType.Group : TIMConversationType.C2C,
                mCurrentChatInfo.getId());
    }

    private boolean isCurrent(ChatInfo chat) {
        return chat != null && chat == mCurrentChatInfo;
    }

    /** Loads the latest messages of the conversation and marks them read. */
    public void loadChatMessages(final IUIKitCallBack callBack) {
        // Only the latest MSG_PAGE_COUNT messages are loaded and there is no way to page back to
        // earlier ones, unlike the kit's loadChatMessages, which takes a last message to load the
        // page before it.
        if (mCurrentChatInfo == null) {
            fail(callBack, 6017, "no conversation");
            return;
        }
        final ChatInfo chat = mCurrentChatInfo;
        final TIMConversation conversation = conversation();
        conversation.getMessage(MSG_PAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                fail(callBack, code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                if (!isCurrent(chat)) {
                    return;
                }
                List<TIMMessage> oldestFirst = new ArrayList<>(msgs);
                Collections.reverse(oldestFirst);
                mMessages.clear();
                mMessages.addAll(MessageInfoUtil.TIMMessages2MessageInfos(oldestFirst, isGroup()));
                conversation.setReadMessage(null, null);
                changed();
                if (callBack != null) {
                    callBack.onSuccess(mMessages);
                }
            }
        });
    }

    /**
     * Sends the message to the current conversation. A message sent before goes again as a copy
     * (a forward). The callback gets the sent MessageInfo.
     */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        // The retry flag is never read here: a message already sent (one whose TIMMessage has a
        // conversation) goes out as a new copy instead. In the kit, retry makes a failed message
        // be resent in place rather than added again.
        if (mCurrentChatInfo == null || message == null || message.getTIMMessage() == null) {
            fail(callBack, 6017, "no conversation or message");
            return;
        }
        final ChatInfo chat = mCurrentChatInfo;
        final boolean forward = message.getTIMMessage().getConversation() != null;
        if (!forward) {
            message.setSelf(true);
            message.setGroup(isGroup());
            message.setPeer(chat.getId());
            message.setStatus(MessageInfo.MSG_STATUS_SENDING);
            if (mOnChanged != null && !mMessages.contains(message)) {
                mMessages.add(message);
                changed();
            }
        }
        conversation().sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (!forward) {
                    message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                    changed();
                }
                fail(callBack, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                MessageInfo info = message;
                if (forward) {
                    info = MessageInfoUtil.TIMMessage2MessageInfo(sent, isGroup());
                    if (mOnChanged != null && isCurrent(chat)) {
                        mMessages.add(info);
                    }
                } else {
                    info.setId(sent.getMsgId());
                    info.setMsgTime(sent.timestamp());
                    info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                }
                changed();
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }
        });
    }

    /** Deletes the message (at position in getMessages(), if it is there) from this user's conversation. */
    public void deleteMessage(int position, MessageInfo message) {
        if (message == null) {
            return;
        }
        if (message.getTIMMessage() != null) {
            message.getTIMMessage().remove();
        }
        if (position >= 0 && position < mMessages.size() && mMessages.get(position) == message) {
            mMessages.remove(position);
        } else {
            mMessages.remove(message);
        }
        changed();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (mCurrentChatInfo == null) {
            return false;
        }
        TIMConversationType type = isGroup() ? TIMConversationType.Group : TIMConversationType.C2C;
        boolean added = false;
        for (TIMMessage msg : msgs) {
            TIMConversation c = msg.getConversation();
            if (c != null && c.getType() == type && mCurrentChatInfo.getId().equals(c.getPeer())) {
                MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg, isGroup());
                if (info != null) {
                    mMessages.add(info);
                    c.setReadMessage(msg, null);
                    added = true;
                }
            }
        }
        if (added) {
            changed();
        }
        return false;
    }

    /** Leaves the conversation: nothing held, nothing listened to. */
    public void destroyChat() {
        setOnChangedListener(null);
        mCurrentChatInfo = null;
        mMessages.clear();
    }

    private static void fail(IUIKitCallBack callBack, int code, String desc) {
        if (callBack != null) {
            callBack.onError(TAG, code, desc);
        }
    }
}
