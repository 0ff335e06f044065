/*
 * Runs a live search over the user's friends and groups as text is typed into the search field,
 * and shows the hits in two lists. Each non-empty edit stores the keyword in mSearchData and
 * starts two searches. Friends are read locally on a worker thread, fetched from the server if
 * none are found, and filtered on the UI thread. Groups are matched by group name or, failing
 * that, by member nickname through chained member and profile lookups; mGroupSearchSeq makes late
 * callbacks from an older group load drop their results. Tapping a hit either opens a chat or
 * posts a share event and finishes, depending on the mode passed in the starting intent.
 */
package com.tencent.qcloud.tim.uikit.xft.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.ShareMessageBaseModel;
import com.tencent.qcloud.tim.uikit.modules.message.ShareToModel;
import com.tencent.qcloud.tim.uikit.modules.search.SearchItemBean;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.qcloud.tim.uikit.xft.search.adapter.ImSearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each result list shows a header row, at most three hits, and a footer row that opens
 * ImCommonSearchMoreActivity with the full list.
 */
public class ImCommonSearchActivity extends BaseActvity implements View.OnClickListener {

    private static final String TAG = ImCommonSearchActivity.class.getSimpleName();
    /**
     * Values of the SEARCH_MODEL extra. NORMAL opens a chat on tap, and SHARE posts a
     * ShareMessageBaseModel and returns RESULT_OK.
     */
    public static final int SEARCH_MODEL_NORMAL = 1;
    public static final int SEARCH_MODEL_SHARE = 2;
    public static final String SEARCH_MODEL = "search_model";


    /**
     * Identifies the "more" screen's result in onActivityResult.
     */
    private static final int START_MORE_REQUEST_CODE = 0x102;

    /**
     * Full, unhighlighted-order hit lists that are rebuilt on each search. They stay null until
     * the first search of their kind, and only the first three items of each reach the adapters.
     */
    ArrayList<SearchItemBean> mContactList;
    ArrayList<SearchItemBean> mGroupChatList;


