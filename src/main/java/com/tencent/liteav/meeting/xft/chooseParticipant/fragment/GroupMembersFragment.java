/*
 * Lists one group's members for selection and offers a choose-all toggle. The group id comes from
 * the host activity's shared GroupInfo. The fragment loads the group through GroupInfoProvider,
 * fetches every member's user profile through TIMFriendshipManager, copies face URL and nickname
 * onto the member details, and only then hands the group to the list view on the UI thread. Single
 * check changes and choose-all toggles go out on the default EventBus as ChooseParticipantModel
 * events for the activity to merge.
 */
package com.tencent.liteav.meeting.xft.chooseParticipant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.meeting.xft.chooseParticipant.activity.ChooseParticipantActivity;
import com.tencent.liteav.meeting.xft.chooseParticipant.model.ChooseParticipantModel;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMembersFragment extends Fragment {

    public static final String GROUP_INFO = "group_info";
    View mRootView;
    ContactListView mContactListView;
    ChooseParticipantActivity mActivity;
    GroupInfo groupInfo;
    TextView mChooseAllTv;
    /**
     * Choose-all state; it starts false, so the first tap selects everyone.
     */
    boolean isChooseAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_choose_group_members, null);
        initView();
        initListener();
        // onAttach has already run, so mActivity is set unless the host is some other activity, in
        // which case no data is loaded.
        if (mActivity != null){
            initData();
        }
        return mRootView;
    }

    private void initView() {
        mContactListView = (ContactListView) mRootView.findViewById(R.id.choose_participant_group_listview);
        mChooseAllTv = (TextView) mRootView.findViewById(R.id.group_members_all_choose_tv);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseParticipantActivity) {
            mActivity = (ChooseParticipantActivity) context;
        }
    }

    private void initData() {
        // This is the activity's own GroupInfo object, and setMemberDetails later writes into it.
        groupInfo = mActivity.getGroupInfo();
        if (groupInfo != null) {
            loadGroupDetailInfo();
        }
    }

    /**
     * First of two asynchronous steps: the loaded group supplies the member list. On error nothing
     * further happens.
     */
    private void loadGroupDetailInfo() {
        GroupInfoProvider groupInfoProvider = new GroupInfoProvider();
        groupInfoProvider.loadGroupInfo(groupInfo.getId(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                GroupInfo group = (GroupInfo) data;
                getGroupMemberDetailInfo(group);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * Collects the member accounts, stores the member details on the shared groupInfo, then
     * requests those users' profiles. A profile error, a null list or an empty list stops here,
     * and the list view is not loaded.
     */
    private void getGroupMemberDetailInfo(GroupInfo info) {
        ArrayList<String> ids = new ArrayList<>();
        final List<GroupMemberInfo> membersInfo = info.getMemberDetails();
        groupInfo.setMemberDetails(membersInfo);
        for (GroupMemberInfo groupMemberInfo : membersInfo) {
            ids.add(groupMemberInfo.getAccount());
        }

        ContactItemBean contact = new ContactItemBean();
        contact.setFriend(false);

        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (timUserProfiles == null) {
                    return;
                }
                if (timUserProfiles.size() == 0) {
                    return;
                }
                // Pairs profiles with members where identifier equals account, at profiles times
                // members comparisons; a member with no returned profile keeps its details
                // unchanged.
                for (TIMUserProfile res : timUserProfiles) {
                    for (GroupMemberInfo details : membersInfo) {
                        if (res.getIdentifier().equals(details.getAccount())) {
                            details.setIconUrl(res.getFaceUrl());
                            details.setName(res.getNickName());
                        }
                    }
                }
                // The SDK callback thread is not assumed to be the main one, so the list is filled
                // on the UI thread, with setGroupInfo before loadDataSource so the list has the
                // group when it loads.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mContactListView.setGroupInfo(groupInfo);
                        mContactListView.loadDataSource(5);
                    }
                });
            }
        });
    }

    private void initListener() {
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contactItemBean, boolean isChecked) {
                ChooseParticipantModel chooseParticipantModel = new ChooseParticipantModel();
                chooseParticipantModel.setChecked(isChecked);
                List<ContactItemBean> contactItemBeanList = new ArrayList<>();
                contactItemBeanList.add(contactItemBean);
                chooseParticipantModel.setContactItemBeanList(contactItemBeanList);
                EventBus.getDefault().post(chooseParticipantModel);
            }
        });
        mChooseAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the state and its label, checks or unchecks every row, and posts
                // one event carrying the list view's whole contact data. For example, with four
                // members of whom one was already chosen, the activity's selection grows by three,
                // because it skips ids it already holds.
                isChooseAll = !isChooseAll;
                if (isChooseAll) {
                    mChooseAllTv.setText(getResources().getString(R.string.cancel));
                } else {
                    mChooseAllTv.setText(getResources().getString(R.string.choose_all));
                }
                mContactListView.setAllChoose(isChooseAll);
                ChooseParticipantModel chooseParticipantModel = new ChooseParticipantModel();
                chooseParticipantModel.setChecked(isChooseAll);
                List<ContactItemBean> contactItemBeans = mContactListView.getContactData();
                chooseParticipantModel.setContactItemBeanList(contactItemBeans);
                EventBus.getDefault().post(chooseParticipantModel);
            }
        });
    }
}
