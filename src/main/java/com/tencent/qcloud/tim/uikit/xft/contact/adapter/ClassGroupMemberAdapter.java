/*
 * Binds a group's member entries to RecyclerView rows using the shared search-result item layout,
 * showing each member's name and loading the avatar from the member's head URL through
 * GlideEngine. The member list lives in mData: setDataSource replaces it and rebinds every row,
 * and getItemCount and onBindViewHolder read it. Tapping a row's content view passes the bound
 * position and member to the listener set with setOnItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.xft.contact.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.xft.contact.model.IMGroupModel;

import java.util.List;

public class ClassGroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Given to each view holder so it can resolve the row background color.
     */
    Context mContext;
    private OnItemClickListener mOnClickListener;
    protected List<IMGroupModel> mData;
    protected LayoutInflater mInflater;
    private int mPreSelectedPosition;

    public ClassGroupMemberAdapter(Context context) {
        super();
        this.mContext = context;
        // Rows are inflated with the application context from TUIKit, not the constructor's
        // context.
        mInflater = LayoutInflater.from(TUIKit.getAppContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The parent supplies layout params, and RecyclerView attaches the view itself, hence
        // attachToRoot false.
        View contentView = mInflater.inflate(R.layout.im_search_result_adapter_item, parent, false);
        holder = new ContentViewHolder(mContext, contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getItemCount is non-zero only once mData is set, so a bound position always indexes into
        // a present list.
        final IMGroupModel groupSecondModel = mData.get(position);

        ContentViewHolder contentHolder = (ContentViewHolder) holder;
        contentHolder.tvName.setText(groupSecondModel.getName());
        // The handler captures this bind's position and member; rebinding a recycled holder swaps
        // it for the new one.
        contentHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap is ignored.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, groupSecondModel);
                }
            }
        });
        // Visibility is reset on every bind because holders are recycled between rows.
        contentHolder.avatar.setVisibility(View.VISIBLE);
        contentHolder.groupIcon.setVisibility(View.GONE);
        // The head URL string is parsed into a Uri, and GlideEngine loads that image into the
        // avatar view.
        GlideEngine.loadImage(contentHolder.avatar, Uri.parse(groupSecondModel.getHeadUrl()));
    }

    @Override
    public int getItemCount() {
        // Returns zero rows until setDataSource supplies a list.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Stores the caller's list by reference; later edits to it show only after another notify
     * call.
     */
    public void setDataSource(List<IMGroupModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflated item.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        ShadeImageView avatar;
        View line;
        View content;
        ConversationIconView groupIcon;
        Context mContext;

        public ContentViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            tvName = (TextView) itemView.findViewById(R.id.tvTitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            avatar = (ShadeImageView) itemView.findViewById(R.id.ivAvatar);
            groupIcon = (ConversationIconView) itemView.findViewById(R.id.iv_group_icon);
            content = itemView.findViewById(R.id.selectable_contact_item);
            line = itemView.findViewById(R.id.view_line);
            // The secondary text line stays hidden, since only the member name is shown.
            tvContent.setVisibility(View.GONE);
            content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Receives the tapped row's position and its member entry.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, IMGroupModel bean);
    }
}
