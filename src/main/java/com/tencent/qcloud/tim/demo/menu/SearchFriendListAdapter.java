/*
 * Lists user or group search results in a RecyclerView and reports which row was tapped. The
 * search type fixed in the constructor decides which of the two bean lists is counted and bound.
 * User rows load the bean's head image with Glide. Group rows build a composite icon
 * asynchronously from up to nine member avatars, reading cached profiles first and fetching the
 * rest from the server. Taps go to the optional OnItemClickListener.
 */
package com.tencent.qcloud.tim.demo.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailBean;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.ELog;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendListAdapter extends RecyclerView.Adapter<SearchFriendListAdapter.CorrectedViewHolder> {
    /**
     * Only SEARCH_TYPE_GROUP is tested anywhere, so any other type value, including
     * SEARCH_TYPE_USER, is handled as a user search.
     */
    public static final int SEARCH_TYPE_USER = 1;
    public static final int SEARCH_TYPE_GROUP = 2;
    Context mContext;
    List<AddFriendDetailBean> mUserList;
    List<AddGroupDetailBean> mGroupList;
    OnItemClickListener mOnItemClickListener;
    /**
     * Chooses which list getItemCount and onBindViewHolder read, so only the list matching this
     * type has to be set.
     */
    private int searchType;

    public SearchFriendListAdapter(Context context, int type) {
        mContext = context;
        searchType = type;
    }

    /**
     * Keeps the caller's list reference and redraws all rows. The list for the current type must
     * be set before items are counted, because getItemCount calls size() on it.
     */
    public void setFriendList(List<AddFriendDetailBean> userList) {
        mUserList = userList;
        notifyDataSetChanged();
    }

    public void setGroupList(List<AddGroupDetailBean> groupList) {
        mGroupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row kinds share one layout, and binding toggles which of the two icon views is
        // visible.
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_friend_list_item, parent, false);
        CorrectedViewHolder holder = new CorrectedViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final CorrectedViewHolder holder, int position) {

        if (searchType == SEARCH_TYPE_GROUP) {
            final AddGroupDetailBean model = mGroupList.get(position);
            // Visibility is set on every bind because holders are reused between group and user
            // rows.
            holder.groupIcon.setVisibility(View.VISIBLE);
            holder.iconIv.setVisibility(View.GONE);
            // The icon is filled later by asynchronous member and profile lookups, not during this
            // bind.
            loadGroupIcon(model, holder.groupIcon);
            holder.nameTv.setText(model.getName());
            // A new listener captures this position's bean and replaces the one left from the
            // holder's previous row.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onGroupItemClick(model);
                    }
                }
            });

        } else {
            final AddFriendDetailBean model = mUserList.get(position);
            // Center-crops the head image into iconIv and loads it as a bitmap.
            RequestOptions options = new RequestOptions().centerCrop();
            //加载普通图片
            Glide.with(mContext)
                    .asBitmap()
                    .apply(options)
                    .load(model.getHead_img())
                    .into(holder.iconIv);
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.groupIcon.setVisibility(View.GONE);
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
        // Must agree with onBindViewHolder, which indexes the same list for the same type.
        if (searchType == SEARCH_TYPE_GROUP) {
            return mGroupList.size();
        } else {
            return mUserList.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Field bindings are filled by ButterKnife in the constructor and released by the matching
     * ViewBinding's unbind.
     */
    class CorrectedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_friend_layout)
        LinearLayout rootLayout;
        @BindView(R.id.find_group_icon)
        ConversationIconView groupIcon;
        @BindView(R.id.find_friend_iv)
        ImageView iconIv;
        @BindView(R.id.find_friend_name)
        TextView nameTv;

        public CorrectedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onUserItemClick(AddFriendDetailBean bean);

        void onGroupItemClick(AddGroupDetailBean bean);
    }

    private void loadGroupIcon(final AddGroupDetailBean model, final ConversationIconView groupIcon) {
        // Requests the group's members across all roles. The resulting face list drives this row's
        // composite icon and is also stored on the bean.
        TIMGroupManager.getInstance().getGroupMembersByFilter(
                model.getId(),
                32L,
                TIMGroupMemberRoleFilter.All,
                null,
                0L,
                new TIMValueCallBack<TIMGroupMemberSucc>() {
                    @Override
                    public void onError(int code, String desc) {
                        ELog.d(code + "..." + desc);
                    }

                    @Override
                    public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
                        List<TIMGroupMemberInfo> memberinfo = timGroupMemberSucc.getMemberInfoList();
                        // At most nine members contribute faces: 12 members give size 9, and 5
                        // members give 5.
                        int size = 9;
                        final List<Object> picUrlList = new ArrayList<>();
                        final List<String> unknowFaceUrls = new ArrayList<>();
                        if (memberinfo.size() <= 9) {
                            size = memberinfo.size();
                        }

                        //从本地缓存读取头像
                        for (int i = 0; i < size; i++) {
                            // Reads only the locally cached profile. A member with no cached
                            // profile is queued by user id for a server lookup.
                            TIMUserProfile localProfile = TIMFriendshipManager.getInstance().queryUserProfile(memberinfo.get(i).getUser());
                            if (localProfile == null) {
                                unknowFaceUrls.add(memberinfo.get(i).getUser());
                            } else {
                                if (TextUtils.isEmpty(localProfile.getFaceUrl())) {
                                    // picUrlList holds Object, so a drawable resource id can
                                    // replace an empty face URL alongside URL strings.
                                    picUrlList.add(R.drawable.default_head);
                                }else{
                                    picUrlList.add(localProfile.getFaceUrl());
                                }
                            }
                        }

                        //从服务去更新头像
                        if(picUrlList.size()==size){
                            groupIcon.setIconUrls(picUrlList);
                            // The same list is saved on the bean via setUrlList.
                            model.setUrlList(picUrlList);
                        }else{
                            TIMFriendshipManager.getInstance().getUsersProfile(unknowFaceUrls, false,
                                    new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                    // Server faces are appended after the local ones, so icon
                                    // order follows lookup order, not member order. A null or
                                    // empty reply leaves the icon unset, as does an error, which
                                    // is ignored.
                                    if (timUserProfiles != null && timUserProfiles.size() != 0) {
                                        for (int i = 0; i < timUserProfiles.size(); i++) {
                                            TIMUserProfile timUserProfile = timUserProfiles.get(i);
                                            if (TextUtils.isEmpty(timUserProfile.getFaceUrl())) {
                                                picUrlList.add(R.drawable.default_head);
                                            } else {
                                                picUrlList.add(timUserProfile.getFaceUrl());
                                            }
                                        }
                                        groupIcon.setIconUrls(picUrlList);
                                        model.setUrlList(picUrlList);
                                    }
                                }
                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                        }
                    }
                });
    }

}
