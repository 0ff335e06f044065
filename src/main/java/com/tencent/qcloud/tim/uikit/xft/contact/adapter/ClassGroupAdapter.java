/*
 * Binds a list of class group entries to RecyclerView rows built from the shared search-result
 * item layout. Each row shows the group name plus one of two fixed suffixes and one of two bundled
 * avatar drawables, both chosen by whether the group type equals "1". The list lives in mData:
 * setDataSource replaces it and forces a full rebind, while getItemCount and onBindViewHolder read
 * it. Tapping a row's content view hands the bound position and entry to the listener registered
 * through setOnItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.xft.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.xft.contact.model.ClassGroupSecondModel;
import com.tencent.qcloud.tim.uikit.xft.contact.model.IMGroupModel;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed on to each view holder, which uses it to resolve the row background color.
     */
    Context mContext;
    private ClassGroupAdapter.OnItemClickListener mOnClickListener;
    protected List<ClassGroupSecondModel> mData;
    protected LayoutInflater mInflater;
    private int mPreSelectedPosition;

    public ClassGroupAdapter(Context context) {
        super();
        this.mContext = context;
        // Inflation uses the application context from TUIKit, not the context given to the
        // constructor.
        mInflater = LayoutInflater.from(TUIKit.getAppContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The parent is passed so the item's layout params resolve, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View contentView = mInflater.inflate(R.layout.im_search_result_adapter_item, parent, false);
        holder = new ContentViewHolder(mContext, contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position RecyclerView supplies is below getItemCount(), which is non-zero only once
        // mData is set, so the list is present here.
        final ClassGroupSecondModel groupSecondModel = mData.get(position);
        // Only the exact string "1" picks the first suffix; every other type value gets the
        // second.
        if (groupSecondModel.getGroupType().equals("1")) {
            ((ContentViewHolder) holder).tvName.setText(groupSecondModel.getGroupName() + "教师群");
        } else {
            ((ContentViewHolder) holder).tvName.setText(groupSecondModel.getGroupName() + "家长群");
        }
        ContentViewHolder contentHolder = (ContentViewHolder) holder;
        // The handler captures this bind's position and entry; binding a recycled holder again
        // replaces it, so taps report the latest binding.
        contentHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is registered, taps do nothing.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, groupSecondModel);
                }
            }
        });
        // Both visibilities are set on every bind because holders are reused across rows.
        contentHolder.avatar.setVisibility(View.VISIBLE);
        contentHolder.groupIcon.setVisibility(View.GONE);
        // Same type test as the name, so a row's suffix and drawable always agree: "1" gets
        // manager_logo, anything else student_logo.
        if (groupSecondModel.getGroupType().equals("1")) {
            contentHolder.avatar.setImageResource(R.drawable.manager_logo);
        } else {
            contentHolder.avatar.setImageResource(R.drawable.student_logo);
        }
    }

    @Override
    public int getItemCount() {
        // Before setDataSource has been called the list shows no rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list appear only after another
     * notify call.
     */
    public void setDataSource(List<ClassGroupSecondModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated item so binding does no view searches.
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
            // The second text line is hidden on every row, since only the name is filled in.
            tvContent.setVisibility(View.GONE);
            // The background is set once here, at creation, rather than on each bind.
            content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
        }
    }

    public void setOnItemClickListener(ClassGroupAdapter.OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Collects each member's head URL in list order and hands the whole list to the icon view in
     * one call.
     */
    private void loadGroupIcon(List<IMGroupModel> friend, ConversationIconView contentHolder) {
        List<Object> urls = new ArrayList<>();
        for (IMGroupModel model :
                friend) {
            urls.add(model.getHeadUrl());
        }
        contentHolder.setIconUrls(urls);
    }

    /**
     * Receives the tapped row's adapter position and the entry bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ClassGroupSecondModel bean);
    }
}
