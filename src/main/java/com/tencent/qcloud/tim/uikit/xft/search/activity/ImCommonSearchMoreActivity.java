/*
 * Shows the full result list for one search category (contacts or group chats) and reruns that
 * search each time the query text changes. Intent extras supply the category, an initial list, the
 * query and a click mode. Contacts come from the local friend cache, falling back to a server
 * fetch, and are filtered on the UI thread. Groups match by name or by a member's nickname through
 * chained asynchronous lookups, with mGroupSearchSeq discarding stale callbacks. Every non-empty
 * rebuild goes through initSearchRv, which puts a category header first and hands mSearchList to
 * the adapter.
 */
package com.tencent.qcloud.tim.uikit.xft.search.activity;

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
import com.tencent.qcloud.tim.uikit.xft.search.adapter.ImSearchMoreResultAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImCommonSearchMoreActivity extends BaseActvity implements View.OnClickListener {

    private static final String TAG = ImCommonSearchMoreActivity.class.getSimpleName();

    /**
     * Values read from the SEARCH_TYPE extra; any other value, including the default 0, gives a
     * header with no category and a text watcher that runs no search.
     */
    public static final int SEARCH_TYPE_CONTACT = 0x01;
    public static final int SEARCH_TYPE_GROUP_CHAT = 0x02;
    public static final int SEARCH_TYPE_CHAT_HISTORY = 0x03;
    /**
     * Intent extra keys read in initData; the click mode uses the literal key "search_model"
     * instead of a constant.
     */
    public static final String SEARCH_TYPE = "search_type";
    public static final String SEARCH_LIST = "search_list";
    public static final String SEARCH_DATA = "search_data";
    ImageView mBackIv;
    TextView mCancelTv;

    RecyclerView searchRv;
    TextView noDataTv;
    /**
     * Click mode from the "search_model" extra, default 1: 1 opens a chat with the tapped item, 2
     * posts it as a share target and closes with RESULT_OK; other values ignore clicks.
     */
    private int mSearchModel;
    private int mSearchType = 0;

    /**
     * Backing list shown by the adapter, with the header at index 0 after initSearchRv; searches
     * clear and refill it in place.
     */
    List<SearchItemBean> mSearchList;
    ImSearchMoreResultAdapter mSearchAdapter;
    /**
     * Current query; the matching loops and parseSearchStr read this field when they run, not a
     * value captured when the search started.
     */
    String mSearchData;
    private EditText mSearchEt;
    /**
     * Generation counter for group searches: loadGroupListData and clearing the text increment it,
     * and callbacks holding an older value return early, so an answer for an earlier query never
     * overwrites a newer one.
     */
    private int mGroupSearchSeq;
    /**
     * Header object inserted last time, kept so the next initSearchRv call can find and replace it
     * by identity.
     */
    private SearchItemBean mHeaderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_common_search_more_activity);
        mSearchEt = (EditText) findViewById(R.id.im_search_et);
        searchRv = (RecyclerView) findViewById(R.id.im_search_result_more_rv);
        noDataTv = (TextView) findViewById(R.id.im_search_no_data_tv);
        mBackIv = (ImageView) findViewById(R.id.im_common_search_back_tv);
        mCancelTv = (TextView) findViewById(R.id.im_common_search_cancel_tv);
        mBackIv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        // The watcher is attached before initData sets the text, so the initial setText also
        // passes through afterTextChanged.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text equal to the current query, as after the setText in initData, only moves
                // the cursor to the end and starts no new search.
                if (TextUtils.equals(editable.toString(), mSearchData)) {
                    mSearchEt.setSelection(editable.toString().length());
                } else if (TextUtils.isEmpty(editable.toString())) {
                    mSearchData = "";
                    // Clearing the text bumps the group generation so any group lookup still in
                    // flight is dropped when it answers.
                    mGroupSearchSeq++;
                    mSearchAdapter.setDataSource(null);
                } else {
                    mSearchData = editable.toString();
                    // Chat-history queries start no search here, so the list keeps whatever it
                    // showed before.
                    switch (mSearchType) {
                        case SEARCH_TYPE_CONTACT:
                            loadFriendListDataAsync();
                            break;
                        case SEARCH_TYPE_CHAT_HISTORY:
                            break;
                        case SEARCH_TYPE_GROUP_CHAT:
                            loadGroupListData();
                            break;

                    }
                }
            }
        });
        initData();
    }

    private void initData() {
        // The click mode falls back to 1 (open chat) when the caller omits it.
        mSearchType = getIntent().getIntExtra(SEARCH_TYPE, 0);
        mSearchList = getIntent().getParcelableArrayListExtra(SEARCH_LIST);
        mSearchData = getIntent().getStringExtra(SEARCH_DATA);
        // mSearchData is assigned before setText so afterTextChanged sees equal strings and takes
        // the cursor-only branch.
        mSearchEt.setText(mSearchData);

        mSearchModel = getIntent().getIntExtra("search_model", 1);
        initSearchRv();
    }

    private void initSearchRv() {
        // The adapter and its click listener are created only on the first call; later calls only
        // rebuild the header and hand the list over again.
        if (mSearchAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            searchRv.setLayoutManager(manager);
            mSearchAdapter = new ImSearchMoreResultAdapter(this);
            searchRv.setAdapter(mSearchAdapter);
            mSearchAdapter.setOnItemClickListener(new ImSearchMoreResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, SearchItemBean model) {
                    switch (mSearchModel) {
                        case 1://聊天
                            startChatActivity(model);
                            break;
                        case 2:
                            ShareToModel info = new ShareToModel();
                            info.setId(model.getId());
                            info.setFaceUrl(model.getAvatarurl());
                            info.setGroup(model.isGroup());
                            // The display name prefers the unhighlighted remark and falls back to
                            // the unhighlighted nickname; for groups only the nickname is set,
                            // holding the group name.
                            info.setName(TextUtils.isEmpty(model.getOldRemark()) ? model.getOldNickname() : model.getOldRemark());
                            ShareMessageBaseModel customerModel = new ShareMessageBaseModel();
                            List<ShareToModel> deModelList = new ArrayList<>();
                            deModelList.add(info);
                            customerModel.setmUserList(deModelList);
                            // The share target is broadcast on the default EventBus as a one-item
                            // user list, and the activity then closes with RESULT_OK.
                            EventBus.getDefault().post(customerModel);
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }

                }

                @Override
                public void onFooterClick(SearchItemBean searchListBean) {

                }
            });
        }
        SearchItemBean searchListBean = new SearchItemBean();
        // An unknown search type leaves the header without a data type.
        switch (mSearchType) {
            case SEARCH_TYPE_CONTACT:
                searchListBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.CONTACT);
                break;
            case SEARCH_TYPE_CHAT_HISTORY:
                searchListBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.CHAT_HISTORY);
                break;
            case SEARCH_TYPE_GROUP_CHAT:
                searchListBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT);
                break;
        }
        // Each call puts a header item of the current category at index 0, replacing the one a
        // previous call left there. Callers clear mSearchList before refilling it, so a rebuilt
        // list starts with this header.
        if (!mSearchList.isEmpty() && mSearchList.get(0) == mHeaderBean) {
            mSearchList.remove(0);
        }
        mHeaderBean = searchListBean;
        mSearchList.add(0, searchListBean);
        mSearchAdapter.setDataSource(mSearchList);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden using the search field's window token after the base finish runs.
        SoftKeyBoardUtil.hideKeyBoard(mSearchEt.getWindowToken());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_common_search_back_tv || v.getId() == R.id.im_common_search_cancel_tv) {
            finish();
        }
    }

    private void startChatActivity(SearchItemBean model) {
        ChatInfo info = new ChatInfo();
        info.setType(model.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        info.setId(model.getId());
        // Uses the unhighlighted names so the chat title carries no font markup.
        info.setChatName(TextUtils.isEmpty(model.getOldRemark()) ? model.getOldNickname() : model.getOldRemark());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", info);
        // The chat opens with FLAG_ACTIVITY_NEW_TASK added to the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //  高亮字符串中的搜索关键字
    private String parseSearchStr(String str){
        // An empty or null input yields an empty string; otherwise every occurrence of the query
        // is wrapped, e.g. "abcab" with query "ab" becomes two font-tagged "ab" around "c".
        if (TextUtils.isEmpty(str)) return "";
        return str.replace(mSearchData, "<font color='#00a8ff'>" + mSearchData + "</font>");
    }

    //加载群聊列表
    private void loadGroupListData() {
        TUIKitLog.i(TAG, "loadGroupListData");
        // Taking a new generation here makes callbacks from any earlier group search return early.
        final int seq = ++mGroupSearchSeq;
        // The error callback only logs, so the list keeps its previous contents.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "getGroupList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupCacheInfoList) {
                // A result for an older query is ignored.
                if (seq != mGroupSearchSeq) return;
                TUIKitLog.i(TAG, "getGroupList success: " + timGroupCacheInfoList.size());
                // With no groups the adapter is emptied; the clear below then runs and the loop
                // adds nothing.
                if (timGroupCacheInfoList.size() == 0) {
                    TUIKitLog.i(TAG, "getGroupList success but no data");
                    mSearchAdapter.setDataSource(null);
                }
                mSearchList.clear();
                for (int i = 0; i < timGroupCacheInfoList.size(); i++) {
                    TIMGroupBaseInfo timGroupCacheInfo = timGroupCacheInfoList.get(i);
                    // A group whose name contains the query is added at once with the name
                    // highlighted; the others are checked by member nickname, which answers later.
                    if (timGroupCacheInfo.getGroupName().contains(mSearchData)) {
                        SearchItemBean groupLIstBean = new SearchItemBean();
                        groupLIstBean.setId(timGroupCacheInfo.getGroupId());
                        groupLIstBean.setOldNickname(timGroupCacheInfo.getGroupName());
                        groupLIstBean.setNickname(parseSearchStr(timGroupCacheInfo.getGroupName()));
                        groupLIstBean.setGroup(true);
                        groupLIstBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT);
                        mSearchList.add(groupLIstBean);
                        // A name hit refreshes the list only when it is the last group; earlier
                        // hits appear when a member lookup or the last group triggers a refresh.
                        if (i == timGroupCacheInfoList.size() - 1){
                            showGroupSearchList();
                        }
                    }else {
                        // 群名不匹配时按群成员昵称搜索
                        getGroupMembers(timGroupCacheInfo, i, timGroupCacheInfoList.size());
                    }
                }
            }
        });
    }

    /** Shows the group hits under their header, or an empty list when there are none. */
    private void showGroupSearchList() {
        // Non-empty results go through initSearchRv, which puts the header back in front of the
        // hits.
        if (mSearchList.size() > 0){
            initSearchRv();
        }else {
            if (mSearchAdapter != null)
                mSearchAdapter.setDataSource(null);
        }
    }

    private void getGroupMembers(TIMGroupBaseInfo groupBaseInfo, int index, int size) {
        // Captures the generation without bumping it, so all member lookups of one group search
        // share the token set in loadGroupListData.
        final int seq = mGroupSearchSeq;
        TIMGroupManager.getInstance().getGroupMembers(groupBaseInfo.getGroupId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "loadGroupMembers failed, code: " + code + "|desc: " + desc);
                // A failed lookup triggers a refresh only for the last group of a current search,
                // so the hits gathered so far still get shown.
                if (seq != mGroupSearchSeq || index != size - 1) return;
                showGroupSearchList();
            }

            @Override
            public void onSuccess(final List<TIMGroupMemberInfo> timGroupMemberInfoList) {
                // Member user IDs are gathered so their profiles can be fetched in one
                // getUsersProfile request.
                List<String> userIds = new ArrayList<>();
                for (int i = 0; i < timGroupMemberInfoList.size(); i++) {
                    userIds.add(timGroupMemberInfoList.get(i).getUser());
                }
                TIMFriendshipManager.getInstance().getUsersProfile(userIds, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        TUIKitLog.e(TAG, "getUsersProfile failed, code: " + i + "|desc: " + s);
                        if (seq != mGroupSearchSeq || index != size - 1) return;
                        showGroupSearchList();
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfileList) {
                        // Drops profiles that arrive after the query changed or was cleared.
                        if (seq != mGroupSearchSeq) return;
                        // An empty profile list returns before any refresh, even when this is the
                        // last group.
                        if (timUserProfileList == null || timUserProfileList.size() == 0) return;
                        SearchItemBean searchItemBean = null;
                        for (int j = 0; j < timUserProfileList.size() ; j++) {
                            TIMUserProfile timUserProfile = timUserProfileList.get(j);
                            // At most one item is made per group however many members match; its
                            // content shows the last matching member's nickname, highlighted,
                            // while the group name stays plain.
                            if (timUserProfile.getNickName().contains(mSearchData)){
                                if (searchItemBean == null)
                                    searchItemBean = new SearchItemBean();
                                searchItemBean.setId(groupBaseInfo.getGroupId());
                                searchItemBean.setOldNickname(groupBaseInfo.getGroupName());
                                searchItemBean.setNickname(groupBaseInfo.getGroupName());
                                searchItemBean.setGroup(true);
                                searchItemBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.GROUP_CHAT);
                                // The fixed Chinese prefix before the member name is a UI label
                                // meaning "contains:".
                                searchItemBean.setContent("包含:" + parseSearchStr(timUserProfile.getNickName()));
                            }
                        }
                        if (searchItemBean != null)
                            mSearchList.add(searchItemBean);
                        // A member match refreshes at once; the last group's callback refreshes too.
                        if (searchItemBean != null || index == size  - 1){
                            showGroupSearchList();
                        }

                    }
                });
            }
        });
    }

    //  加载联系人列表
    private void loadFriendListDataAsync() {
        TUIKitLog.i(TAG, "loadFriendListDataAsync");
        // The local friend cache is read on a ThreadHelper worker, and the result is then moved to
        // the UI thread in fillFriendListData.
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                TUIKitLog.i(TAG, "queryFriendList");
                // A null cache result becomes an empty list, which makes fillFriendListData fetch
                // from the server.
                List<TIMFriend> localFriendList = TIMFriendshipManager.getInstance().queryFriendList();
                if (localFriendList == null) {
                    localFriendList = new ArrayList<>();
                }
                TUIKitLog.i(TAG, "queryFriendList: " + localFriendList.size());
                fillFriendListData(localFriendList);
            }
        });
    }

    private void fillFriendListData(final List<TIMFriend> timFriends) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty local cache triggers a server fetch; a failed fetch only logs and
                // leaves the list unchanged.
                if (timFriends.size() == 0) {
                    // 拉取好友列表
                    TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                        @Override
                        public void onError(int code, String desc) {
                            TUIKitLog.e(TAG, "getFriendList err code = " + code);
                        }

                        @Override
                        public void onSuccess(List<TIMFriend> timFriends) {
                            // A null server result is treated as no friends, so filtering empties
                            // the list.
                            if (timFriends == null) {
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

    private void assembleFriendListData(List<TIMFriend> searchResultList) {
        // Skips filtering if the query was cleared while friends were loading.
        if (TextUtils.isEmpty(mSearchData)) return;
        mSearchList.clear();
        for (TIMFriend e : searchResultList) {
            // A friend matches when a non-empty remark or a non-empty profile nickname contains
            // the query; e.g. query "li" matches a remark "Lily" even if the nickname does not.
            if ((!TextUtils.isEmpty(e.getRemark()) && e.getRemark().contains(mSearchData))
            || (!(e.getTimUserProfile() == null || TextUtils.isEmpty(e.getTimUserProfile().getNickName())) && e.getTimUserProfile().getNickName().contains(mSearchData))){
                SearchItemBean friendListBean = new SearchItemBean();
                friendListBean.covertTIMFriend(e);
                // The raw remark and nickname are kept in the old fields for chat titles and share
                // names before the display fields get highlight markup.
                friendListBean.setOldRemark(friendListBean.getRemark());
                friendListBean.setRemark(parseSearchStr(friendListBean.getRemark()));
                friendListBean.setOldNickname(friendListBean.getNickname());
                friendListBean.setNickname(parseSearchStr(friendListBean.getNickname()));
                friendListBean.setSearchDataType(SearchItemBean.SEARCH_DATA_TYPE.CONTACT);
                mSearchList.add(friendListBean);
            }
        }

        // Hits go through initSearchRv to get the header; with none the adapter is emptied.
        if (mSearchList != null && mSearchList.size() > 0) {
            initSearchRv();
        } else {
            mSearchAdapter.setDataSource(null);
        }
    }
}
