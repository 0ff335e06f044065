/*
 * Shows the contact list with a search box for the participant picker. Each checkbox change, in
 * the full list or in the search results, is wrapped as a one-contact ChooseParticipantModel and
 * posted on the default EventBus. There the hosting picker activity gathers selections, and this
 * fragment keeps no selection of its own. Search filters the contact data the list view already
 * holds, locally and on every keystroke, so it covers only contacts that list has loaded.
 */
package com.tencent.liteav.meeting.xft.chooseParticipant.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.meeting.xft.chooseParticipant.model.ChooseParticipantModel;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactAdapter;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactFragment extends Fragment{

    View mRootView;
    ContactListView mContactListView;
    EditText mSearchEt;
    ImageView mSearchDeleteIv;
    LinearLayout mSearchResultLayout;
    RecyclerView mSearchResultRv;
    TextView mSearchEmptyTv;
    TextView mSearchTitleTv;
    ContactAdapter mSearchResultAdapter;
    /**
     * Current search matches; cleared and refilled in place on each search because the result
     * adapter keeps this same list.
     */
    List<ContactItemBean> mSearchContactList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs first because the data load and the listeners both use the views it finds.
        mRootView = inflater.inflate(R.layout.fragment_choose_contact, null);
        initView();
        initData();
        initListener();
        return mRootView;
    }

    private void initView(){
        mContactListView = (ContactListView) mRootView.findViewById(R.id.choose_participant_group_listview);
        mSearchEt = (EditText) mRootView.findViewById(R.id.create_new_chat_et);
        mSearchDeleteIv = (ImageView) mRootView.findViewById(R.id.contact_search_delete_iv);
        mSearchResultLayout = (LinearLayout) mRootView.findViewById(R.id.create_new_chat_search_layout);
        mSearchEmptyTv = (TextView) mRootView.findViewById(R.id.search_contact_empty_tv);
        mSearchTitleTv = (TextView) mRootView.findViewById(R.id.create_new_chat_search_contacts_title);
        mSearchResultRv = (RecyclerView) mRootView.findViewById(R.id.create_new_chat_search_rv);
    }

    private void initData(){
        mContactListView.loadDataSource(1);
    }

    private void initListener(){
        // Forwards each check change as an event that holds just that contact.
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

        // Only afterTextChanged acts; the other two callbacks exist because TextWatcher requires
        // them.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the clear icon and the result panel. Any other text shows both,
                // puts the query into the empty-result message and reruns the search.
                if (TextUtils.isEmpty(editable.toString())){
                    mSearchDeleteIv.setVisibility(View.INVISIBLE);
                    mSearchResultLayout.setVisibility(View.GONE);
                }else {
                    mSearchDeleteIv.setVisibility(View.VISIBLE);
                    mSearchResultLayout.setVisibility(View.VISIBLE);
                    mSearchEmptyTv.setText(String.format(getResources().getString(R.string.search_contact_empty), editable.toString()));
                    getSearchData(editable.toString());
                }
            }
        });

        mSearchDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged with an empty string, which hides the
                // results.
                mSearchEt.setText("");
            }
        });

    }

    /**
     * Matches by case-sensitive substring on nickname or remark; for example, the query "an"
     * matches nickname "Jane", while "JANE" matches only if its remark holds "an". Each match gets
     * the query stored as its search result name. Zero matches show the empty message in place of
     * the result title.
     */
    private void getSearchData(String searchName){
        if (mSearchContactList == null){
            mSearchContactList = new ArrayList<>();
        }
        mSearchContactList.clear();
        List<ContactItemBean> contactItemBeans = mContactListView.getContactData();
        for (int i = 0; i < contactItemBeans.size(); i++) {
            ContactItemBean contact = contactItemBeans.get(i);
            if (contact.getNickname().contains(searchName) || contact.getRemark().contains(searchName)) {
                contact.setSearchResultName(searchName);
                mSearchContactList.add(contact);
            }
        }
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
     * Creates the layout manager, the adapter and its listener only on the first search; later
     * searches just notify, because mSearchContactList is refilled in place.
     */
    private void setSearchResultAdapter(){
        if (mSearchResultAdapter == null){
            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getActivity());
            mSearchResultRv.setLayoutManager(manager);
            mSearchResultAdapter = new ContactAdapter(mSearchContactList);
            mSearchResultRv.setAdapter(mSearchResultAdapter);
            // Checks in the search results post the same single-contact events as the main list.
            mSearchResultAdapter.setOnSelectChangedListener(new ContactListView.OnSelectChangedListener() {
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
        }
        mSearchResultAdapter.notifyDataSetChanged();
    }
}
