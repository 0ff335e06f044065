/*
 * Renders a join-meeting custom chat message as a card and opens the meeting screen when the card
 * is tapped. onDraw inflates the card into the message view group and keeps its views in fields.
 * It then takes the custom element from the message, parses its JSON with Gson into
 * joinMettingMessage, and calls showMessageUi to fill in the text. onClick reads that same parsed
 * message to build the Intent, so onDraw has to run on an instance before any click on it.
 */
package com.tencent.qcloud.tim.uikit.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.liteav.meeting.ui.CreateMeetingActivity;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.xft.message.XftCustomMessage;

public class CustomJoinMeetingUIController implements View.OnClickListener {

    /**
     * Parsed payload shared by showMessageUi and onClick; each onDraw call replaces it on the same
     * instance.
     */
    XftCustomMessage joinMettingMessage;
    TextView meetingTitle,meetingId,meetingName,joinMeeting,meetingStartTime;
    LinearLayout meetingLayout;
    private TIMCustomElem mCustomElem;
    private MessageInfo mMessageInfo;
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        View view = inflater.inflate(R.layout.message_adapter_content_join_meeting_custom_message, null, false);
        parent.addMessageContentView(view);
        meetingTitle = (TextView)view.findViewById(R.id.tv_joinmeeting_title);
        meetingName = (TextView)view.findViewById(R.id.tv_joinmeeting_name);
        meetingId = (TextView)view.findViewById(R.id.tv_joinmeeting_id);
        joinMeeting = (TextView)view.findViewById(R.id.tv_join_meeting);
        meetingLayout = (LinearLayout)view.findViewById(R.id.join_meeting_layout);
        meetingStartTime = (TextView)view.findViewById(R.id.tv_joinmeeting_start_time);
        meetingLayout.setOnClickListener(this);
        mMessageInfo = messageInfo;
        // The element is looked up only when the message has no system-message object attached; if
        // several custom elements are present, the loop keeps the last one it meets.
        if (messageInfo.getXftCustomSystemMessage() == null){
            for (int i = 0; i < messageInfo.getTIMMessage().getElementCount(); i++) {
                if (messageInfo.getTIMMessage().getElement(i) instanceof TIMCustomElem) {
                    mCustomElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(i);
                }
            }
        }
        // The JSON comes from the element's data bytes, or from its ext bytes when data decodes to
        // an empty string; any exception while decoding or parsing is swallowed, so the assignment
        // to joinMettingMessage is skipped.
        try {
            String data = new String(mCustomElem.getData());
            if (TextUtils.isEmpty(data)) {
                data = new String(mCustomElem.getExt());
            }
            Gson gson = new Gson();
            joinMettingMessage = gson.fromJson(data, XftCustomMessage.class);
        } catch (Exception e){}
        showMessageUi();
    }

    private void showMessageUi(){
        // A null or empty title is replaced by an empty string before formatting, while id, name
        // and start time are passed to String.format as they are.
        meetingTitle.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.join_meeting_message_title_str),TextUtils.isEmpty(joinMettingMessage.getTitleName()) ? "" : joinMettingMessage.getTitleName()));
        meetingId.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.join_meeting_message_id),joinMettingMessage.getMeetingId()));
        meetingName.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.join_meeting_message_name),joinMettingMessage.getMeetingName()));
        meetingStartTime.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.join_meeting_message_start_time),joinMettingMessage.getStartTime()));
    }

    @Override
    public void onClick(View v) {
        // Only the card's outer layout registers this listener in onDraw, so this id check matches
        // taps on the whole card.
        if (v.getId() == R.id.join_meeting_layout){
            Intent intent = new Intent(TUIKit.getAppContext(), CreateMeetingActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TITLE", "学服通视频会议");
            // is_creater is true only when the message's creator id equals the currently logged-in
            // IM user; TextUtils.equals treats two nulls as equal and one null as unequal.
            intent.putExtra("is_creater", TextUtils.equals(joinMettingMessage.getCreaterId(), TIMManager.getInstance().getLoginUser()));
            intent.putExtra("meeting_id", joinMettingMessage.getMeetingId());
            intent.putExtra("meeting_name",joinMettingMessage.getMeetingName());
            TUIKit.getAppContext().startActivity(intent);
        }
    }
}
