/*
 * Renders a chat message card for a school TV live share and turns a tap on its join row into an
 * EventBus event. onDraw inflates the card into the message view group and scans the underlying
 * TIM message for a custom element. It decodes that element's payload, taking the data bytes or
 * the ext bytes when data is empty, as JSON into an XftCustomMessage, then fills the school,
 * title, start and end time texts from it. The parsed message is kept in a field so onClick can
 * post that same object, which means onDraw must run first.
 */
package com.tencent.qcloud.tim.uikit.xft.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.xft.message.XftCustomMessage;

import org.greenrobot.eventbus.EventBus;

public class CustomSchoolTvShareUIController implements View.OnClickListener{
    TextView schoolName;
    TextView liveName;
    TextView liveStartTime;
    TextView liveEndTime;
    TextView joinLive;
    LinearLayout liveLayout;
    /**
     * Filled by onDraw and read by both showMessageUi and onClick.
     */
    XftCustomMessage joinLiveMessage;
    private MessageInfo mMessageInfo;
    /**
     * The custom element found by the last scan of the TIM message.
     */
    private TIMCustomElem mCustomElem;

    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        // Inflated with no root; addMessageContentView then attaches it to the message view group.
        View view = inflater.inflate(R.layout.message_adapter_content_school_tv_share_custom_message, null, false);
        parent.addMessageContentView(view);

        schoolName = (TextView) view.findViewById(R.id.tv_school_name);
        liveName = (TextView) view.findViewById(R.id.tv_live_name);
        liveStartTime = (TextView) view.findViewById(R.id.tv_live_start_time);
        liveEndTime = (TextView) view.findViewById(R.id.tv_live_end_time);
        joinLive = (TextView) view.findViewById(R.id.tv_enter_live);
        liveLayout = (LinearLayout) view.findViewById(R.id.join_live_layout);
        // The controller is its own click handler, and onClick acts only on this layout's id.
        liveLayout.setOnClickListener(this);
        mMessageInfo = info;
        // The element scan runs only when the message carries no Xft system message.
        if (mMessageInfo.getXftCustomSystemMessage() == null) {
            for (int i = 0; i < mMessageInfo.getTIMMessage().getElementCount(); i++) {
                // If several elements are custom, the last one wins: for elements text, custom A,
                // custom B, mCustomElem ends as B.
                if (mMessageInfo.getTIMMessage().getElement(i) instanceof TIMCustomElem) {
                    mCustomElem = (TIMCustomElem) mMessageInfo.getTIMMessage().getElement(i);
                }
            }
        }
        // Any exception while decoding or parsing is swallowed, leaving joinLiveMessage at its
        // earlier value.
        try {
            String ms = new String(mCustomElem.getData());
            // An empty data payload falls back to the ext bytes of the same element.
            if(TextUtils.isEmpty(ms)){
                ms = new String(mCustomElem.getExt());
            }
            joinLiveMessage = new Gson().fromJson(ms, XftCustomMessage.class);
        } catch (Exception ignored) {
        }
        showMessageUi();
    }

    /**
     * Each string resource is used as a format pattern with exactly one argument taken from the
     * parsed message.
     */
    private void showMessageUi(){
        schoolName.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.school_tv_share_name),
                joinLiveMessage.getSchoolName()));

        liveName.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.school_tv_share_title),
                joinLiveMessage.getTitleName()));

        liveStartTime.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.join_meeting_message_start_time),
                joinLiveMessage.getStartTime()));
        liveEndTime.setText(String.format(TUIKit.getAppContext().getResources().getString(R.string.join_meeting_message_end_time),
                joinLiveMessage.getEndTime()));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Taps on any other view id are ignored; the join row posts the parsed message object
        // itself to the default bus.
        if(viewId == R.id.join_live_layout){
            EventBus.getDefault().post(joinLiveMessage);
        }
    }
}
