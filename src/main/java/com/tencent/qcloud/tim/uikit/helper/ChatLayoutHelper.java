/*
 * Sets up a ChatLayout for one conversation and decides how its custom messages are drawn.
 * customizeChatLayout gives the layout to the shared call controller, installs a
 * CustomMessageDraw, and adds entries to the input panel's more actions based on the conversation
 * type in the ChatInfo given at construction. Those entries look up the stored
 * OnChatLayoutListener when they are tapped, not when they are added. CustomMessageDraw parses the
 * custom element's JSON and picks a controller from its message type. CustomInputFragment is an
 * input panel whose two buttons send custom messages.
 */
package com.tencent.qcloud.tim.uikit.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.xft.helper.CustomSchoolTvShareUIController;
import com.tencent.qcloud.tim.uikit.xft.message.XftCustomMessage;

/**
 * 丰富聊天面板UI，方便快速定制
 */
public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    private Context mContext;
    /**
     * Set once at construction. When it is null, customizeChatLayout adds no panel actions,
     * because both type checks require it.
     */
    private ChatInfo mChatInfo;
    /**
     * Each action's click handler reads this at tap time, so a listener set after
     * customizeChatLayout still gets the clicks. When it is null, taps do nothing except start the
     * meeting.
     */
    private OnChatLayoutListener mOnChatLayoutListener;

    public ChatLayoutHelper(Context context, ChatInfo chatInfo) {
        mContext = context;
        mChatInfo = chatInfo;
    }

    /**
     * 自定制聊天页面样式
     */
    public void customizeChatLayout(final ChatLayout chatLayout, boolean showMetting) {

        // Runs whatever the conversation type or showMetting flag, so every customized layout is
        // handed to the call controller singleton.
        CustomAVCallUIController.getInstance().setUISender(chatLayout);

        //  设置自定义消息渲染时的回调用于实现自定义消息的显示以及交互逻辑
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());

        // Final so the meeting click handler can capture it.
        final InputLayout inputLayout = chatLayout.getInputLayout();

        // 更多 添加入会邀请 -> 仅群聊支持
        if (showMetting && mChatInfo != null && mChatInfo.getType() == TIMConversationType.Group) {
            InputMoreActionUnit mettingAction = new InputMoreActionUnit();
            mettingAction.setIconResId(R.drawable.ic_more_metting);
            mettingAction.setTitleId(R.string.metting);
            mettingAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The input layout starts the meeting before the listener is told, and it does
                    // so even when no listener is set.
                    inputLayout.startMetting();
                    if (mOnChatLayoutListener != null) {
                        mOnChatLayoutListener.onMettingClick();
                    }
                }
            });
            inputLayout.addAction(mettingAction);
        }

        // 更多 添加语音通话、视频通话 -> 仅单聊支持
        if (mChatInfo != null && mChatInfo.getType() == TIMConversationType.C2C) {
            InputMoreActionUnit audioAction = new InputMoreActionUnit();
            audioAction.setIconResId(R.drawable.camhi_live_microphone);
            audioAction.setTitleId(R.string.audio_call);
            audioAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChatLayoutListener != null) {
                        mOnChatLayoutListener.onAudioChatClick();
                    }
                }
            });
            inputLayout.addAction(audioAction);
            InputMoreActionUnit videoAction = new InputMoreActionUnit();
            videoAction.setIconResId(R.mipmap.school_tv_video);
            videoAction.setTitleId(R.string.video_call);
            videoAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChatLayoutListener != null) {
                        mOnChatLayoutListener.onVideoChatClick();
                    }
                }
            });
            inputLayout.addAction(videoAction);
        }

    }

    /**
     * 自定义消息渲染
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        // 根据data渲染
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // Every path ends in exactly one controller's onDraw. Join-meeting and school TV share
            // types get their own controllers. Non-custom elements, unparseable content and any
            // other type fall back to the system notify controller.
            TIMCustomElem customElem = null;
            // 获取自定义消息内容
            if (messageInfo.getElement() instanceof TIMCustomElem) {
                customElem = (TIMCustomElem) messageInfo.getElement();
                XftCustomMessage data = null;
                try {
                    // The bytes are decoded with the platform default charset, and an empty
                    // payload falls back to the ext bytes. A null array from either makes the
                    // String constructor throw, and the catch below turns that into the fallback.
                    String data_s = new String(customElem.getData());
                    if (TextUtils.isEmpty(data_s)){
                        data_s = new String(customElem.getExt());
                    }
                    Gson gson = new Gson();
                    // Gson returns null for an empty string, so a message whose data and ext are
                    // both empty also reaches the fallback controller.
                    data = gson.fromJson(data_s, XftCustomMessage.class);
                } catch (Exception exception) {
                    data = null;
                }
                if (data != null) {
                    // Exact, case-sensitive match. A parsed message with no type goes to the
                    // fallback.
                    if (data.getMessageType() != null && data.getMessageType().equals("xft_custom_msg_type_join_meeting")) {
                        new CustomJoinMeetingUIController().onDraw(parent, messageInfo);
                    }else if (data.getMessageType() != null && data.getMessageType().equals("xft_custom_msg_type_school_tv_share")) {
                        new CustomSchoolTvShareUIController().onDraw(parent, messageInfo);
                    }else {
                        new CustomSystemNotifyUIController().onDraw(parent, messageInfo);
                    }
                } else {
                    new CustomSystemNotifyUIController().onDraw(parent, messageInfo);
                }
            } else {
                new CustomSystemNotifyUIController().onDraw(parent, messageInfo);
            }
        }
    }


    /**
     * Replaces any earlier listener. Passing null turns its callbacks off.
     */
    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        mOnChatLayoutListener = listener;
    }

    /**
     * Called from the 更多 panel: onMettingClick by 会议 (group chats), onAudioChatClick and
     * onVideoChatClick by 语音通话 and 视频通话 (C2C chats).
     */
    public interface OnChatLayoutListener {
        void onMettingClick();

        void onVideoChatClick();

        void onAudioChatClick();
    }

    /**
     * An input panel with two buttons. Each tap shows a toast and, when a chat layout is attached,
     * sends a Gson-serialized CustomMessage as a new custom message. Both buttons send the same
     * default-constructed content.
     */
    public static class CustomInputFragment extends BaseInputFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);

            Button btn1 = rootView.findViewById(R.id.test_send_message_btn1);

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");

                    // Without an attached chat layout the toast still shows, but nothing is sent.
                    if (getChatLayout() != null) {


                        CustomMessage data = new CustomMessage();

                        // 构建消息
                        Gson gson = new Gson();
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(data));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });

            Button btn2 = rootView.findViewById(R.id.test_send_message_btn2);

            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");

                    if (getChatLayout() != null) {

                        CustomMessage data = new CustomMessage();

                        // 构建消息
                        Gson gson = new Gson();
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(data));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });

            return rootView;
        }

    }
}
