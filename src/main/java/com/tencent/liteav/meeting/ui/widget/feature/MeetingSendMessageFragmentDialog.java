/*
 * Displays and sends in-meeting chat messages in a dialog. setMeetingData supplies the room
 * instance and sender name, and initView wires the close and send buttons to onClick. A send
 * creates a MeetingMessage, passes the text to the room, and appends the message locally through
 * onGetMessage. onGetMessage is also the entry point for incoming messages. messageList is shared
 * with the adapter and may be created before the view exists, so messages that arrive early are
 * kept.
 */
package com.tencent.liteav.meeting.ui.widget.feature;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.ui.widget.adapter.MeetingSendMessageAdapter;
import com.tencent.liteav.meeting.ui.widget.base.BaseSettingFragmentDialog;
import com.tencent.liteav.meeting.ui.widget.model.MeetingMessage;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送消息弹窗
 */
public class MeetingSendMessageFragmentDialog extends BaseSettingFragmentDialog implements View.OnClickListener {

    RecyclerView                messageRv;
    MeetingSendMessageAdapter   adapter;
    TextView                    sendMessageTv;
    EditText                    messageEt;
    ImageView                   closeIv;
    /**
     * The adapter holds this same list instance, so entries added in onGetMessage reach the screen
     * once the adapter is notified.
     */
    List<MeetingMessage>        messageList;
    private String              mUserName;
    TRTCMeeting mTRTCMeeting;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.meeting_fragment_send_message;
    }

    private void initView(View view) {
        closeIv = view.findViewById(R.id.send_message_close_iv);
        messageRv = view.findViewById(R.id.send_message_list);
        messageEt = view.findViewById(R.id.meeting_message_et);
        sendMessageTv = view.findViewById(R.id.meeting_message_send_tv);
        sendMessageTv.setOnClickListener(this);

        closeIv.setOnClickListener(this);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        messageRv.setLayoutManager(layoutManager);

        // 初始化消息列表
        if (messageList == null) {
            // If onGetMessage ran before the view was created, the list already exists and its
            // messages are kept rather than replaced.
            messageList = new ArrayList<>();
        }
        adapter = new MeetingSendMessageAdapter(getActivity(), messageList);
        messageRv.setAdapter(adapter);
    }

    /**
     * 设置房间实例
     * @param meeting 房间
     */
    public void setMeetingData(TRTCMeeting meeting, String userName) {
        // Until this is called, mTRTCMeeting is null and the send button does nothing.
        this.mTRTCMeeting = meeting;
        this.mUserName = userName;
    }


    /**
     * 更新消息列表
     * @param message 消息
     */
    public void onGetMessage(MeetingMessage message) {
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        // The message is stored even when the view is not created yet; the adapter built later in
        // initView will show it.
        messageList.add(message);
        if (adapter != null) {
            adapter.notifyItemInserted(messageList.size() - 1);
        }
        if (messageRv != null) {
            // This scrolls to the newest entry. For example, with 5 messages it scrolls to
            // position 4.
            messageRv.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected int getWidth(DisplayMetrics displayMetrics) {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight(DisplayMetrics displayMetrics) {
        // The dialog takes half the screen height. For example, 1920 px gives 960.
        return (int) (displayMetrics.heightPixels * 0.5);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.send_message_close_iv) {
            dismiss();
        } else if (view.getId() == R.id.meeting_message_send_tv) {
            String inputText = messageEt.getText().toString();
            // Empty input is ignored and nothing is sent.
            if (TextUtils.isEmpty(inputText)) {
                return;
            }
            // Without a room instance the click has no effect, and the typed text stays in the
            // box.
            if(mTRTCMeeting != null){
                final MeetingMessage message = new MeetingMessage();
                message.setUserName(mUserName);
                message.setMessage(inputText);
                mTRTCMeeting.sendRoomTextMsg(inputText, new TRTCMeetingCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        // The input is cleared whatever result code the room returns.
                        messageEt.setText("");
                    }
                });
                // The sender's own message is appended at once, without waiting for the send
                // callback.
                onGetMessage(message);
            }
        }
    }
}
