/*
 * Shows the meeting's participant page and lets the user invite more people. Tapping share opens
 * the participant picker with request code 1. A successful result passes the chosen ids to the
 * add-participant request. When that request succeeds, each chosen user is sent a custom
 * join-meeting chat message and the host activity is asked to reload the meeting. The host
 * MeetingMainActivity, captured in onAttach, supplies the room id, room name, creator flag and
 * user id for every step, and the request is skipped when there is no host.
 */
package com.tencent.liteav.meeting.ui.widget.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.meeting.ui.MeetingMainActivity;
import com.tencent.liteav.meeting.ui.widget.base.BaseSettingFragment;
import com.tencent.liteav.meeting.ui.widget.settingitem.BaseSettingItem;
import com.tencent.liteav.meeting.xft.chooseParticipant.activity.ChooseParticipantActivity;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.http.interceptor.RetrofitFactory;
import com.tencent.qcloud.tim.uikit.http.observer.BaseObserver;
import com.tencent.qcloud.tim.uikit.http.scheduler.RxSchedulers;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.xft.message.XftCustomMessage;
import com.tencent.qcloud.tim.uikit.xft.utils.SendCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * Participant page. Its share button opens the participant picker; the chosen members are added
 * and sent the invitation.
 */
public class MeetingParticipantFragment extends BaseSettingFragment implements View.OnClickListener {
    private static final String TAG = MeetingParticipantFragment.class.getName();


    private Button              mShare;
    private LinearLayout        mContentItem;
    private List<BaseSettingItem>   mSettingItemList;
    /**
     * Set only in onAttach, and only when the host is a MeetingMainActivity; otherwise it stays
     * null.
     */
    MeetingMainActivity         mActivity;

    @Override
    protected void initView(View view) {
        mContentItem = view.findViewById(R.id.item_content);

        mShare = view.findViewById(R.id.share);
        mShare.setOnClickListener(this);
        mSettingItemList = new ArrayList<>();
        for (BaseSettingItem item : mSettingItemList) {
            View v = item.getView();
            v.setPadding(0, SizeUtils.dp2px(5), 0, 0);
            mContentItem.addView(v);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.meeting_fragment_participant;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share) {
            // 打开选择参与者界面
            Intent intent = new Intent(getActivity(), ChooseParticipantActivity.class);
            // onActivityResult matches request code 1 to pick out this picker's result.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选中的人员：添加为参会人员，成功后发送入会邀请
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            addJoneMeetingParticipantApi(data.getStringArrayListExtra(ChooseParticipantActivity.CHOOSE_PARTICIPANT_IDS));
        }
    }


    /**
     * fragment依附到Activity时回调此接口
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MeetingMainActivity) {
            mActivity = (MeetingMainActivity) context;
        }
    }

    /**
     * 发送加入会议消息(C2C)
     * @param mChooseParticipantIds 邀请的人员id
     */
    private void sendJoinMeetingMessage(List<String> mChooseParticipantIds) {
        // The counter is sized to the number of recipients, and its callBack() is handed to every
        // send. onAllSent then shows a single toast: the failure text if failed is true, otherwise
        // the success text.
        SendCounter counter = new SendCounter(mChooseParticipantIds.size()) {
            @Override
            protected void onAllSent(boolean failed) {
                ToastUtil.toastShortMessage(mActivity.getString(failed ? R.string.invite_participant_fail : R.string.invite_participant_success));
            }
        };
        for (String UserId : mChooseParticipantIds) {
            XftCustomMessage inviteMessage = new XftCustomMessage();
            inviteMessage.setMessageType("xft_custom_msg_type_join_meeting");
            String roomId = mActivity.getRoomId() + "";
            inviteMessage.setMeetingId(roomId);
            String roomName = mActivity.getRoomName();
            inviteMessage.setMeetingName(roomName);
            // Only an invitation sent by the creator carries a creator id, which is set to the
            // logged-in user.
            if (mActivity.isCreater()) {
                inviteMessage.setCreaterId(TIMManager.getInstance().getLoginUser());
            }

            // The message body is the Gson JSON of inviteMessage, wrapped as a custom chat
            // message.
            MessageInfo customMessageInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(inviteMessage));

            // 创建聊天管理类，进行消息发送
            C2CChatManagerKit mChatManager = C2CChatManagerKit.getInstance();
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(UserId);
            // The same manager instance is reused for every recipient, so its current chat is
            // pointed at this user just before the send.
            mChatManager.setCurrentChatInfo(chatInfo);
            mChatManager.sendMessage(customMessageInfo, false, counter.callBack());
        }
        // Shown once all send callbacks have returned, or at once when nobody was chosen.
        if (mChooseParticipantIds.isEmpty()) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.invite_participant_success));
        }
    }

    /**
     * 添加参会人员-接口
     * @param mChooseParticipantIds 邀请的人员id
     */
    private void addJoneMeetingParticipantApi(List<String> mChooseParticipantIds) {
        // Without a host MeetingMainActivity there is no room id or user id to send, so nothing
        // happens.
        if (mActivity == null) {
            return;
        }
        // Builds the id parameter by writing each id followed by a comma; for example, ids a and b
        // give "a,b,".
        StringBuilder paramId = new StringBuilder();
        for (String id : mChooseParticipantIds) {
            paramId.append(id);
            paramId.append(",");
        }
        // BaseObserver receives the result and routes it to onHandleSuccess or onHandleError.
        RetrofitFactory.getInstance()
                .addMeetingParticipant(mActivity.getRoomId(), mActivity.getUserId_2(), paramId.toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    // Invitations go out only after the server has accepted the new participants.
                    // The meeting reload is started right after the sends are issued and does not
                    // depend on their results.
                    @Override
                    protected void onHandleSuccess(Object resultBean) {
                        // 发送C2C通知参会人员
                        sendJoinMeetingMessage(mChooseParticipantIds);

                        // 重新刷新参会人员
                        mActivity.enterMeetingApi(false);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // The base handler runs first, then the failure toast is shown; no
                        // invitation messages are sent on this path.
                        super.onHandleError(msg);
                        ToastUtil.toastShortMessage(getResources().getString(R.string.invite_participant_fail));
                    }
                });
    }

}
