/*
 * Shows search results for either users or groups in a RecyclerView, with the mode fixed by the
 * type passed to the constructor. Callers supply results through setFriendList or setGroupList,
 * which rebinds every row. onBindViewHolder reads the list that matches the mode and routes row
 * taps to the registered OnItemClickListener. For groups, each bind also starts an asynchronous
 * member and profile lookup that fills a composite icon with up to nine avatars and stores them on
 * the group bean.
 */
package com.tencent.qcloud.tim.uikit.modules.group.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailBean;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendListAdapter extends RecyclerView.Adapter<SearchFriendListAdapter.CorrectedViewHolder> {
    Context mContext;
    List<AddFriendDetailBean> mUserList;
    List<AddGroupDetailBean> mGroupList;
    OnItemClickListener mOnItemClickListener;
    /**
     * Any value other than SEARCH_TYPE_GROUP is treated as user mode by both onBindViewHolder and
     * getItemCount.
     */
    private int searchType;

    // 查找用户，或查找群
    public static final int SEARCH_TYPE_GROUP = 2;
    public static final int SEARCH_TYPE_USER = 1;


    /**
     * The type cannot change later, so one adapter serves one kind of result. The list for that
     * type has to be set before the RecyclerView asks for a count, because getItemCount reads it
     * without a null check.
     */
    public SearchFriendListAdapter(Context context, int type) {
        mContext = context;
        searchType = type;
    }

    // 用户列表
    public void setFriendList(List<AddFriendDetailBean> friendList) {
        // Stores the caller's list reference, not a copy, so later changes to that list appear
        // only after another notify call.
        this.mUserList = friendList;
        notifyDataSetChanged();
    }

    // 群列表
    public void setGroupList(List<AddGroupDetailBean> groupList) {
        this.mGroupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_member_list_item, parent,false );
        return new CorrectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CorrectedViewHolder holder, final int position) {
        // 显示群
        if (searchType == SEARCH_TYPE_GROUP) {
            // position indexes straight into the group list, which is why getItemCount takes its
            // size from the same list in this mode.
            final AddGroupDetailBean model = mGroupList.get(position);
            // Group rows use the group icon view and hide the plain image view.
            holder.groupIcon.setVisibility(View.VISIBLE);
            holder.iconIv.setVisibility(View.GONE);
            // The lookup finishes asynchronously, after bind returns, and then writes to this
            // row's icon view.
            loadGroupIcon(model, holder.groupIcon);
            holder.nameTv.setText(model.getName());
            // The listener is replaced on every bind and captures the bean for this position. Taps
            // are ignored while no listener is registered.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onGroupItemClick(model);
                    }
                }
            });
        } else {
            // 显示好友
            final AddFriendDetailBean model = mUserList.get(position);

            // 用户头像
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(mContext).asBitmap().apply(options)
                    .load(model.getHead_img())
                    .into(holder.iconIv);
            // Both visibilities are set on every bind, so the row shows exactly one of the two
            // icon views whatever the layout defaults are.
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.groupIcon.setVisibility(View.GONE);

            // 用户名称
            holder.nameTv.setText(model.getName());
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserItemClick(model);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 列表数量
        if (searchType == SEARCH_TYPE_GROUP) {
            return mGroupList.size();
        }
        return mUserList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Looks up the four row views once per inflated row, so later binds do not search the view
     * tree again.
     */
    class CorrectedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ConversationIconView groupIcon;
        ImageView iconIv;
        TextView nameTv;

        public CorrectedViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.find_friend_layout);
            groupIcon = itemView.findViewById(R.id.find_group_icon);
            iconIv = itemView.findViewById(R.id.find_friend_iv);
            nameTv = itemView.findViewById(R.id.find_friend_name);
        }
    }

    /**
     * Only one of the two methods fires for a given adapter, chosen by its search type.
     */
    public interface OnItemClickListener {
        void onUserItemClick(AddFriendDetailBean model);
        void onGroupItemClick(AddGroupDetailBean model);
    }

    
    /**
     * Requests the group's members with the role filter set to All, then builds an avatar list
     * from at most the first nine. Members with a locally cached profile are resolved at once, and
     * the rest are fetched in one batch call. Each avatar is either a face URL String or the
     * default head drawable id, which is why the list holds Objects. An error from the first call
     * is only logged, and one from the second is ignored; both leave the icon unchanged.
     */
    private void loadGroupIcon(final AddGroupDetailBean item, final ConversationIconView groupIcon) {
        TIMGroupManager.getInstance().getGroupMembersByFilter(item.getId(),
                32L,
                TIMGroupMemberRoleFilter.All,
                null,
                0,
                new TIMValueCallBack<TIMGroupMemberSucc>() {
                    @Override
                    public void onError(int code, String desc) {
                        TUIKitLog.d("", code + "..." + desc);
                    }

                    @Override
                    public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
                        List<TIMGroupMemberInfo> members = timGroupMemberSucc.getMemberInfoList();
                        // Caps the icon at nine avatars: a group with 12 members uses 9, and one
                        // with 5 uses all 5.
                        int length = 9;
                        if (members.size() <= 9) {
                            length = members.size();
                        }

                        // 本地没有资料的成员
                        List<String> profileQueryList = new ArrayList<>();

                        // 存储头像
                        final List<Object> userList = new ArrayList<>();

                        for (int i = 0; i < length; i++) {
                            // 使用userProfile
                            TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(members.get(i).getUser());
                            // A null result means the SDK has no local profile for this member, so
                            // its id is queued for the remote query.
                            if (userProfile == null) {
                                profileQueryList.add(members.get(i).getUser());
                            } else {
                                if (TextUtils.isEmpty(userProfile.getFaceUrl())) {
                                    userList.add(R.drawable.default_head);
                                } else {
                                    userList.add(userProfile.getFaceUrl());
                                }
                            }
                        }
                        // Equal sizes mean every member in range was found locally. With zero
                        // members both sizes are 0 and an empty list is set.
                        if (userList.size() == length) {
                            groupIcon.setIconUrls(userList);
                            item.setUrlList(userList);
                        } else {
                            // 群成员资料查询
                            TIMFriendshipManager.getInstance().getUsersProfile(profileQueryList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                    // A null or empty reply leaves the icon as it was, even when
                                    // some avatars were already collected locally.
                                    if (timUserProfiles == null || timUserProfiles.size() == 0) {
                                        return;
                                    }
                                    for (TIMUserProfile profile: timUserProfiles) {
                                        if (TextUtils.isEmpty(profile.getFaceUrl())) {
                                            userList.add(R.drawable.default_head);
                                        } else {
                                            userList.add(profile.getFaceUrl());
                                        }
                                    }
                                    groupIcon.setIconUrls(userList);
                                    item.setUrlList(userList);
                                }
                            });
                        }
                    }
                });
    }


}
