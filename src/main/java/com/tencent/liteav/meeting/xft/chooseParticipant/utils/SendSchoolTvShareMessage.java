package com.tencent.liteav.meeting.xft.chooseParticipant.utils;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.xft.message.XftCustomMessage;
import com.tencent.qcloud.tim.uikit.xft.utils.SendCounter;

import java.util.ArrayList;

/**
 * Shares a campus TV live show with the chosen colleagues: one C2C custom message
 * ("xft_custom_msg_type_school_tv_share") each, drawn on their side by
 * CustomSchoolTvShareUIController. The same way MeetingParticipantFragment sends meeting invitations.
 * Once every send has returned, one toast tells whether all of them succeeded.
 */
public class SendSchoolTvShareMessage {

    public static void sendSchoolTvShareMessage(String schoolId, String schoolNames, String title, String startTime,
                                                String endTime, ArrayList<String> ids) {
        XftCustomMessage share = new XftCustomMessage();
        share.setMessageType("xft_custom_msg_type_school_tv_share");
        share.setSchoolId(schoolId);
        share.setSchoolName(schoolNames);
        share.setTitleName(title);
        share.setStartTime(startTime);
        share.setEndTime(endTime);
        String json = new Gson().toJson(share);
        C2CChatManagerKit kit = C2CChatManagerKit.getInstance();
        SendCounter counter = new SendCounter(ids.size()) {
            @Override
            protected void onAllSent(boolean failed) {
                ToastUtil.toastLongMessage(failed ? "分享失败" : "已分享");
            }
        };
        for (String id : ids) {
            MessageInfo message = MessageInfoUtil.buildCustomMessage(json);
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(id);
            kit.setCurrentChatInfo(chatInfo);
            kit.sendMessage(message, false, counter.callBack());
        }
        // Shown once all send callbacks have returned, or at once when nobody was chosen.
        if (ids.isEmpty()) {
            ToastUtil.toastLongMessage("已分享");
        }
    }
}
