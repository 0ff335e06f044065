/*
 * Hosts the participant picker: one container that swaps between a group list, a contact list and
 * one group's members, plus a strip of chosen people and a confirm button in the title bar. The
 * fragments don't report selections by calling the activity. Instead they post
 * ChooseParticipantModel events on the default EventBus, and onMessageEvent merges those into
 * mCheckedContactList, then refreshes the button and the horizontal strip. A group tap reaches
 * onGroupItemClick by a direct call, which fills the shared GroupInfo that the members fragment
 * later reads through getGroupInfo. Confirming returns the chosen ids as a string list extra under
 * CHOOSE_PARTICIPANT_IDS with RESULT_OK.
 */
package com.tencent.liteav.meeting.xft.chooseParticipant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.meeting.xft.chooseParticipant.fragment.ContactFragment;
import com.tencent.liteav.meeting.xft.chooseParticipant.fragment.GroupFragment;
import com.tencent.liteav.meeting.xft.chooseParticipant.fragment.GroupMembersFragment;
import com.tencent.liteav.meeting.xft.chooseParticipant.model.ChooseParticipantModel;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.xft.share.adapter.MoreUserRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseParticipantActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Result extra key; its value is an ArrayList of the chosen contacts' ids in the order they
     * were selected.
     */
    public static final String CHOOSE_PARTICIPANT_IDS = "choose_participant_ids";
    private TextView mTitleTv;
    private TextView mTitleRightTv;
    private TextView chooseContactTv;
    NestedScrollView moreUserLayout;
    RecyclerView moreUserRv;
    MoreUserRvAdapter mRvAdapter;

    /**
     * Reused across group taps; each tap overwrites its id and chat name before a new members
     * fragment is built, and that fragment reads it when its view is created.
     */
    GroupInfo groupInfo;

    Fragment mGroupFragment;
    Fragment mContactFragment;
    Fragment mGroupMembersFragment;
    /**
     * Fragment on screen now; back navigation compares it by reference with the cached fragments
     * to decide where to go.
     */
    Fragment mCurrentFragment;
    /**
     * Chosen contacts, kept without duplicate ids; the strip adapter wraps this same list, so it
     * is changed in place and never replaced.
     */
    List<ContactItemBean> mCheckedContactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this activity only while it
        // exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_choose_participant);
        initView();
        initListener();
        switchFragment(getGroupFragment());
        // The list is created after the first transaction is committed, but that commit runs later
        // on the main thread, so the list exists before any fragment view can post an event.
        if (mCheckedContactList == null) {
            mCheckedContactList = new ArrayList<>();
        }
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.choose_participant_back_tv);
        mTitleRightTv = (TextView) findViewById(R.id.choose_participant_title_right_tv);
        chooseContactTv = (TextView) findViewById(R.id.choose_contact_tv);
        moreUserLayout = findViewById(R.id.choose_contacts_layout);
        moreUserRv = findViewById(R.id.choose_contacts_rv);
    }

    private void initListener() {
        mTitleTv.setOnClickListener(this);
        chooseContactTv.setOnClickListener(this);
        mTitleRightTv.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseParticipantModel model) {
        // Checking adds each contact whose id is not yet held; for example, held ids A,B plus an
        // event with B,C leave A,B,C.
        if (model.isChecked()){
            for (ContactItemBean contactItemBean : model.getContactItemBeanList()) {
                // 判断 mCheckedContactList 是否存在已选中的人
                boolean isContain = false;
                for (ContactItemBean checkedContactItemBean : mCheckedContactList) {
                    if (checkedContactItemBean.getId().equals(contactItemBean.getId())){
                        isContain = true;
                    }
                }
                if (!isContain){
                    mCheckedContactList.add(contactItemBean);
                }
            }
        }else {
            // Unchecking uses List.remove, which drops the first element equal to each bean as
            // ContactItemBean defines equality.
            for (ContactItemBean contactItemBean : model.getContactItemBeanList()) {
                mCheckedContactList.remove(contactItemBean);
            }
        }
        setSureBtnState();
    }

    /**
     * With a selection the title button shows the count, so three chosen give the label ending in
     * （3）, and it is enabled. With none it is disabled and the strip turns INVISIBLE, which keeps
     * its space in the layout.
     */
    private void setSureBtnState() {
        if (mCheckedContactList.size() > 0){
            mTitleRightTv.setText("确定（" + mCheckedContactList.size() + "）");
            mTitleRightTv.setEnabled(true);
            moreUserLayout.setVisibility(View.VISIBLE);
        }else {
            mTitleRightTv.setText("确定");
            mTitleRightTv.setEnabled(false);
            moreUserLayout.setVisibility(View.INVISIBLE);
        }
        initChooseContactsRv();
    }

    /**
     * Builds the adapter and horizontal layout only on first use, then just notifies, since the
     * adapter holds mCheckedContactList itself.
     */
    private void initChooseContactsRv() {
        if (mRvAdapter == null){
            mRvAdapter = new MoreUserRvAdapter(this, mCheckedContactList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            moreUserRv.setLayoutManager(layoutManager);
            moreUserRv.setAdapter(mRvAdapter);
        }
        mRvAdapter.notifyDataSetChanged();
    }

    private Fragment getGroupFragment() {
        if (mGroupFragment == null) {
            mGroupFragment = new GroupFragment();
        }
        return mGroupFragment;
    }

    private Fragment getContactFragment() {
        if (mContactFragment == null) {
            mContactFragment = new ContactFragment();
        }
        return mContactFragment;
    }

    /**
     * Always returns a new fragment, filling groupInfo first because the new fragment pulls it
     * from the activity when its view is built.
     */
    private Fragment getGroupMembersFragment(ContactItemBean groupContactItemBean) {
        if (groupInfo == null) {
            groupInfo = new GroupInfo();
        }
        groupInfo.setId(groupContactItemBean.getId());
        groupInfo.setChatName(groupContactItemBean.getRemark());
        mGroupMembersFragment = new GroupMembersFragment();

        return mGroupMembersFragment;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Hides the current fragment if there is one, then shows the target if it is already added or
     * adds it to the container if not. mCurrentFragment is set before the commit so the next call
     * sees it. Because state loss is allowed, a switch made after the activity saved its state may
     * not be restored.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            if (mCurrentFragment == null) {
                ft.show(fragment);
            } else {
                ft.hide(mCurrentFragment).show(fragment);
            }
        } else {
            if (mCurrentFragment == null) {
                ft.add(R.id.choose_participant_container_layout, fragment);
            } else {
                ft.hide(mCurrentFragment).add(R.id.choose_participant_container_layout, fragment);
            }
        }
        mCurrentFragment = fragment;
        ft.commitAllowingStateLoss();
    }

    /**
     * Called by GroupFragment on a group tap; hides the contacts entry while members are shown.
     */
    public void onGroupItemClick(ContactItemBean groupContactItemBean) {
        chooseContactTv.setVisibility(View.GONE);
        switchFragment(getGroupMembersFragment(groupContactItemBean));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.choose_contact_tv) {
            chooseContactTv.setVisibility(View.GONE);
            switchFragment(getContactFragment());
        } else if (view.getId() == R.id.choose_participant_back_tv) {
            chooseContactTv.setVisibility(View.VISIBLE);
            onBackClickToFragment();
        } else if (view.getId() == R.id.choose_participant_title_right_tv) {
            // Only ids travel back, in selection order, inside the result intent.
            Intent intent = new Intent();
            ArrayList<String> list = new ArrayList<>();
            for (ContactItemBean contactItemBean : mCheckedContactList) {
                list.add(contactItemBean.getId());
            }
            intent.putStringArrayListExtra(CHOOSE_PARTICIPANT_IDS, list);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * System back uses the same fragment-level navigation as the title back button, so back from
     * the group list finishes the activity.
     */
    @Override
    public void onBackPressed() {
        onBackClickToFragment();
    }

    /**
     * Contacts and group members both lead back to the group list, and any other current fragment,
     * which can only be the group list, finishes the activity. With no current fragment nothing
     * happens.
     */
    private void onBackClickToFragment() {
        if (mCurrentFragment == null) {
            return;
        }
        chooseContactTv.setVisibility(View.VISIBLE);
        if (mCurrentFragment == mContactFragment) {
            switchFragment(getGroupFragment());
        } else if (mCurrentFragment == mGroupMembersFragment) {
            switchFragment(getGroupFragment());
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
