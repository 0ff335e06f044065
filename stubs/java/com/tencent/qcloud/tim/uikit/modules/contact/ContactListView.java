// Stands in for the Tencent IM UI kit's ContactListView (the kit is not served): a list of friends
// (data source 1), joined groups (3) or the members of setGroupInfo's group (5; 6 for the members
// that are neither owner nor admin), from the IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends LinearLayout {
    public static final int DATA_TYPE_FRIEND = 1;
    public static final int DATA_TYPE_GROUP = 3;
    public static final int DATA_TYPE_GROUP_MEMBER = 5;
    public static final int DATA_TYPE_GROUP_NORMAL_MEMBER = 6;

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private final List<ContactItemBean> mData = new ArrayList<>();
    private ContactAdapter mAdapter;
    private TextView mEmpty;
    private GroupInfo mGroupInfo;

    public ContactListView(Context context) {
        super(context);
        init(context);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.tuikit_contact_list, this);
        mEmpty = findViewById(R.id.contact_empty_tv);
        RecyclerView list = findViewById(R.id.contact_member_list);
        list.setLayoutManager(new CustomLinearLayoutManager(context));
        mAdapter = new ContactAdapter(mData);
        list.setAdapter(mAdapter);
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        mAdapter.setOnSelectChangedListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void setSingleSelectMode(boolean singleSelect) {
        mAdapter.setSingleSelectMode(singleSelect);
    }

    /** The group whose members data sources 5 and 6 list. */
    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    /** The rows shown (the same objects the listeners get). */
    public List<ContactItemBean> getContactData() {
        return mData;
    }

    /** Selects or clears every row. */
    public void setAllChoose(boolean choose) {
        for (ContactItemBean bean : mData) {
            bean.setSelected(choose);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void loadDataSource(int dataSource) {
        mEmpty.setText("加载中…");
        mEmpty.setVisibility(VISIBLE);
        switch (dataSource) {
            case DATA_TYPE_FRIEND:
                TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                    @Override
                    public void onError(int code, String desc) {
                        show(null);
                    }

                    @Override
                    public void onSuccess(List<TIMFriend> friends) {
                        List<ContactItemBean> list = new ArrayList<>();
                        for (TIMFriend f : friends) {
                            list.add(new ContactItemBean().covertTIMFriend(f));
                        }
                        show(list);
                    }
                });
                break;
            case DATA_TYPE_GROUP:
                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        show(null);
                    }

                    @Override
                    public void onSuccess(List<TIMGroupBaseInfo> groups) {
                        List<ContactItemBean> list = new ArrayList<>();
                        for (TIMGroupBaseInfo g : groups) {
                            list.add(new ContactItemBean().covertTIMGroupBaseInfo(g));
                        }
                        show(list);
                    }
                });
                break;
            case DATA_TYPE_GROUP_MEMBER:
            case DATA_TYPE_GROUP_NORMAL_MEMBER:
                show(members(dataSource == DATA_TYPE_GROUP_NORMAL_MEMBER));
                break;
            default:
                show(null);
                break;
        }
    }

    /**
     * Data source 6 (members who are neither owner nor admin); those whose ids are in chosenIds
     * start selected and are added to selected.
     */
    public void loadSetGroupAdminData(int dataSource, List<String> chosenIds, List<ContactItemBean> selected) {
        List<ContactItemBean> list = members(dataSource == DATA_TYPE_GROUP_NORMAL_MEMBER);
        for (ContactItemBean bean : list) {
            if (chosenIds != null && chosenIds.contains(bean.getId())) {
                bean.setSelected(true);
                if (selected != null) {
                    selected.add(bean);
                }
            }
        }
        show(list);
    }

    /** The group's members other than oneself (only plain members when normalOnly). */
    private List<ContactItemBean> members(boolean normalOnly) {
        List<ContactItemBean> list = new ArrayList<>();
        if (mGroupInfo == null || mGroupInfo.getMemberDetails() == null) {
            return list;
        }
        String self = TIMManager.getInstance().getLoginUser();
        for (GroupMemberInfo m : mGroupInfo.getMemberDetails()) {
            if (m.getAccount() == null || m.getAccount().equals(self) || (normalOnly && m.getMemberType() >= 300)) {
                continue;
            }
            list.add(new ContactItemBean().covertGroupMemberInfo(m));
        }
        return list;
    }

    private void show(List<ContactItemBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        mEmpty.setText(list == null ? "加载失败" : "暂无联系人");
        mEmpty.setVisibility(mData.isEmpty() ? VISIBLE : GONE);
        mAdapter.notifyDataSetChanged();
    }
}
