// Stands in for the Tencent IM UI kit's ConversationListAdapter (the kit is not served): the rows
// of the conversation list (face, title, last message, time, unread count); in choose mode a tap
// ticks a row (up to 10) before the list's item listener hears of it.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> implements IConversationAdapter {
    private static final int MAX_CHOOSE = 10;
    private List<ConversationInfo> mData = new ArrayList<>();
    private boolean mChooseModel;
    private int mChooseCount;
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setDataProvider(ConversationProvider provider) {
        mData = provider.getDataSource();
        notifyDataSetChanged();
    }

    @Override
    public void setChooseModel(boolean chooseModel) {
        mChooseModel = chooseModel;
        if (!chooseModel) {
            for (ConversationInfo info : mData) {
                info.setChecked(false);
            }
            mChooseCount = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public void setChooseCount(int count) {
        mChooseCount = count;
    }

    public List<ConversationInfo> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tuikit_conversation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ConversationInfo info = mData.get(position);
        holder.icon.setIconUrls(info.getIconUrlList());
        holder.title.setText(info.getTitle());
        holder.lastMsg.setText(info.getLastMessage() == null || info.getLastMessage().getExtra() == null ? ""
                : info.getLastMessage().getExtra().toString());
        holder.time.setText(info.getLastMessageTime() == 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(info.getLastMessageTime() * 1000)));
        holder.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        holder.check.setVisibility(mChooseModel ? View.VISIBLE : View.GONE);
        holder.check.setChecked(info.isChecked());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseModel) {
                    if (info.isChecked()) {
                        info.setChecked(false);
                    } else if (mChooseCount < MAX_CHOOSE) {
                        info.setChecked(true);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ConversationIconView icon;
        final TextView title;
        final TextView lastMsg;
        final TextView time;
        final TextView unread;

        ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.conversation_check_cb);
            icon = itemView.findViewById(R.id.conversation_icon);
            title = itemView.findViewById(R.id.conversation_item_title);
            lastMsg = itemView.findViewById(R.id.conversation_last_msg);
            time = itemView.findViewById(R.id.conversation_time);
            unread = itemView.findViewById(R.id.conversation_unread);
        }
    }
}
