/*
 * Builds the chat screen for the ChatInfo passed in its arguments and wires the layout's callbacks
 * to calls, meetings, profiles, custom-card taps and multi-select share or delete. onCreateView
 * runs init, which fills a one-entry contact list for calls and then runs initView. The
 * ChatLayoutHelper that customizes the layout is created at once for non-group chats. For groups
 * it is created only after the group info load finishes, so isOpenMeeting and isGroupOwn are
 * already set. Card taps arrive as EventBus events and are received only between onResume and
 * onPause, and the selected messages live in the layout's mCheckedMessageList, which this class
 * fills, empties and acts on.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.meeting.ui.CreateMeetingActivity;
import com.tencent.liteav.trtcaudiocalldemo.ui.TRTCAudioCallActivity;
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.helper.ChatLayoutHelper;
import com.tencent.qcloud.tim.uikit.helper.CustomSystemMessage;
import com.tencent.qcloud.tim.uikit.http.Constant;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileActivity;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;
import com.tencent.qcloud.tim.uikit.xft.message.XftCustomMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

public class ChatFragment extends BaseFragment implements ChatLayoutHelper.OnChatLayoutListener, ChatLayoutUI.OnMessageMoreCheckOperateClickListener {
    private View mBaseView;
    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
    /**
     * Holds one entry built from the chat's id and name; it is passed as the callee list to both
     * call screens.
     */
    private List<UserModel> mContactList;
    private TitleBarLayout mTitleBar;
    /**
     * Created on the first group load and reused after that.
     */
    private GroupInfoProvider mProvider;
    //是否可以开启会议
    private boolean isOpenMeeting = false;
    //群聊信息
    GroupInfo groupInfo ;
    //是否为群拥有者
    boolean isGroupOwn = false ;
    /**
     * 聊天相片选择操作
     *
     * @param data 相片数据源
     */
    public void onChoosePhoto(Intent data) {
        // mChatLayout stays null when init returned early for missing chat info, hence the check.
        if(mChatLayout != null){
            mChatLayout.onChoosePhoto(data);
        }
    }
    public void onOnChooseRemind(Intent data, int requestCode) {
        if(mChatLayout!= null){
            mChatLayout.onOnChooseRemind(data,requestCode);
        }
    }
    
    /**
     *  获取 ChatLayout--messageAdapter
     */
    public MessageListAdapter getMessageListAdapter(){
        // ChatActivity calls this on back press to learn whether multi-select is on.
        return mChatLayout.getmAdapter();
    }
    
    /**
     *   关闭转发消息功能
     */
    public void setMoreCheckOperateDismiss(){
        // Leaves multi-select by hiding the operation bar, clearing each selected message's
        // checked flag and resetting its stored position to -1, then emptying the list so the next
        // selection starts fresh. Callers switch off the adapter's check mode themselves.
        mChatLayout.getMoreMessageOperateLayout().setVisibility(View.GONE);
        for(MessageInfo messageInfo : mChatLayout.mCheckedMessageList){
            messageInfo.setChecked(false);
            messageInfo.setMsgPosition(-1);
        }
        mChatLayout.mCheckedMessageList.clear();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        init();
        return mBaseView;
    }

    private void initView() {
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        mChatLayout.setOnMessageMoreCheckOperateClickListener(this);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Does nothing for a one-to-one chat; for a group it starts the asynchronous load that
        // later configures the layout.
        getGroupInfo(mChatInfo.getId());
        // Only one-to-one chats get a title-bar action, which opens the partner's profile with
        // this ChatInfo.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile is started from the application context, so
                    // FLAG_ACTIVITY_NEW_TASK is required.
                    Intent profile = new Intent(TUIKit.getAppContext(), FriendProfileActivity.class);
                    profile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    profile.putExtra("content", mChatInfo);
                    TUIKit.getAppContext().startActivity(profile);
                }
            });
        }
        //聊天窗口
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //列表位置需减1
                mChatLayout.getMessageLayout().showItemPopMenu(isGroupOwn,position - 1, messageInfo, view);
            }

            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                // In multi-select mode a tap only updates the selection list from the message's
                // current checked flag; outside that mode it may open a custom card.
                if(mChatLayout.getmAdapter() != null && mChatLayout.getmAdapter().getIsCheckModel()){
                    // 当前的状态为 转发模式
                    messageInfo.setMsgPosition(position - 1);
                    if(messageInfo.isChecked()){//如果消息的选中状态为 true 则添加到准备发送的消息列表中，否则移除
                        mChatLayout.mCheckedMessageList.add(messageInfo) ;
                    }else{
                        mChatLayout.mCheckedMessageList.remove(messageInfo);
                    }
                }else{
                    //自定义消息点击
                    long selfTime = messageInfo.getMsgTime()*1000;
                    // Only text messages sent after a fixed cutoff time are scanned; the message
                    // time is in seconds, so it is multiplied by 1000 to match the cutoff stamp's
                    // units.
                    long systemTime =TimeUtil.timeToStamp("2020-04-15 00:00:00");
                    if (messageInfo.getElement() instanceof TIMTextElem && selfTime - systemTime> 0) {
                        // Every custom element in the message is decoded as text and handled, so a
                        // message with two custom elements posts two events.
                        for (int j = 0; j < messageInfo.getTIMMessage().getElementCount(); ++j) {
                            if (messageInfo.getTIMMessage().getElement(j) instanceof TIMCustomElem) {
                                TIMCustomElem customElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(j);
                                String customJson = new String(customElem.getData());
                                onCustomMessageClick(customJson);
                            }
                        }
                    }

                }
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                // The profile gets a ChatInfo that carries only the sender id.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(messageInfo.getFromUser());
                Intent profile = new Intent(TUIKit.getAppContext(), FriendProfileActivity.class);
                profile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                profile.putExtra("content", chatInfo);
                TUIKit.getAppContext().startActivity(profile);
            }
        });
    }

    /**
     * 拼接url: a relative url goes under the IM module's server.
     */
    private String checkUrl(String url) {
        // Absolute urls, meaning any that start with "http", pass through unchanged, while a
        // relative one is joined to the base with exactly one slash. For example, with base "B"
        // the url "news/1" gives "B/news/1", and with base "B/" the url "/news/1" also gives
        // "B/news/1".
        StringBuilder urlSb = new StringBuilder();
        if (!url.startsWith("http")) {
            urlSb.append(Constant.kBase_url);
            if (!url.startsWith("/") && !urlSb.toString().endsWith("/")) {
                urlSb.append("/");
            }
            if (urlSb.toString().endsWith("/") && url.startsWith("/")) {
                url = url.substring(1);
            }
        }
        urlSb.append(url);
        return urlSb.toString();
    }

    /**
     * 自定义消息点击
     *
     * @param customJson 自定义json数据
     */
    private void onCustomMessageClick(String customJson) {
        // Custom data that Gson can parse as a StartNativeModel is posted as that object; if
        // parsing throws, the raw string is posted wrapped in a StartH5Model instead.
        try {
            Gson gson = new Gson();
            StartNativeModel startNativeModel = gson.fromJson(customJson, StartNativeModel.class);
            EventBus.getDefault().post(startNativeModel);
        } catch (Exception e) {
            EventBus.getDefault().post(new StartH5Model(customJson));
        }
    }

    /**
     * 获取群信息，完成后配置ChatLayout
     */
    private void getGroupInfo(String id) {
        // Both callbacks end by running initChatLayoutHelper, so a group chat is configured even
        // when the load fails, just without meeting access or owner rights.
        if (mChatInfo.getType() == TIMConversationType.Group) {
            if(mProvider == null){
                mProvider = new GroupInfoProvider() ; 
            }
            mProvider.loadGroupInfo(id, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    groupInfo = (GroupInfo) data;
                    if(groupInfo != null){
                        isGroupOwn = groupInfo.isOwner() ; 
                        if (TextUtils.equals(groupInfo.getGroupType(), "Public") || TextUtils.equals(groupInfo.getGroupType(), "XFTGroup")) {
                            isOpenMeeting = true;
                        }
                    }
                    initChatLayoutHelper();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    TUIKitLog.e("loadGroupInfo", errCode + ":" + errMsg);
                    initChatLayoutHelper();
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Without chat info nothing is built: the view stays as the plain inflated layout and
        // mChatLayout stays null.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        if (mContactList == null) {
            mContactList = new ArrayList<>();
        }
        // Cleared first so the list holds exactly the current partner even if init runs again on
        // this instance.
        mContactList.clear();
        UserModel model = new UserModel();
        model.userId = mChatInfo.getId();
        model.userName = mChatInfo.getChatName();
        mContactList.add(model);
        initView();
        // Groups are configured from getGroupInfo's callback instead.
        if(mChatInfo != null && mChatInfo.getType() != TIMConversationType.Group){
            initChatLayoutHelper() ; 
        }
    }

    /**
     * 配置ChatLayout
     */
    private void initChatLayoutHelper() {
        // A new helper is built on each call; isOpenMeeting must already hold its group result
        // here, since customizeChatLayout receives it as a value.
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity(), mChatInfo);
        helper.setOnChatLayoutListener(this);
        helper.customizeChatLayout(mChatLayout, isOpenMeeting);
    }

    /**
     * Registration pairs with the unregister in onPause; EventBus throws on a second register of
     * the same subscriber, so the two must stay balanced.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The chat in front opens what its custom cards' taps ask for.
        EventBus.getDefault().register(this);
    }

    /**
     * A tapped system notice card (CustomSystemNotifyUIController): its page, a relative url under
     * the school server. The app's screens are opened by name: this module does not link them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNoticeClick(CustomSystemMessage notice) {
        // A notice with an empty or null url opens nothing.
        if (!TextUtils.isEmpty(notice.getUrl())) {
            Intent intent = new Intent().setClassName(getContext(), "io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity");
            intent.putExtra("jumpUrl", checkUrl(notice.getUrl()));
            startActivity(intent);
        }
    }

    /** A tapped school TV share card (CustomSchoolTvShareUIController): that school's TV. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolTvShareClick(XftCustomMessage share) {
        // Passes the card's school id, along with the signed-in user's real name from shared
        // preferences, to the TV screen.
        Intent intent = new Intent().setClassName(getContext(), "io.dcloud.H52B115D0.ui.schoolTelevision.activity.SchoolTelevisionActivityNew");
        intent.putExtra(io.dcloud.H52B115D0.util.Constant.SCHOOL_ID, share.getSchoolId());
        intent.putExtra(io.dcloud.H52B115D0.util.Constant.USER_NAME, SharedPreferencesUtil.getUserRealName());
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Leaving the screen also stops any voice message that is playing.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitChat is skipped when init returned early and no layout was bound.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    @Override
    public void onVideoChatClick() {
        TRTCVideoCallActivity.startCallSomeone(getContext(), mContactList);
    }

    @Override
    public void onAudioChatClick() {
        TRTCAudioCallActivity.startCallSomeone(getContext(), mContactList);
    }

    @Override
    public void onMettingClick() {
        // Declared final because the SDK callback sets is_creater on it before starting the
        // screen.
        final Intent intent = new Intent(getContext(), CreateMeetingActivity.class);
        intent.putExtra("TITLE", "示例通视频会议");
        if (mChatInfo != null) {
            intent.putExtra("group_id", mChatInfo.getId());
            // The meeting screen opens only after the self-info lookup answers, and on error the
            // user is passed as not the creator. With null chat info nothing opens.
            TIMGroupManager.getInstance().getSelfInfo(mChatInfo.getId(), new TIMValueCallBack<TIMGroupSelfInfo>() {
                @Override
                public void onError(int code, String desc) {
                    intent.putExtra("is_creater", false);
                    startActivity(intent);
                }

                @Override
                public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                    if (timGroupSelfInfo != null && (timGroupSelfInfo.getRole() == 400 || timGroupSelfInfo.getRole() == 300)) {//创建者或管理员
                        intent.putExtra("is_creater", true);
                    } else {
                        intent.putExtra("is_creater", false);
                    }
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onMessageMoreCheckOperateClick(ChatLayoutUI.OnMessageMoreCheckOperateClickListener.MessageMoreCheckOpreate opreate) {
        // Share and delete act only on a non-empty selection; with nothing selected the tap is
        // ignored and the mode stays on.
        if(mChatLayout.mCheckedMessageList != null && mChatLayout.mCheckedMessageList.size() != 0){
            if(opreate == ChatLayoutUI.OnMessageMoreCheckOperateClickListener.MessageMoreCheckOpreate.SHARE){
                mChatLayout.startSendOther() ; 
            }else if(opreate == ChatLayoutUI.OnMessageMoreCheckOperateClickListener.MessageMoreCheckOpreate.DELETE){
                new TUIKitDialog(getContext())
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle("确认删除？")
                        .setDialogWidth(0.75f)
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each deletion uses the list position stored when the message was
                                // tapped; a failure is printed and the loop goes on to the next
                                // message.
                                for(MessageInfo messageInfo : mChatLayout.mCheckedMessageList){
                                    try {
                                        mChatLayout.getChatManager().deleteMessage(messageInfo.getMsgPosition(),messageInfo) ; 
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Afterwards check mode is turned off and the selection is
                                // cleared, even if some deletes failed.
                                getMessageListAdapter().setIsCheckModel(false);
                                setMoreCheckOperateDismiss();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            // Cancel only closes the dialog, so the selection stays in place.
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
            }
        }
    }
}
