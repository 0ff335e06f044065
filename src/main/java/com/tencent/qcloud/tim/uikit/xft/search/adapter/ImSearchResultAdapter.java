/*
 * Adapter for the first-level search screen, where each category's entries are shown as a header,
 * up to three result rows and an optional "more" footer. getItemViewType chooses these roles from
 * the list size and position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the SearchItemBean at the same index. Result rows show a remark,
 * nickname or id, an optional content line, and either one avatar or a group collage built
 * asynchronously by loadGroupIcon from IM SDK profiles. Row clicks go to
 * OnItemClickListener.onItemClick and footer clicks to onFooterClick, which hands over the
 * footer's bean.
 */
package com.tencent.qcloud.tim.uikit.xft.search.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.search.SearchItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索一级界面的适配器
 */
public class ImSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids chosen by getItemViewType and consumed by onCreateViewHolder; all three
     * layouts are used in this adapter.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_CONTENT = 2;
    private static final int VIEW_TYPE_FOOTER = 3;


    /**
     * List for one category, held by reference from setDataSource; header and footer are ordinary
     * entries whose search data type picks their titles.
     */
    protected List<SearchItemBean> mData;
    protected LayoutInflater mInflater;
    private OnItemClickListener mOnClickListener;
    private boolean isSingleSelectMode;
    /**
     * Used to resolve header and footer strings; layouts are inflated from the application context
     * set in the constructor.
     */
    Context mContext;
    /**
     * Index of the most recently clicked enabled row, starting at 0.
     */
    private int mPreSelectedPosition;

    public ImSearchResultAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(TUIKit.getAppContext());
    }

    /**
     * Roles depend on the list size: exactly 5 entries mean header at 0, rows at 1 to 3 and footer
     * at 4, while 2 to 4 entries mean header at 0 and rows after it with no footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData != null) {
            // Example: 5 entries give types header, content, content, content, footer; 3 entries
            // give header, content, content.
            if (mData.size() == 5) {
                if (position == 0)
                    return VIEW_TYPE_HEADER;
                else if (position == 4)
                    return VIEW_TYPE_FOOTER;
                else
                    return VIEW_TYPE_CONTENT;
            } else if (2 <= mData.size() && mData.size() < 5) {
                if (position == 0) {
                    return VIEW_TYPE_HEADER;
                } else {
                    return VIEW_TYPE_CONTENT;
                }
            }
        }
        // Any other size, or no list, falls through to RecyclerView's default view type.
        return super.getItemViewType(position);
    }

    /**
     * Inflates the header, row or footer layout matching the type from getItemViewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                viewHolder = new HeaderViewHolder(mInflater.inflate(R.layout.im_search_header_item, parent, false));
                break;
            case VIEW_TYPE_CONTENT:
                viewHolder = new ContentViewHolder(mInflater.inflate(R.layout.im_search_result_adapter_item, parent, false));
                break;
            case VIEW_TYPE_FOOTER:
                viewHolder = new FooterViewHolder(mInflater.inflate(R.layout.im_search_footer_item, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Binding dispatches on holder class: headers and footers only get a title chosen by search
     * data type, footers also get a click handler, and rows get the full contact display.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Headers and footers are real list entries, so this read is valid for every position the
        // list holds.
        final SearchItemBean contactBean = mData.get(position);
        if(holder instanceof HeaderViewHolder) {
            // The section title follows the header bean's search data type; an unmatched type
            // leaves the text as it was.
            if(contactBean.getSearchDataType() == SearchItemBean.SEARCH_DATA_TYPE.CONTACT) {
                ((HeaderViewHolder)holder).tvName.setText(mContext.getResources().getString(R.string.contact));
            } else if (contactBean.getSearchDataType() == SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT) {
                ((HeaderViewHolder)holder).tvName.setText(mContext.getResources().getString(R.string.group_chat));
            } else if (contactBean.getSearchDataType() == SearchItemBean.SEARCH_DATA_TYPE.CHAT_HISTORY) {
                ((HeaderViewHolder)holder).tvName.setText(mContext.getResources().getString(R.string.chat_history));
            }
        } else if (holder instanceof FooterViewHolder) {
            // The footer text names the category, such as more contacts, more group chats or more
            // chat history, taken from the footer bean's own data type.
            if(contactBean.getSearchDataType() == SearchItemBean.SEARCH_DATA_TYPE.CONTACT) {
                ((FooterViewHolder)holder).tvName.setText(mContext.getResources().getString(R.string.more_contact));
            } else if (contactBean.getSearchDataType() == SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT) {
                ((FooterViewHolder)holder).tvName.setText(mContext.getResources().getString(R.string.more_group_chat));
            } else if (contactBean.getSearchDataType() == SearchItemBean.SEARCH_DATA_TYPE.CHAT_HISTORY) {
                ((FooterViewHolder)holder).tvName.setText(mContext.getResources().getString(R.string.more_chat_history));
            }

            ((FooterViewHolder)holder).footerRootview.setOnClickListener(new View.OnClickListener() {
                // The footer bean is passed to onFooterClick so the receiver can tell which
                // category's full result list to open.
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null){
                        mOnClickListener.onFooterClick(contactBean);
                    }
                }
            });
        } else if (holder instanceof ContentViewHolder) {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // The divider is indented to the name's left edge when the next entry has the same
            // suspension tag, and it spans full width when the tag changes or on the last entry.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    contentViewHolder.line.getLayoutParams();
            // Example: if row 3 is followed by the footer and the footer has a different tag, row
            // 3 gets a full-width line; with equal tags it gets the indented one.
            if (position < mData.size() - 1) {
                String tag = contactBean.getSuspensionTag();
                String nextTag = mData.get(position + 1).getSuspensionTag();
                if (TextUtils.equals(tag, nextTag)) {
                    layoutParams.leftMargin = contentViewHolder.tvName.getLeft();
                }else {
                    layoutParams.leftMargin = 0;
                }
            }else {
                layoutParams.leftMargin = 0;
            }
            contentViewHolder.line.setLayoutParams(layoutParams);
            // Remark first, then nickname, both rendered as HTML; when both are empty the raw id
            // is shown as plain text.
            if (!TextUtils.isEmpty(contactBean.getRemark())) {
                contentViewHolder.tvName.setText(Html.fromHtml(contactBean.getRemark()));
            } else if (!TextUtils.isEmpty(contactBean.getNickname())) {
                contentViewHolder.tvName.setText(Html.fromHtml(contactBean.getNickname()));
            } else {
                contentViewHolder.tvName.setText(contactBean.getId());
            }
            // The content line is hidden with GONE when empty, so a recycled holder does not keep
            // the previous row's text.
            if (!TextUtils.isEmpty(contactBean.getContent())) {
                contentViewHolder.tvContent.setText(Html.fromHtml(contactBean.getContent()));
                contentViewHolder.tvContent.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.tvContent.setVisibility(View.GONE);
            }
            contentViewHolder.content.setOnClickListener(new View.OnClickListener() {
                // Uses the position and bean captured when this holder was bound.
                @Override
                public void onClick(View v) {
                    // Clicks on disabled entries do nothing: no listener call and no change to
                    // mPreSelectedPosition.
                    if (!contactBean.isEnable()){
                        return;
                    }
                    if (mOnClickListener != null){
                        mOnClickListener.onItemClick(position, contactBean);
                    }
                    //将之前的已选中状态反选
                    if (isSingleSelectMode && position != mPreSelectedPosition ){
                        // This check runs after the listener, so a selection the listener set on
                        // the clicked bean is what clears the earlier bean and refreshes its row.
                        if (contactBean.isSelected()) {
                            SearchItemBean preSelectedBean = mData.get(mPreSelectedPosition);
                            preSelectedBean.setSelected(false);
                            notifyItemChanged(mPreSelectedPosition);
                        }
                    }
                    // Always records the clicked row so the next click can compare against it.
                    mPreSelectedPosition =  position;
                }
            });

            // A non-empty avatar URL is loaded with Glide; otherwise a group gets the member
            // collage and a user gets the default head, with visibility of both views reset on
            // every bind.
            if (TextUtils.isEmpty(contactBean.getAvatarurl())){
                if (contactBean.isGroup()){
                    contentViewHolder.avatar.setVisibility(View.GONE);
                    contentViewHolder.groupIcon.setVisibility(View.VISIBLE);
                    loadGroupIcon(contactBean.getId(), contentViewHolder.groupIcon);
                } else{
                    contentViewHolder.avatar.setVisibility(View.VISIBLE);
                    contentViewHolder.groupIcon.setVisibility(View.GONE);
                    contentViewHolder.avatar.setImageResource(R.drawable.default_head);
                }
            }else {
                contentViewHolder.avatar.setVisibility(View.VISIBLE);
                contentViewHolder.groupIcon.setVisibility(View.GONE);
                GlideEngine.loadImage(contentViewHolder.avatar, Uri.parse(contactBean.getAvatarurl()));
            }
        }
    }

    /**
     * Returns null when the position is at or past the end of the list.
     */
    private SearchItemBean getItem(int position) {
        if (position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, which keeps onBindViewHolder from reading a null mData.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }


    /**
     * Swaps in the new list and redraws everything; the size rules in getItemViewType are applied
     * again to the new list.
     */
    public void setDataSource(List<SearchItemBean> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnClickListener = onItemClickListener;
    }

    /**
     * Fills a group collage with up to nine member avatars, using cached profiles first and
     * fetching only the members that have no cached profile.
     */
    private void loadGroupIcon(final String id, final ConversationIconView view) {
        // Tagging the view with the group id lets the async callbacks skip the update if the
        // holder has since been rebound to another group.
        view.setTag(id);
        // Member-list errors are swallowed, leaving the icon as it was.
        TIMGroupManager.getInstance().getGroupMembersByFilter(id, 0x00000020, TIMGroupMemberRoleFilter.All, null, 0, new TIMValueCallBack<TIMGroupMemberSucc>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
                final List<TIMGroupMemberInfo> members = timGroupMemberSucc.getMemberInfoList();
                int size = members.size();
                int validMemberSize;
                // Example: a group of 15 members gives avatarSize 9, and a group of 3 gives 3.
                final int avatarSize = (size > 9) ? 9 : members.size();
                final List<Object> objects = new ArrayList<>();
                final List<String> unknown = new ArrayList<>();
                for (validMemberSize = 0; validMemberSize < avatarSize; ++validMemberSize) {
                    // Members without a cached profile are collected in unknown; each cached
                    // member adds its face URL, or the default head drawable id if that URL is
                    // empty.
                    TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(members.get(validMemberSize).getUser());
                    if (profile == null) {
                        unknown.add(members.get(validMemberSize).getUser());
                    } else {
                        if (TextUtils.isEmpty(profile.getFaceUrl())) {
                            objects.add(R.drawable.default_head);
                        } else {
                            objects.add(profile.getFaceUrl());
                        }
                    }
                }

                // When all members were found in the cache, the collage is set at once and no
                // request is made.
                if (objects.size() == avatarSize) {
                    if (id.equals(view.getTag())) {
                        view.setIconUrls(objects);
                    }
                } else {
                    // The missing profiles are requested and appended after the cached entries in
                    // objects; for example 6 cached plus 3 fetched give 9 images.
                    TIMFriendshipManager.getInstance().getUsersProfile(unknown, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            // An empty or null reply leaves the view untouched, so the cached
                            // avatars found earlier are not shown either.
                            if (timUserProfiles != null && timUserProfiles.size() != 0) {
                                for (TIMUserProfile profile : timUserProfiles) {
                                    if (TextUtils.isEmpty(profile.getFaceUrl())) {
                                        objects.add(R.drawable.default_head);
                                        continue;
                                    }
                                    objects.add(profile.getFaceUrl());
                                }
                                if (id.equals(view.getTag())) {
                                    view.setIconUrls(objects);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Row clicks report the bound position and bean, and footer clicks report the footer's bean.
     */
    public interface OnItemClickListener{
        void onItemClick(int position,SearchItemBean bean);
        void onFooterClick(SearchItemBean mSearchChildBean);
    }

    /**
     * Row views: content takes clicks, and avatar and groupIcon are alternatives, with one shown
     * per bind.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        View content;
        ShadeImageView avatar;
        ConversationIconView groupIcon;
        TextView tvName;
        TextView tvContent;
        View line;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            avatar = itemView.findViewById(R.id.ivAvatar);
            groupIcon = itemView.findViewById(R.id.iv_group_icon);
            content = itemView.findViewById(R.id.selectable_contact_item);
            line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Holds the category title of a section header.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View line;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.header_name_tv);
            line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Holds the "more" footer; its root layout takes the click that opens the full result list.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout footerRootview;
        TextView tvName;
        View line;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerRootview = itemView.findViewById(R.id.im_search_footer_item);
            tvName = itemView.findViewById(R.id.footer_name_tv);
            line = itemView.findViewById(R.id.view_line);
        }
    }
}
