/*
 * Shows the meeting chat messages in a RecyclerView, one row per MeetingMessage with the sender's
 * name and text. The constructor keeps the caller's list reference without copying it, and the
 * adapter only reads it when counting and binding. Callers change the list's contents and notify
 * the adapter themselves.
 */
package com.tencent.liteav.meeting.ui.widget.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.liteav.meeting.ui.widget.model.MeetingMessage;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class MeetingSendMessageAdapter extends RecyclerView.Adapter<MeetingSendMessageAdapter.MeetingViewHolder> {
    /**
     * Read by position in onBindViewHolder; a null list makes getItemCount report zero rows, so no
     * bind happens.
     */
    List<MeetingMessage> mMessageList;

    private Context mContext;

    public MeetingSendMessageAdapter(Context context, List<MeetingMessage> messageList) {
        super();
        mContext = context;
        mMessageList = messageList;
    }

    @NonNull
    @Override
    public MeetingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.meeting_message_adpater, null);
        MeetingViewHolder holder = new MeetingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder meetingViewHolder, int i) {
        // The position comes from the RecyclerView within the count from getItemCount, so it is
        // valid for the list as last reported to the adapter.
        MeetingMessage message = mMessageList.get(i);
        meetingViewHolder.userName.setText(message.getUserName());
        meetingViewHolder.userMessage.setText(message.getMessage());
    }

    @Override
    public int getItemCount() {
        return mMessageList == null ? 0 : mMessageList.size();
    }


    class MeetingViewHolder extends RecyclerView.ViewHolder {

        TextView userName;
        TextView userMessage;


        public MeetingViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated row layout must contain both ids; the holder looks the views up once so
            // binding only sets text.
            userName = itemView.findViewById(R.id.user_name);
            userMessage = itemView.findViewById(R.id.user_message);

        }
    }

}
