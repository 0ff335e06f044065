/*
 * Lists the meeting members who have not joined, showing each member's avatar and name. The data
 * arrives through setList, which replaces the held reference and refreshes every row. Until then
 * the list is null and the adapter shows no rows. Binding loads the avatar through the shared
 * image engine when a URL is present and clears the image view otherwise.
 */
package com.tencent.liteav.meeting.ui.widget.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.meeting.model.impl.base.TXUserInfo;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

public class NotJoinMeetingAdapter extends RecyclerView.Adapter<NotJoinMeetingAdapter.MeetingViewHolder> {
    /**
     * Null until setList is first called; getItemCount treats null as an empty list.
     */
    List<TXUserInfo> mMembers;

    private Context mContext;

    public NotJoinMeetingAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setList(List<TXUserInfo> message) {
        mMembers = message;
        // Redraws every row because the whole list may have changed; no item-level change
        // information is kept.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MeetingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.not_join_member_adpater, null);
        MeetingViewHolder holder = new MeetingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder meetingViewHolder, int i) {
        TXUserInfo message = mMembers.get(i);
        // The image is loaded only for a non-empty URL. Otherwise the icon is cleared, so a
        // recycled row drops the previous member's avatar.
        if (!TextUtils.isEmpty(message.avatarURL)) {
            GlideEngine.loadImage(meetingViewHolder.userIcon, message.avatarURL, null);
        } else {
            Glide.with(mContext).clear(meetingViewHolder.userIcon);
        }
        // The name is set on every bind, so a recycled row always shows the current member's name.
        meetingViewHolder.userName.setText(message.userName);
    }

    @Override
    public int getItemCount() {
        return mMembers == null ? 0 : mMembers.size();
    }


    class MeetingViewHolder extends RecyclerView.ViewHolder {
        /**
         * This same view is the target of both the Glide load and the Glide clear in
         * onBindViewHolder.
         */
        ShadeImageView userIcon;
        TextView userName;

        public MeetingViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            userName = itemView.findViewById(R.id.user_name);

        }
    }

}
