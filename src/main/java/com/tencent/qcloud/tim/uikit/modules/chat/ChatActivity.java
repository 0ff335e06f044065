/*
 * Hosts one conversation, reading the ChatInfo Serializable stored under "chatInfo" in the
 * intent's extras in onCreate and again in onNewIntent. That same bundle becomes the arguments of
 * a fresh ChatFragment, which is placed in the empty_view container. When there are no extras or
 * no chat info, the activity just finishes. The fragment also receives the activity results, and
 * back presses only leave message multi-select mode while it is on.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.database.GroupRemindMeModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.List;

public class ChatActivity extends BaseActvity {
    private static final String TAG = ChatActivity.class.getSimpleName();
    private ChatInfo mChatInfo;
    private ChatFragment mChatFragment ; 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        TUIKit.setLastActivityContext(this);
        chat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chat(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 从Intent中获取聊天的信息
     */
    private void chat(Intent intent) {
        // Runs for the first intent and for each later one delivered to this instance, so the
        // shown conversation is replaced rather than stacked.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            startSplashActivity();
        } else {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if (mChatInfo == null) {
                startSplashActivity();
                return;
            }
            // For a group, the stored reminder record for that group id, if there is one, is reset
            // to an empty message and stamped with the current time in seconds; for example,
            // 1700000000123 ms becomes 1700000000.
            if(mChatInfo.getType() == TIMConversationType.Group){
                List<GroupRemindMeModel> modelList = GroupRemindMeModel.find(GroupRemindMeModel.class, "GROUP_ID = ?", mChatInfo.getId());
                if(modelList != null && modelList.size() > 0){
                    GroupRemindMeModel model = modelList.get(0) ; 
                    model.setMessageInfo("");
                    model.setMessageTime(System.currentTimeMillis() / 1000);
                    model.update() ; 
                }
            }
            SharedPreferenceUtils.setCurrentGroupId(mChatInfo.getId());
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replacement go through even when this runs after
            // the activity state was saved, as can happen from onNewIntent.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
        }
    }

    private void startSplashActivity() {
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1012) {
            mChatFragment.onChoosePhoto(data);
        } else if(requestCode == 12289){//群 @ 功能
            mChatFragment.onOnChooseRemind(data,resultCode);
        }
    }
    @Override
    public void onBackPressed() {//判断是否是转发消息状态，如果是则取消状态，如果不是就返回上一界面
        if(mChatFragment.getMessageListAdapter() != null && mChatFragment.getMessageListAdapter().getIsCheckModel()){
            mChatFragment.getMessageListAdapter().setIsCheckModel(false);
            mChatFragment.setMoreCheckOperateDismiss();
            return  ; 
        }
        super.onBackPressed();
    }
}
