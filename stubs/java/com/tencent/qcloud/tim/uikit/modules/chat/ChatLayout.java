// Stands in for the Tencent IM UI kit's ChatLayout (the kit is not served): the chat panel. It shows
// one conversation's messages from the IM SDK stand-in (new ones appear as they arrive), sends what
// is typed, and carries the fork's extras: the long-press menu, multi-select with forward/delete,
// "@" reminders in groups, and sending a picked picture.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.dialog.ShareMessageDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.group.info.ChooseRemindActivity;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupQrcodeActivity;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.ShareMessageBaseModel;
import com.tencent.qcloud.tim.uikit.modules.message.ShareToModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.xft.share.activity.ShareMessageHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends ChatLayoutUI {
    /** Request code of the picture picker; the activity hands the result to onChoosePhoto. */
    public static final int REQUEST_CODE_PHOTO = 1012;

    /** The messages picked in multi-select mode. */
    public List<MessageInfo> mCheckedMessageList = new ArrayList<>();

    private ChatInfo mChatInfo;
    private GroupInfo mGroupInfo;
    private ChatManagerKit mChatManager;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListAdapter getmAdapter() {
        return (MessageListAdapter) getMessageLayout().getAdapter();
    }

    public ChatManagerKit getChatManager() {
        return mChatManager;
    }

    /** Wires the input bar and the long-press menu. */
    public void initDefault() {
        getTitleBar().setTitle("返回", ITitleBarLayout.POSITION.LEFT);
        getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
        InputMoreActionUnit photo = new InputMoreActionUnit();
        photo.setTitleId(R.string.tuikit_input_photo);
        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                    pick.setType("image/*");
                    ((Activity) getContext()).startActivityForResult(pick, REQUEST_CODE_PHOTO);
                }
            }
        });
        getInputLayout().addAction(photo);
        getMessageLayout().setPopActionClickListener(new MessageLayout.OnPopActionClickListener() {
            @Override
            public void onCopyClick(int position, MessageInfo msg) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && msg.getExtra() != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getExtra().toString()));
                    ToastUtil.toastShortMessage("已复制");
                }
            }

            @Override
            public void onDeleteMessageClick(int position, MessageInfo msg) {
                mChatManager.deleteMessage(position, msg);
            }

            @Override
            public void onMultiSelectClick(int position, MessageInfo msg) {
                msg.setChecked(true);
                msg.setMsgPosition(position);
                mCheckedMessageList.add(msg);
                getmAdapter().setIsCheckModel(true);
                getMoreMessageOperateLayout().setVisibility(VISIBLE);
            }
        });
    }

    /** Shows the conversation: its title, its latest messages, and (for a group) "@" reminders. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (mChatManager != null) {
            mChatManager.destroyChat();
        }
        boolean group = chatInfo.getType() == TIMConversationType.Group;
        mChatManager = group ? new GroupChatManagerKit() : new C2CChatManagerKit();
        String title = chatInfo.getChatName();
        if (TextUtils.isEmpty(title) && !group) {
            TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(chatInfo.getId());
            title = p == null ? chatInfo.getId() : p.getNickName();
        }
        getTitleBar().setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
        getTitleBar().setTitle(group ? "群二维码" : "资料", ITitleBarLayout.POSITION.RIGHT);
        if (group) {
            // A group's title bar opens its QR code card (C2C chats set their own profile action).
            getTitleBar().setOnRightClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGroupInfo != null) {
                        Intent intent = new Intent(getContext(), GroupQrcodeActivity.class);
                        intent.putExtra(ChooseRemindActivity.GROUP_INFO, mGroupInfo);
                        if (!(getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        mChatManager.setCurrentChatInfo(chatInfo);
        getmAdapter().setDataSource(mChatManager.getMessages());
        mChatManager.setOnChangedListener(new Runnable() {
            @Override
            public void run() {
                getmAdapter().notifyDataSetChanged();
                getMessageLayout().scrollToEnd();
            }
        });
        mChatManager.loadChatMessages(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("加载消息失败：" + errMsg);
            }
        });
        if (group) {
            new GroupInfoProvider().loadGroupInfo(chatInfo.getId(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    mGroupInfo = (GroupInfo) data;
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
            getInputLayout().setOnAtListener(new InputLayout.OnAtListener() {
                @Override
                public void onAt() {
                    if (mGroupInfo != null && getContext() instanceof Activity) {
                        Intent intent = new Intent(getContext(), ChooseRemindActivity.class);
                        intent.putExtra(ChooseRemindActivity.CHOOSE_TYPE, ChooseRemindActivity.CHOOSE_TYPE_REMIND);
                        intent.putExtra(ChooseRemindActivity.GROUP_INFO, mGroupInfo);
                        ((Activity) getContext()).startActivityForResult(intent, ChooseRemindActivity.REQUESTCODE_CHOOSE_REMIND);
                    }
                }
            });
        }
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        if (mChatManager == null) {
            return;
        }
        mChatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("发送失败：" + errMsg);
            }
        });
    }

    /** The picture picker's answer: the picture is sent as an image message. */
    public void onChoosePhoto(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
        if (path != null) {
            sendMessage(MessageInfoUtil.buildImageMessage(path, true), false);
        }
    }

    private String copyToCache(Uri uri) {
        File out = new File(getContext().getCacheDir(), "chat_image_" + System.currentTimeMillis());
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            ToastUtil.toastShortMessage("读取图片失败");
            return null;
        }
    }

    /** The "@" member chooser's answer: the name goes after the "@". */
    public void onOnChooseRemind(Intent data, int resultCode) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String name = data.getStringExtra(ChooseRemindActivity.CHOOSE_USER_NAME);
            if (!TextUtils.isEmpty(name)) {
                getInputLayout().insertAtName(name);
            }
        }
    }

    /** Forwards the picked messages: pick the targets, confirm in the share dialog, send. */
    public void startSendOther() {
        ShareReceiver.listen(this, new ArrayList<>(mCheckedMessageList));
        Intent intent = new Intent(getContext(), ShareMessageHomeActivity.class);
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private void leaveCheckMode() {
        for (MessageInfo m : mCheckedMessageList) {
            m.setChecked(false);
            m.setMsgPosition(-1);
        }
        mCheckedMessageList.clear();
        getmAdapter().setIsCheckModel(false);
        getMoreMessageOperateLayout().setVisibility(GONE);
    }

    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        ShareReceiver.stop();
        if (mChatManager != null) {
            mChatManager.destroyChat();
        }
    }

    /** Waits for the share targets picked after startSendOther (one wait at a time). */
    public static class ShareReceiver {
        private static ShareReceiver sCurrent;
        private final ChatLayout mLayout;
        private final List<MessageInfo> mMessages;

        private ShareReceiver(ChatLayout layout, List<MessageInfo> messages) {
            mLayout = layout;
            mMessages = messages;
        }

        static void listen(ChatLayout layout, List<MessageInfo> messages) {
            stop();
            sCurrent = new ShareReceiver(layout, messages);
            EventBus.getDefault().register(sCurrent);
        }

        static void stop() {
            if (sCurrent != null) {
                EventBus.getDefault().unregister(sCurrent);
                sCurrent = null;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onShareTargets(final ShareMessageBaseModel targets) {
            stop();
            if (targets.getmUserList() == null || targets.getmUserList().isEmpty() || mMessages.isEmpty()) {
                return;
            }
            final ShareMessageDialog dialog = new ShareMessageDialog(mLayout.getContext()).builder();
            dialog.setShowData(mMessages, targets);
            dialog.setPositiveButton(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String note = dialog.getMessageEtContent();
                    for (ShareToModel to : targets.getmUserList()) {
                        ChatManagerKit kit;
                        ChatInfo chat;
                        if (to.isGroup()) {
                            kit = GroupChatManagerKit.getInstance();
                            chat = new GroupInfo();
                        } else {
                            kit = C2CChatManagerKit.getInstance();
                            chat = new ChatInfo();
                        }
                        chat.setId(to.getId());
                        chat.setChatName(to.getName());
                        kit.setCurrentChatInfo(chat);
                        for (MessageInfo m : mMessages) {
                            kit.sendMessage(m, false, null);
                        }
                        if (!TextUtils.isEmpty(note)) {
                            kit.sendMessage(MessageInfoUtil.buildTextMessage(note), false, null);
                        }
                    }
                    ToastUtil.toastShortMessage(mLayout.getResources().getString(R.string.sended));
                    mLayout.leaveCheckMode();
                }
            });
            dialog.show();
        }
    }
}
