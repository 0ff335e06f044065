/*
 * Lets the user pick several friends as share targets, either from the full friend list or from a
 * text search over that list. The list view and the search result adapter both feed the same
 * add/remove logic into mCheckedContactList, the one shared selection. setSureBtnState then
 * updates the confirm label, its enabled state and the horizontal strip of chosen contacts.
 * Confirm turns the selection into non-group ShareToModel entries, posts them as one
 * ShareMessageBaseModel on EventBus and closes with RESULT_OK. The choose-one-group entry opens
 * ShareMessageChooseOneGroupActivity; when that returns RESULT_OK, this screen also finishes with
 * RESULT_OK, so the screens below it can close in turn.
 */
package com.tencent.qcloud.tim.uikit.xft.share.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactAdapter;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.message.ShareMessageBaseModel;
import com.tencent.qcloud.tim.uikit.modules.message.ShareToModel;
import com.tencent.qcloud.tim.uikit.xft.share.adapter.MoreUserRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareMessageCreateNewChatActivity extends BaseActvity implements View.OnClickListener {

    TextView mBackTv;
    TextView mTitleRightTv;
    TextView mChooseOneGroupTv;
    ContactListView mContactListView;
    MoreUserRvAdapter mRvAdapter;
    NestedScrollView moreUserLayout;
    RecyclerView moreUserRv;
    EditText mSearchEt;
    LinearLayout mSearchResultLayout;
    TextView mSearchTitleTv;
    TextView mSearchEmptyTv;
    RecyclerView mSearchResultRv;
    ContactAdapter mSearchResultAdapter;
    /**
     * The selection shared by the list view, the search results and MoreUserRvAdapter. The adapter
     * receives this same list object, so it shows changes after notifyDataSetChanged.
     */
    List<ContactItemBean> mCheckedContactList;
    /**
     * Created on the first search and then cleared and refilled in place, because the search
     * adapter keeps a reference to this exact list.
     */
    List<ContactItemBean> mSearchContactList;
    /**
     * Request code for the group picker; onActivityResult checks only this code.
     */
    private static final int SEARCH_REQUEST_CODE = 0x101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_message_create_new_chat);
        initView();
        // initData creates mCheckedContactList, which every selection callback wired in
        // initListener reads.
        initData();
        initListener();
    }

    private void initView() {
        mBackTv = findViewById(R.id.share_message_home_back_tv);
        mTitleRightTv = findViewById(R.id.share_message_home_title_right_tv);
        mChooseOneGroupTv = findViewById(R.id.choose_one_group_tv);
        mSearchEt = findViewById(R.id.create_new_chat_et);
        mContactListView = findViewById(R.id.contact_listview);
        moreUserLayout = findViewById(R.id.choose_contacts_layout);
        moreUserRv = findViewById(R.id.choose_contacts_rv);
        mSearchResultLayout = findViewById(R.id.create_new_chat_search_layout);
        mSearchEmptyTv = findViewById(R.id.search_contact_empty_tv);
        mSearchTitleTv = findViewById(R.id.create_new_chat_search_contacts_title);
        mSearchResultRv = findViewById(R.id.create_new_chat_search_rv);
    }

    private void initListener() {
        mBackTv.setOnClickListener(this);
        mTitleRightTv.setOnClickListener(this);
        mChooseOneGroupTv.setOnClickListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the search panel and also empties the checked list.
                if (TextUtils.isEmpty(s.toString())) {
                    mSearchResultLayout.setVisibility(View.GONE);
                    mCheckedContactList.clear();
                } else {
                    mSearchResultLayout.setVisibility(View.VISIBLE);
                    // The empty-result hint is filled with the current query, though it only
                    // becomes visible when getSearchData finds no match.
                    mSearchEmptyTv.setText(String.format(getResources().getString(R.string.search_contact_empty), s.toString()));
                    getSearchData(s.toString());
                }
            }
        });
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contactItemBean, boolean checked) {
                if (checked) {
                    // The contains check keeps a contact from being added twice, for example when
                    // it is checked once in the friend list and again in the search results.
                    if (!mCheckedContactList.contains(contactItemBean)) {
                        mCheckedContactList.add(contactItemBean);
                    }
                } else {
                    mCheckedContactList.remove(contactItemBean);
                }
                setSureBtnState();
            }
        });
    }

    /**
     * With 2 contacts checked, the title reads "确定（2）" and is enabled, and the chosen strip
     * replaces the search field. With 0 checked, the title shows the plain label and is disabled,
     * and the search field comes back. INVISIBLE keeps each view's space, so the two views swap in
     * the same place.
     */
    private void setSureBtnState() {
        if (mCheckedContactList.size() > 0) {
            mTitleRightTv.setText("确定（" + mCheckedContactList.size() + "）");
            mTitleRightTv.setEnabled(true);
            moreUserLayout.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.INVISIBLE);
            initChooseContactsRv();
        } else {
            mTitleRightTv.setText("确定");
            mTitleRightTv.setEnabled(false);
            mSearchEt.setVisibility(View.VISIBLE);
            moreUserLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The adapter and horizontal layout manager are created once over mCheckedContactList; later
     * calls only refresh the adapter.
     */
    private void initChooseContactsRv() {
        if (mRvAdapter == null) {
            mRvAdapter = new MoreUserRvAdapter(this, mCheckedContactList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            moreUserRv.setLayoutManager(linearLayoutManager);
            moreUserRv.setAdapter(mRvAdapter);
        }
        mRvAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mCheckedContactList = new ArrayList<>();
        // 1: friend list data source
        mContactListView.loadDataSource(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_message_home_back_tv) {
            finish();
        } else if (v.getId() == R.id.share_message_home_title_right_tv) {
            ShareMessageBaseModel shareMessageBaseModel = new ShareMessageBaseModel();
            List<ShareToModel> list = new ArrayList<>();
            // Each checked contact becomes a non-group target named by its nickname only. The
            // group picker, by contrast, prefers the remark.
            for (ContactItemBean contact : mCheckedContactList) {
                ShareToModel model = new ShareToModel();
                model.setId(contact.getId());
                model.setFaceUrl(contact.getAvatarurl());
                model.setGroup(false);
                model.setName(contact.getNickname());
                list.add(model);
            }
            shareMessageBaseModel.setmUserList(list);
            EventBus.getDefault().post(shareMessageBaseModel);
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.choose_one_group_tv) {
            startActivityForResult(new Intent(this, ShareMessageChooseOneGroupActivity.class), SEARCH_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful group pick closes this screen. A cancel leaves the current selection
        // in place.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Matches contacts whose nickname or remark contains the filter as a case-sensitive substring
     * (String.contains). For example, filter "an" matches nickname "Dan" but not "AN". Matched
     * beans are the same objects the list view holds, and each is tagged with the filter through
     * setSearchResultName.
     */
    private void getSearchData(String filter) {
        if (mSearchContactList == null) {
            mSearchContactList = new ArrayList<>();
        }
        mSearchContactList.clear();
        List<ContactItemBean> allData = mContactListView.getContactData();
        for (ContactItemBean bean : allData) {
            if (bean.getNickname().contains(filter) ||
                    bean.getRemark().contains(filter)) {
                bean.setSearchResultName(filter);
                mSearchContactList.add(bean);
            }
        }
        // No matches shows the empty hint and hides the results title; any match does the reverse.
        if (mSearchContactList.size() == 0) {
            mSearchEmptyTv.setVisibility(View.VISIBLE);
            mSearchTitleTv.setVisibility(View.GONE);
        } else {
            mSearchEmptyTv.setVisibility(View.GONE);
            mSearchTitleTv.setVisibility(View.VISIBLE);
        }
        setSearchResultAdapter();
    }

    /**
     * The adapter is built on the first search over mSearchContactList; later searches refill that
     * list and only call notify.
     */
    private void setSearchResultAdapter() {
        if (mSearchResultAdapter == null) {
            CustomLinearLayoutManager mLinearLayoutManager = new CustomLinearLayoutManager(this);
            mSearchResultRv.setLayoutManager(mLinearLayoutManager);
            mSearchResultAdapter = new ContactAdapter(mSearchContactList);
            mSearchResultRv.setAdapter(mSearchResultAdapter);
            // This listener applies the same add/remove-then-refresh rule as the friend list
            // listener, so both sources keep one consistent selection.
            mSearchResultAdapter.setOnSelectChangedListener(new ContactListView.OnSelectChangedListener() {
                @Override
                public void onSelectChanged(ContactItemBean contactItemBean, boolean checked) {
                    if (checked) {
                        if (!mCheckedContactList.contains(contactItemBean)) {
                            mCheckedContactList.add(contactItemBean);
                        }
                    } else {
                        mCheckedContactList.remove(contactItemBean);
                    }
                    setSureBtnState();
                }
            });
        }
        mSearchResultAdapter.notifyDataSetChanged();
    }
}
