/*
 * Entry screen of the share flow. It lists recent conversations and lets the user send to one by
 * tapping it, or switch to choose mode and pick up to ten. isChooseModel is toggled by the
 * title-right button and the back key, and it decides whether a tap sends at once or edits
 * mConversationInfoList. The adapter is told the current mode and chosen count. Each send path
 * builds ShareToModel entries from the conversation id, first icon URL, group flag and title,
 * posts one ShareMessageBaseModel on EventBus and finishes. The search and create-new-chat screens
 * are started for a result, and RESULT_OK from either closes this screen.
 */
package com.tencent.qcloud.tim.uikit.xft.share.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.ShareMessageBaseModel;
import com.tencent.qcloud.tim.uikit.modules.message.ShareToModel;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.xft.search.activity.ImCommonSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareMessageHomeActivity extends BaseActvity implements View.OnClickListener {

    /**
     * Both child screens use this one code, so onActivityResult cannot tell which of them
     * returned.
     */
    private static final int SEARCH_REQUEST_CODE = 0x101;
    TextView mBackTv;
    TextView mTitleRightTv;
    TextView mCreateNewChat;
    RelativeLayout mSearchLayout;
    ConversationListLayout mConversationList;
    IConversationAdapter conversationAdapter;
    /**
     * When false, a tap on a conversation sends to it immediately; when true, a tap edits the
     * selection.
     */
    boolean isChooseModel = false;
    /**
     * Created the first time choose mode is entered or an item is tapped in it; holds the chosen
     * conversations in the order they were picked.
     */
    List<ConversationInfo> mConversationInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_message_home);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mBackTv = findViewById(R.id.share_message_home_back_tv);
        mTitleRightTv = findViewById(R.id.share_message_home_title_right_tv);
        mCreateNewChat = findViewById(R.id.create_new_chat_tv);
        mSearchLayout = findViewById(R.id.im_common_serach_layout);
        mConversationList = findViewById(R.id.conversation_list);
    }

    private void initListener() {
        mBackTv.setOnClickListener(this);
        mTitleRightTv.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        mCreateNewChat.setOnClickListener(this);
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // The size check runs before adding, so the list can reach 10. Once 10 are chosen,
                // a tap on a chosen chat still removes it; any other tap shows the limit dialog.
                if (isChooseModel) {
                    if (mConversationInfoList == null) {
                        mConversationInfoList = new ArrayList<>();
                    }
                    if (mConversationInfoList.size() < 10 || mConversationInfoList.contains(conversationInfo)) {
                        // The item's checked flag decides the action. A checked item is added. An
                        // unchecked item is removed if it is in the list; if it is not, the limit
                        // dialog is shown.
                        if (conversationInfo.isChecked()) {
                            mConversationInfoList.add(conversationInfo);
                        } else {
                            if (mConversationInfoList.contains(conversationInfo)) {
                                mConversationInfoList.remove(conversationInfo);
                            } else {
                                showMaxChooseCountDialog();
                            }
                        }
                        if (mConversationInfoList.size() > 0) {
                            // For example, with 3 chosen the label is more_choose_send formatted
                            // with 3. With none chosen it shows single_choose, and a press then
                            // leaves choose mode.
                            mTitleRightTv.setText(String.format(getResources().getString(R.string.more_choose_send), mConversationInfoList.size()));
                        } else {
                            mTitleRightTv.setText(getResources().getString(R.string.single_choose));
                        }
                        // The adapter is given the current count along with the mode.
                        conversationAdapter.setChooseCount(mConversationInfoList.size());
                    } else {
                        showMaxChooseCountDialog();
                    }
                } else {
                    //模拟多选一
                    ShareToModel model = new ShareToModel();
                    model.setId(conversationInfo.getId());
                    // Uses the first icon's toString as the face URL, or an empty string when the
                    // conversation has no icons.
                    model.setFaceUrl(conversationInfo.getIconUrlList() != null && conversationInfo.getIconUrlList().size() > 0 ? conversationInfo.getIconUrlList().get(0).toString() : "");
                    model.setGroup(conversationInfo.isGroup());
                    model.setName(conversationInfo.getTitle());
                    ShareMessageBaseModel shareMessageBaseModel = new ShareMessageBaseModel();
                    List<ShareToModel> list = new ArrayList<>();
                    list.add(model);
                    shareMessageBaseModel.setmUserList(list);
                    EventBus.getDefault().post(shareMessageBaseModel);
                    // Unlike the send paths in the other two screens, this one finishes without
                    // calling setResult.
                    finish();
                }
            }
        });
    }

    /**
     * The positive button's listener is empty, so the dialog only shows the limit message.
     */
    private void showMaxChooseCountDialog() {
        TUIKitDialog dialog = new TUIKitDialog(this)
                .builder()
                .setTitle(getResources().getString(R.string.choose_too_more))
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }

    private void initData() {
        conversationAdapter = new ConversationListAdapter();
        mConversationList.setAdapter(conversationAdapter);
        // Loading runs through a callback. The adapter is attached first and receives its
        // ConversationProvider only on success; on error a long toast is shown.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                conversationAdapter.setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful search or new-chat pick has already posted its own share event, so this
        // screen just closes.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_message_home_back_tv) {
            finish();
        } else if (v.getId() == R.id.share_message_home_title_right_tv) {
            // The first press enters choose mode. A later press sends when at least one
            // conversation is chosen, or leaves choose mode when none are.
            if (!isChooseModel) {
                if (mConversationInfoList == null) {
                    mConversationInfoList = new ArrayList<>();
                }
                isChooseModel = true;
                mTitleRightTv.setText(getResources().getString(R.string.single_choose));
                conversationAdapter.setChooseModel(isChooseModel);
            } else {
                if (mConversationInfoList.size() > 0) {
                    ShareMessageBaseModel shareMessageBaseModel = new ShareMessageBaseModel();
                    List<ShareToModel> list = new ArrayList<>();
                    for (ConversationInfo conversationInfo : mConversationInfoList) {
                        ShareToModel model = new ShareToModel();
                        model.setId(conversationInfo.getId());
                        model.setFaceUrl(conversationInfo.getIconUrlList() != null && conversationInfo.getIconUrlList().size() > 0 ? conversationInfo.getIconUrlList().get(0).toString() : "");
                        model.setGroup(conversationInfo.isGroup());
                        model.setName(conversationInfo.getTitle());
                        list.add(model);
                    }
                    shareMessageBaseModel.setmUserList(list);
                    EventBus.getDefault().post(shareMessageBaseModel);
                    finish();
                } else {
                    // Leaving choose mode with an empty selection needs no clearing and restores
                    // the more_choose label.
                    isChooseModel = false;
                    mTitleRightTv.setText(getResources().getString(R.string.more_choose));
                    conversationAdapter.setChooseModel(isChooseModel);
                }
            }
        } else if (v.getId() == R.id.im_common_serach_layout) {
            Intent intent = new Intent(this, ImCommonSearchActivity.class);
            // Passes search_model 2 to the search screen unchanged.
            intent.putExtra("search_model", 2);
            startActivityForResult(intent, SEARCH_REQUEST_CODE);
        } else if (v.getId() == R.id.create_new_chat_tv) {
            startActivityForResult(new Intent(this, ShareMessageCreateNewChatActivity.class), SEARCH_REQUEST_CODE);
        }
    }

    @Override
    public void onBackPressed() {
        // In choose mode, back only leaves choose mode (and drops the choice) and keeps the screen open.
        if (isChooseModel) {
            isChooseModel = false;
            // The list is non-null here because entering choose mode through the title button
            // creates it first.
            mConversationInfoList.clear();
            mTitleRightTv.setText(getResources().getString(R.string.more_choose));
            conversationAdapter.setChooseModel(isChooseModel);
        } else {
            super.onBackPressed();
        }
    }

}