    private EditText mSearchEt;
    RecyclerView contactRv;
    RecyclerView groupChatRv;
    RecyclerView chatHistoryRv;
    TextView noDataTv;
    ImageView mBackIv;
    TextView mCancelTv;
    ImSearchResultAdapter mContactAdapter;
    ImSearchResultAdapter mChatHistoryAdapter;
    ImSearchResultAdapter mGroupChatAdapter;
    /**
     * Read once from the intent in initData, and read again on every item click and passed on to
     * the "more" screen.
     */
    private int mSearchModel;
    /**
     * Current keyword, used for matching, highlighting and the "more" screen. Clearing the field
     * does not reset it.
     */
    String mSearchData;
    /**
     * Incremented on every successful group-list load. getGroupMembers captures it so that profile
     * callbacks can tell whether they belong to the newest load.
     */
    private int mGroupSearchSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_common_search_activity);
        mSearchEt = findViewById(R.id.im_search_et);
        contactRv = findViewById(R.id.im_search_result_contact_rv);
        groupChatRv = findViewById(R.id.im_search_result_group_chat_rv);
        chatHistoryRv = findViewById(R.id.im_search_result_chat_history_rv);
        noDataTv = findViewById(R.id.im_search_no_data_tv);
        mBackIv = findViewById(R.id.im_common_search_back_tv);
        mCancelTv = findViewById(R.id.im_common_search_cancel_tv);


        mBackIv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        // Only afterTextChanged acts, so every edit, including a one-character edit, restarts both
        // searches.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text blanks both lists and starts no search, so the keyword from the
                // previous search stays in mSearchData.
                if(TextUtils.isEmpty(s.toString())){
                    if (mContactAdapter != null){
                        mContactAdapter.setDataSource(null);
                    }

                    if (mGroupChatAdapter != null){
                        mGroupChatAdapter.setDataSource(null);
                    }
                    return;
                }
                // The keyword must be stored before either load runs, because both read
                // mSearchData in their callbacks rather than taking it as an argument.
                mSearchData = s.toString();
                loadFriendListDataAsync();
                loadGroupListData();

            }
        });


        initData();
    }

    private void initData() {
        // If the intent has no mode extra, normal mode is used.
        mSearchModel = getIntent().getIntExtra(SEARCH_MODEL, SEARCH_MODEL_NORMAL);
    }


    /**
     * Builds the adapter, layout manager and click handling on the first call only, then rebuilds
     * the displayed rows from mContactList on every call. The caller must ensure mContactList is
     * non-null.
     */
    private void initContactRv() {

        if(mContactAdapter == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            contactRv.setLayoutManager(layoutManager);
            mContactAdapter = new ImSearchResultAdapter(this);
            contactRv.setAdapter(mContactAdapter);
            mContactAdapter.setOnItemClickListener(new ImSearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, SearchItemBean bean) {
                    switch (mSearchModel){
                        case SEARCH_MODEL_NORMAL:
                            startChatActivity(bean);
                            break;
                        case SEARCH_MODEL_SHARE:
                            ShareToModel shareToModel = new ShareToModel();
                            shareToModel.setId(bean.getId());
                            shareToModel.setFaceUrl(bean.getAvatarurl());
                            shareToModel.setGroup(bean.isGroup());
                            // The display name prefers the unhighlighted remark and falls back to
                            // the unhighlighted nickname, so no font markup reaches the share
                            // target.
                            shareToModel.setName(TextUtils.isEmpty(bean.getOldRemark()) ? bean.getOldNickname(): bean.getOldRemark());
                            ShareMessageBaseModel baseModel = new ShareMessageBaseModel();
                            List<ShareToModel> mShareToList = new ArrayList<>();
                            mShareToList.add(shareToModel);
                            baseModel.setmUserList(mShareToList);
                            // The share target is delivered through EventBus rather than the
                            // activity result, and the result only carries RESULT_OK.
                            EventBus.getDefault().post(baseModel);
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                            default:
                    }
                }

                @Override
                public void onFooterClick(SearchItemBean bean) {

                    // Footer type 1 tells the "more" screen these are contacts, and type 2 is used
                    // for groups.
                    startSearchMoreActivity(1, mContactList);
                }
            });
        }

        // The header row carries only a data type. For example, 5 hits give header, hits 0 to 2,
        // and footer, which is 5 rows in total. Exactly 3 hits give header plus 3 rows, with no
        // footer.
        List<SearchItemBean> mShowList = new ArrayList<>();
        SearchItemBean headItem = new SearchItemBean();
        headItem.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.CONTACT);
        mShowList.add(headItem);
        if(mContactList.size() > 3 ){
            mShowList.addAll(mContactList.subList(0, 3));
            SearchItemBean footItem = new SearchItemBean();
            footItem.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.CONTACT);
            mShowList.add(footItem);
        }else{
            mShowList.addAll(mContactList);
        }
        mContactAdapter.setDataSource(mShowList);
    }



    /**
     * Same construction as initContactRv but over mGroupChatList. Callers only reach it when that
     * list is non-empty.
     */
    private void initGroupChatRv() {

        if(mGroupChatAdapter == null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            groupChatRv.setLayoutManager(layoutManager);
            mGroupChatAdapter = new ImSearchResultAdapter(this);
            groupChatRv.setAdapter(mGroupChatAdapter);
            mGroupChatAdapter.setOnItemClickListener(new ImSearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, SearchItemBean bean) {
                    switch (mSearchModel){
                        case SEARCH_MODEL_NORMAL:
                            startChatActivity(bean);
                            break;
                        case SEARCH_MODEL_SHARE:
                            ShareToModel shareToModel = new ShareToModel();
                            shareToModel.setId(bean.getId());
                            shareToModel.setFaceUrl(bean.getAvatarurl());
                            shareToModel.setGroup(bean.isGroup());
                            shareToModel.setName(TextUtils.isEmpty(bean.getOldRemark()) ? bean.getOldNickname(): bean.getOldRemark());
                            ShareMessageBaseModel baseModel = new ShareMessageBaseModel();
                            List<ShareToModel> mShareToList = new ArrayList<>();
                            mShareToList.add(shareToModel);
                            baseModel.setmUserList(mShareToList);
                            EventBus.getDefault().post(baseModel);
                            setResult(Activity.RESULT_OK);
                            finish();
                            default:
                    }
                }

                @Override
                public void onFooterClick(SearchItemBean bean) {
                    startSearchMoreActivity(2, mGroupChatList);
                }
            });
        }

        List<SearchItemBean> mShowList = new ArrayList<>();
        SearchItemBean headItem = new SearchItemBean();
        headItem.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT);
        mShowList.add(headItem);
        if(mGroupChatList.size() >3 ){
            mShowList.addAll(mGroupChatList.subList(0, 3));
            SearchItemBean footItem = new SearchItemBean();
            footItem.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT);
            mShowList.add(footItem);
        }else{
            mShowList.addAll(mGroupChatList);
        }
        mGroupChatAdapter.setDataSource(mShowList);

    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after the activity finishes, using the search field's window
        // token. Every exit path goes through here, including taps on a hit in share mode.
        SoftKeyBoardUtil.hideKeyBoard(mSearchEt.getWindowToken());
    }

    @Override
    public void onClick(View v) {
        // The back icon and the cancel text behave the same way.
        if (v.getId() == R.id.im_common_search_back_tv || v.getId() == R.id.im_common_search_cancel_tv) {
            finish();
        }
    }



    /**
     * Passes the keyword, the full hit list as parcelables and the current mode, so the next
     * screen can show every hit and act on a tap in the same way.
     */
    private void startSearchMoreActivity(int searchType, ArrayList<SearchItemBean> dataList){

        Intent intent = new Intent(this, ImCommonSearchMoreActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_data", mSearchData);
        intent.putParcelableArrayListExtra("search_list", dataList);
        intent.putExtra(SEARCH_MODEL, mSearchModel);
        startActivityForResult(intent, START_MORE_REQUEST_CODE);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_MORE_REQUEST_CODE:
                // RESULT_OK from the "more" screen is passed up to this screen's caller and this
                // screen closes. Any other result leaves the search open.
                if(resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                break;
        }
    }

    /**
     * Chat type follows isGroup, giving a Group conversation for group hits and C2C otherwise. The
     * name uses the unhighlighted remark first and the nickname second.
     */
    private void startChatActivity(SearchItemBean searchItemBean) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(searchItemBean.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(searchItemBean.getId());
        chatInfo.setChatName(TextUtils.isEmpty(searchItemBean.getOldRemark()) ? searchItemBean.getOldNickname(): searchItemBean.getOldRemark());

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // The chat is started as a new task, and this search screen stays open behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Wraps every occurrence of the current keyword in a coloured font tag for HTML display. For
     * example, "Alice" with keyword "li" becomes "A<font color='#00a8ff'>li</font>ce". An empty or
     * null value gives "".
     */
    private String parseSearchStr(String value) {

        if(TextUtils.isEmpty(value)){
            return "";
        }
        String low = "<font color='#00a8ff'>";
        String top = "</font>";
        return value.replace(mSearchData, low+mSearchData+top);
    }

    /**
     * Fetches the joined groups and decides, group by group, whether to match on the group name
     * here or on member nicknames through getGroupMembers. Failure of the list fetch only logs, so
     * the previous group results stay on screen.
     */
    private void loadGroupListData() {

        TUIKitLog.i(TAG, "loadGroupListData");
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> list) {
                TUIKitLog.i(TAG, "getGroupList success: " + list.size());
                if (list.size() == 0) {
                    TUIKitLog.i(TAG, "getGroupList success but no data");
                }

                // The list is cleared before the counter is bumped and new hits are added. Member
                // lookups already in flight for the previous keyword then fail the sequence check
                // and add nothing.
                if(mGroupChatList == null){
                    mGroupChatList = new ArrayList<>();
                }
                mGroupChatList.clear();
                mGroupSearchSeq++;
                for(int i = 0; i < list.size(); i++){
                    TIMGroupBaseInfo bean = list.get(i);


                    //判断群名称是否包含搜索关键字
                    if(bean.getGroupName().contains(mSearchData)){
                        SearchItemBean searchItemBean = new SearchItemBean();
                        searchItemBean.setId(bean.getGroupId());
                        searchItemBean.setOldNickname(bean.getGroupName());
                        searchItemBean.setNickname(parseSearchStr(bean.getGroupName()));
                        searchItemBean.setGroup(true);
                        searchItemBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT);
                        mGroupChatList.add(searchItemBean);

                        // A name match draws the list only when it is the last group. Earlier name
                        // matches become visible when a later member match or the last group's
                        // lookup triggers showGroupChatList.
                        if(i == list.size() -1){
                            showGroupChatList();
                        }
                    }else{
                        // The group's index and the list size are passed so that only the
                        // callbacks for the last group force a redraw when nothing matched.
                        getGroupMembers(bean, i, list.size());
                    }


                }
            }
        });
    }


    /** Shows the group hits, or an empty group list when there are none. */
    private void showGroupChatList() {
        if(mGroupChatList.size() > 0){
            initGroupChatRv();
        }else{
            if (mGroupChatAdapter != null){
                mGroupChatAdapter.setDataSource(null);
            }
        }
    }

    /**
     * Loads a group's members, then their profiles, and adds one group hit if any member nickname
     * contains the keyword. firstGroupIndex is the group's position in the loaded list and
     * defaultGroupSize is that list's length.
     */
    private void getGroupMembers(TIMGroupBaseInfo baseInfo, int firstGroupIndex, int defaultGroupSize) {
        final int seq = mGroupSearchSeq;

        TIMGroupManager.getInstance().getGroupMembers(baseInfo.getGroupId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                TUIKitLog.e(TAG, "loadGroupMembers failed, code: " + i + "|desc: " + s);
                // A failed lookup redraws only when it is for the last group and still belongs to
                // the newest load, so a result that ends with errors still gets shown.
                if (seq == mGroupSearchSeq && firstGroupIndex == defaultGroupSize - 1) {
                    showGroupChatList();
                }
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {


                // The profile request needs user IDs, so member infos are reduced to getUser
                // values in member order.
                List<String> userIds = new ArrayList<>();
                for (int i = 0; i < timGroupMemberInfos.size(); ++i) {
                    userIds.add(timGroupMemberInfos.get(i).getUser());
                }
                TIMFriendshipManager.getInstance().getUsersProfile(userIds, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        if (seq == mGroupSearchSeq && firstGroupIndex == defaultGroupSize - 1) {
                            showGroupChatList();
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // Profiles that arrive after a newer group load are dropped without
                        // touching mGroupChatList.
                        if (seq != mGroupSearchSeq) {
                            return;
                        }
                        // An empty or null profile list returns before the redraw check below,
                        // even for the last group.
                        if (null == timUserProfiles || timUserProfiles.size() == 0) {
                            return;
                        }

                        // One bean is shared by all matching members of this group, so a group
                        // appears at most once per lookup.
                        SearchItemBean searchItemBean = null;
                        for (TIMUserProfile timUserProfile : timUserProfiles) {
                            if (timUserProfile.getNickName().contains(mSearchData)) {

                                if(searchItemBean == null){
                                    searchItemBean = new SearchItemBean();
                                }
                                searchItemBean.setId(baseInfo.getGroupId());
                                searchItemBean.setOldNickname(baseInfo.getGroupName());
                                searchItemBean.setNickname(baseInfo.getGroupName());
                                searchItemBean.setGroup(true);
                                searchItemBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT);
                                // Each matching member overwrites the content line. For example,
                                // with keyword "Bob" and members "Bob" then "Bobby", the row shows
                                // the highlighted "Bobby". The group name itself is left
                                // unhighlighted here.
                                searchItemBean.setContent("包含:" + parseSearchStr(timUserProfile.getNickName()));


                            }

                        }

                        if(searchItemBean != null){
                            mGroupChatList.add(searchItemBean);
                        }

                        // A member match redraws at once; the last group's callback redraws too.
                        if(searchItemBean != null || firstGroupIndex == defaultGroupSize -1){
                            showGroupChatList();
                        }

                    }
                });

            }
        });
    }


    /**
     * Queries the locally cached friend list on the ThreadHelper pool, keeping the call off the UI
     * thread, and turns a null result into an empty list before handing it on.
     */
    private void loadFriendListDataAsync() {
        TUIKitLog.i(TAG, "loadFriendListDataAsync");
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                TUIKitLog.i(TAG, "queryFriendList");
                List<TIMFriend> timFriends = TIMFriendshipManager.getInstance().queryFriendList();
                if (timFriends == null) {
                    timFriends = new ArrayList<>();
                }
                TUIKitLog.i(TAG, "queryFriendList: " + timFriends.size());
                fillFriendListData(timFriends);
            }
        });
    }

    private void fillFriendListData(final List<TIMFriend> timFriends) {
        // Posted to the UI thread because the filtering that follows mutates mContactList and
        // updates the adapter.
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // An empty local list triggers a server fetch. A failed fetch only logs and leaves
                // the previous contact hits displayed.
                if (timFriends.size() == 0) {
                    TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                        @Override
                        public void onError(int code, String desc) {
                            TUIKitLog.e(TAG, "getFriendList err code = " + code);
                        }

                        @Override
                        public void onSuccess(List<TIMFriend> timFriends) {
                            if(timFriends == null){
                                timFriends = new ArrayList<>();
                            }
                            TUIKitLog.i(TAG, "getFriendList success result = " + timFriends.size());
                            assembleFriendListData(timFriends);
                        }
                    });
                } else {
                    assembleFriendListData(timFriends);
                }
            }
        });
    }

    /**
     * Rebuilds mContactList from scratch for the current keyword. A friend matches when a
     * non-empty remark, or a non-empty profile nickname, contains mSearchData.
     */
    private void assembleFriendListData(List<TIMFriend> timFriends) {

        if(mContactList == null){
            mContactList = new ArrayList<>();
        }

        mContactList.clear();

        for(TIMFriend timFriend: timFriends){

            //判断备注和昵称是否包含搜索参数
            if((!TextUtils.isEmpty(timFriend.getRemark()) && timFriend.getRemark().contains(mSearchData))
                    || (timFriend.getTimUserProfile() != null && !TextUtils.isEmpty(timFriend.getTimUserProfile().getNickName()) && timFriend.getTimUserProfile().getNickName().contains(mSearchData))){

                SearchItemBean searchItemBean = new SearchItemBean();
                // After covertTIMFriend fills the bean, the raw remark and nickname are saved as
                // the "old" values before being replaced with highlighted copies. Chat and share
                // actions read only the "old" values.
                searchItemBean.covertTIMFriend(timFriend);
                searchItemBean.setOldRemark(searchItemBean.getRemark());
                searchItemBean.setRemark(parseSearchStr(searchItemBean.getRemark()));
                searchItemBean.setOldNickname(searchItemBean.getNickname());
                searchItemBean.setNickname(parseSearchStr(searchItemBean.getNickname()));
                searchItemBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.CONTACT);
                mContactList.add(searchItemBean);
            }
        }

        // With no hits the contact list is blanked rather than shown with only a header row.
        if(mContactList != null && mContactList.size() >0){
            initContactRv();
        }else{
            if (mContactAdapter != null){
                mContactAdapter.setDataSource(null);
            }
        }
    }

}
