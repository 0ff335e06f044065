// Stands in for the Tencent IM UI kit's FriendProfileActivity (the kit is not served): a user's
// profile (extra "content": a ChatInfo naming the user) with "发送消息", and "加为好友" for one who is
// not a friend yet.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TimErrorCodeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class FriendProfileActivity extends BaseActvity {
    private String mId;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuikit_friend_profile);
        ChatInfo info = (ChatInfo) getIntent().getSerializableExtra("content");
        if (info == null || TextUtils.isEmpty(info.getId())) {
            finish();
            return;
        }
        mId = info.getId();
        TitleBarLayout title = findViewById(R.id.friend_titlebar);
        title.setTitle("详细资料", ITitleBarLayout.POSITION.MIDDLE);
        title.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(mId);
        mName = profile == null || TextUtils.isEmpty(profile.getNickName()) ? mId : profile.getNickName();
        ((TextView) findViewById(R.id.friend_name)).setText(mName);
        ((TextView) findViewById(R.id.friend_account)).setText("ID：" + mId);
        ImageView icon = findViewById(R.id.friend_icon);
        if (profile == null || TextUtils.isEmpty(profile.getFaceUrl())) {
            icon.setImageResource(R.drawable.default_head);
        } else {
            GlideEngine.loadImage(icon, profile.getFaceUrl(), null);
        }
        TIMFriend friend = null;
        for (TIMFriend f : TIMFriendshipManager.getInstance().queryFriendList()) {
            if (f.getIdentifier().equals(mId)) {
                friend = f;
            }
        }
        TextView remark = findViewById(R.id.friend_remark);
        remark.setText(friend == null || TextUtils.isEmpty(friend.getRemark()) ? "" : "备注：" + friend.getRemark());
        if (friend != null && !TextUtils.isEmpty(friend.getRemark())) {
            mName = friend.getRemark();
        }
        findViewById(R.id.friend_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatInfo chat = new ChatInfo();
                chat.setType(TIMConversationType.C2C);
                chat.setId(mId);
                chat.setChatName(mName);
                Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", chat);
                startActivity(intent);
                finish();
            }
        });
        View add = findViewById(R.id.friend_add_btn);
        boolean self = mId.equals(TIMManager.getInstance().getLoginUser());
        add.setVisibility(friend == null && !self && profile != null ? View.VISIBLE : View.GONE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
    }

    private void addFriend() {
        TIMFriendRequest request = new TIMFriendRequest(mId);
        request.setAddSource("android");
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                TimErrorCodeUtil.opearErrorCode(FriendProfileActivity.this, code, desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                switch (result.getResultCode()) {
                    case 0:
                        ToastUtil.toastShortMessage("已成为好友");
                        findViewById(R.id.friend_add_btn).setVisibility(View.GONE);
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    default:
                        ToastUtil.toastShortMessage(result.getResultCode() + " " + result.getResultInfo());
                        break;
                }
            }
        });
    }
}
