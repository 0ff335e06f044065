/*
 * Shows the group list for the participant picker and turns a tap on a group into a call to the
 * hosting ChooseParticipantActivity, which then opens that group's members. It posts no selection
 * events itself.
 */
package com.tencent.liteav.meeting.xft.chooseParticipant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.liteav.meeting.xft.chooseParticipant.activity.ChooseParticipantActivity;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public class GroupFragment extends Fragment {
    View mRootView;
    ContactListView mContactListView;
    ChooseParticipantActivity mActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_choose_group, null);
        initView();
        initData();
        initListener();
        return mRootView;
    }

    private void initView(){
        mContactListView = (ContactListView) mRootView.findViewById(R.id.choose_participant_group_listview);
    }

    private void initData(){
        mContactListView.loadDataSource(3);
    }

    private void initListener(){
        mContactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // Taps do nothing when the host is not a ChooseParticipantActivity, since
                // mActivity is set only in onAttach.
                if (mActivity != null){
                    mActivity.onGroupItemClick(contact);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseParticipantActivity){
            mActivity = (ChooseParticipantActivity) context;
        }
    }
}
