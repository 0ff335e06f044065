/*
 * Searches users or groups by ID through the app's HTTP API and routes a tapped result to the
 * matching detail screen or to a group invite. Intent extras fix the mode once in onCreate:
 * isGroup chooses the title, hint, empty text, search call and adapter type, and is_invite_group
 * turns a user tap into an invite confirmation instead of opening AddFriendDetailActivity. Typing
 * only updates the search button text; the search runs when that button is tapped. Each response
 * is stored in mBaseModel or mGroupModel and fed to initRv, which builds the adapter once and then
 * replaces its list.
 */
package com.tencent.qcloud.tim.uikit.modules.group.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.http.interceptor.RetrofitFactory;
import com.tencent.qcloud.tim.uikit.http.observer.BaseObserver;
import com.tencent.qcloud.tim.uikit.http.scheduler.RxSchedulers;
import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailBean;
import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class AddMoreActivity extends BaseActvity implements SearchFriendListAdapter.OnItemClickListener {

    private static final String TAG = AddMoreActivity.class.getSimpleName();
    private boolean mIsGroup;   //是否是群组
    private TitleBarLayout mTitleBar;
    private EditText mUserID;
    RecyclerView resultRv;
    TextView searchTv, noDataTv;

    SearchFriendListAdapter adapter;

    /**
     * Latest search responses; initRv reads the one matching mIsGroup, so it must be stored before
     * initRv runs.
     */
    AddFriendModel mBaseModel;
    AddGroupModel mGroupModel;
    /**
     * Only set when the intent carries groupInfo; inviteMemberInGroup refuses to send a request
     * without it.
     */
    private GroupInfo mGroupInfo;
    private boolean mIsInviteGroup;

    /**
     * Extra key callers use to open this screen in invite mode.
     */
    public static final String IS_INVITE_GROUP = "is_invite_group";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags default to false when the extras lack them.
        if (getIntent() != null) {
            mIsGroup = getIntent().getExtras().getBoolean("isGroup");
            mIsInviteGroup = getIntent().getExtras().getBoolean(IS_INVITE_GROUP);
        }

        if (getIntent() != null && getIntent().hasExtra("groupInfo")) {
            mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        }

        setContentView(R.layout.contact_add_activity);
        mTitleBar = findViewById(R.id.add_friend_titlebar);
        mTitleBar.setTitle(mIsGroup ? getResources().getString(R.string.add_group): getResources().getString(R.string.add_friend), ITitleBarLayout.POSITION.LEFT);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right side of the title bar is hidden; the left side closes the screen.
        mTitleBar.getRightGroup().setVisibility(View.GONE);

        mUserID = findViewById(R.id.user_id);
        mUserID.setHint(mIsGroup ?getResources().getString(R.string.hint_add_group_id):getResources().getString(R.string.hint_add_user_id));
        resultRv = findViewById(R.id.add_friend_result_rv);
        noDataTv = findViewById(R.id.add_friend_no_data_tv);
        noDataTv.setText(mIsGroup ? getResources().getString(R.string.search_group_empty):getResources().getString(R.string.search_friend_empty));
        searchTv = findViewById(R.id.add_friend_to_search_tv);
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsGroup) {
                    getSearchGroupData();
                } else {
                    getSearchUserData();
                }
            }
        });

        // Only afterTextChanged does any work; the other two callbacks are empty.
        mUserID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field hides the search button, so a search cannot be started with no
                // ID.
                if (TextUtils.isEmpty(editable.toString())) {
                    searchTv.setVisibility(View.GONE);
                } else {
                    searchTv.setVisibility(View.VISIBLE);
                    //给字符串部分颜色
                    String temp = String.format(getResources().getString(R.string.add_friend_search_content), editable.toString());
                    SpannableString spanText = new SpannableString(temp);
                    // Characters from index 3 to the end get the color; for a formatted text of 10
                    // characters, indices 3 to 9 are colored and 0 to 2 keep the default. The
                    // formatted string must be at least 3 characters long or setSpan throws.
                    spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#00a8ff")),
                            3, spanText.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    searchTv.setText(spanText);
                }
            }
        });
    }

    /**
     * 查找加群
     */
    private void getSearchGroupData() {
        RetrofitFactory.getInstance().findAddGroupData("1", mUserID.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AddGroupModel>(this) {
                    @Override
                    protected void onHandleSuccess(AddGroupModel model) {
                        mGroupModel = model;
                        if (mGroupModel != null) {
                            initRv();
                            // An empty result hides the search button and shows the no-data text,
                            // while a non-empty one hides the no-data text. initRv has already
                            // run, so the adapter receives the empty list too.
                            if (mGroupModel == null || mGroupModel.getMapResult().size() <= 0) {
                                searchTv.setVisibility(View.GONE);
                                noDataTv.setVisibility(View.VISIBLE);
                            } else {
                                noDataTv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * 查找加好友
     */
    private void getSearchUserData() {
        RetrofitFactory.getInstance().findAddFriendData("1", mUserID.getText().toString())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AddFriendModel>(this) {
                    @Override
                    protected void onHandleSuccess(AddFriendModel model) {
                        mBaseModel = model;
                        if (mBaseModel != null) {
                            initRv();
                            if (mBaseModel == null || mBaseModel.getMapResult().size() <= 0) {
                                searchTv.setVisibility(View.GONE);
                                noDataTv.setVisibility(View.VISIBLE);
                            } else {
                                noDataTv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * The layout manager, adapter and click listener are set up only on the first successful
     * search; later searches just swap the list. Callers must have stored a non-null model for the
     * current mode first, because the list is read from it without a check.
     */
    private void initRv() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            resultRv.setLayoutManager(layoutManager);
            // The adapter receives 2 in group mode and 1 otherwise.
            adapter = new SearchFriendListAdapter(this, mIsGroup ? 2 : 1);
            resultRv.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (mIsGroup) {
            adapter.setGroupList(mGroupModel.getMapResult());
        } else {
            adapter.setFriendList(mBaseModel.getMapResult());
        }
    }

    /**
     * The title bar's back click goes through here too, so every close hides the keyboard using
     * the ID field's window token.
     */
    @Override
    public void finish() {
        super.finish();
        SoftKeyBoardUtil.hideKeyBoard(mUserID.getWindowToken());
    }

    @Override
    public void onUserItemClick(AddFriendDetailBean detailBean) {
        if (mIsInviteGroup) {
            new TUIKitDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle("您确认把 " + detailBean.getName() + " 加入该群?")
                    .setDialogWidth(0.75f)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            inviteMemberInGroup(detailBean);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(this, AddFriendDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("add_friend_detail", detailBean);
            startActivity(intent);
        }
    }

    @Override
    public void onGroupItemClick(AddGroupDetailBean detailBean) {
        Intent intent = new Intent(this, AddGroupDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("add_group_detail", detailBean);
        startActivity(intent);
    }

    /**
     * 邀请成员入群接口
     */
    private void inviteMemberInGroup(AddFriendDetailBean detailBean) {
        if (mGroupInfo == null) {
            ToastUtil.toastShortMessage("群信息获取失败，请稍后再试");
            return;
        }
        RetrofitFactory.getInstance().inviteMemberInGroup(mGroupInfo.getId(), detailBean.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToastUtil.toastLongMessage("邀请成员成功");
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }
}
