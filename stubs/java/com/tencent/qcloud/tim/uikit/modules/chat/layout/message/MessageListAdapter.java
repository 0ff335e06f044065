// Stands in for the Tencent IM UI kit's MessageListAdapter (the kit is not served): the rows of a
// chat, after one (empty) header row, so row n shows message n-1. Custom messages are drawn by the
// chat's IOnCustomMessageDrawListener; in check mode a tap ticks a row.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_MESSAGE = 0;

    private List<MessageInfo> mData = new ArrayList<>();
    private boolean mCheckModel;
    private MessageLayout.OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public void setDataSource(List<MessageInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public MessageInfo getItem(int position) {
        return position <= 0 || position > mData.size() ? null : mData.get(position - 1);
    }

    public boolean getIsCheckModel() {
        return mCheckModel;
    }

    public void setIsCheckModel(boolean checkModel) {
        mCheckModel = checkModel;
        notifyDataSetChanged();
    }

    void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tuikit_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof MessageHolder)) {
            return;
        }
        final MessageHolder holder = (MessageHolder) viewHolder;
        final MessageInfo info = getItem(position);
        holder.time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(info.getMsgTime() * 1000)));
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(info.getFromUser());
        String face = profile == null ? null : profile.getFaceUrl();
        ImageView shown = info.isSelf() ? holder.rightIcon : holder.leftIcon;
        holder.leftIcon.setVisibility(info.isSelf() ? View.INVISIBLE : View.VISIBLE);
        holder.rightIcon.setVisibility(info.isSelf() ? View.VISIBLE : View.INVISIBLE);
        if (TextUtils.isEmpty(face)) {
            shown.setImageResource(R.drawable.default_head);
        } else {
            GlideEngine.loadImage(shown, face, null);
        }
        if (info.isGroup() && !info.isSelf()) {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(profile == null || TextUtils.isEmpty(profile.getNickName()) ? info.getFromUser() : profile.getNickName());
        } else {
            holder.name.setVisibility(View.GONE);
        }
        holder.status.setVisibility(info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        holder.status.setText("发送失败");
        holder.check.setVisibility(mCheckModel ? View.VISIBLE : View.GONE);
        holder.check.setChecked(info.isChecked());
        bindContent(holder.content, info);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mCheckModel) {
                    info.setChecked(!info.isChecked());
                    notifyItemChanged(pos);
                } else if (info.getMsgType() == MessageInfo.MSG_TYPE_AUDIO && info.getDataPath() != null) {
                    AudioPlayer.getInstance().startPlay(info.getDataPath());
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMessageClick(v, pos, info);
                }
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.performClick();
            }
        });
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null && !mCheckModel) {
                    mOnItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            }
        });
        View.OnClickListener icon = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            }
        };
        holder.leftIcon.setOnClickListener(icon);
        holder.rightIcon.setOnClickListener(icon);
    }

    private void bindContent(final FrameLayout content, MessageInfo info) {
        content.removeAllViews();
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && mOnCustomMessageDrawListener != null) {
            mOnCustomMessageDrawListener.onDraw(new ICustomMessageViewGroup() {
                @Override
                public void addMessageContentView(View view) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    content.removeAllViews();
                    content.addView(view);
                }
            }, info);
            return;
        }
        String picture = null;
        if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE || info.getMsgType() == MessageInfo.MSG_TYPE_VIDEO) {
            picture = info.getDataPath();
            if ((picture == null || !new File(picture).isFile()) && info.getElement() instanceof TIMImageElem) {
                for (TIMImage image : ((TIMImageElem) info.getElement()).getImageList()) {
                    picture = image.getUrl();
                }
            }
        }
        if (picture != null) {
            ImageView image = new ImageView(content.getContext());
            int size = (int) (120 * content.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideEngine.loadCornerImage(image, picture, null, 8);
            content.addView(image);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                return;
            }
        }
        TextView text = new TextView(content.getContext());
        text.setTextSize(15);
        text.setTextColor(0xFF333333);
        text.setText(info.getExtra() == null ? "" : info.getExtra().toString());
        content.addView(text);
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView name;
        final TextView status;
        final CheckBox check;
        final ImageView leftIcon;
        final ImageView rightIcon;
        final FrameLayout content;

        MessageHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.message_time_tv);
            name = itemView.findViewById(R.id.message_user_name_tv);
            status = itemView.findViewById(R.id.message_status_tv);
            check = itemView.findViewById(R.id.message_select_cb);
            leftIcon = itemView.findViewById(R.id.message_left_icon);
            rightIcon = itemView.findViewById(R.id.message_right_icon);
            content = itemView.findViewById(R.id.message_content_fl);
        }
    }
}
