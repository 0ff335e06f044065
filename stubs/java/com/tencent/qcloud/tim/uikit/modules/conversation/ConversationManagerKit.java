// Stands in for the Tencent IM UI kit's ConversationManagerKit (the kit is not served): the
// logged-in user's conversations from the IM SDK stand-in, latest first.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Answers a ConversationProvider (on the main thread). */
    public void loadConversation(IUIKitCallBack callBack) {
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            callBack.onError("ConversationManagerKit", 6014, "not logged in");
            return;
        }
        Map<String, String> remarks = new HashMap<>();
        for (TIMFriend f : TIMFriendshipManager.getInstance().queryFriendList()) {
            remarks.put(f.getIdentifier(), f.getRemark());
        }
        List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            list.add(info(c, remarks));
        }
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(list);
        callBack.onSuccess(provider);
    }

    private static ConversationInfo info(TIMConversation c, Map<String, String> remarks) {
        boolean group = c.getType() == TIMConversationType.Group;
        ConversationInfo info = new ConversationInfo();
        info.setId(c.getPeer());
        info.setGroup(group);
        List<Object> faces = new ArrayList<>();
        if (group) {
            info.setTitle(TextUtils.isEmpty(c.getGroupName()) ? c.getPeer() : c.getGroupName());
        } else {
            TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(c.getPeer());
            String remark = remarks.get(c.getPeer());
            info.setTitle(!TextUtils.isEmpty(remark) ? remark : p != null && !TextUtils.isEmpty(p.getNickName()) ? p.getNickName() : c.getPeer());
            if (p != null && !TextUtils.isEmpty(p.getFaceUrl())) {
                faces.add(p.getFaceUrl());
            }
        }
        if (faces.isEmpty()) {
            faces.add(R.drawable.default_head);
        }
        info.setIconUrlList(faces);
        TIMMessage last = c.getLastMsg();
        if (last != null) {
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last, group));
            info.setLastMessageTime(last.timestamp());
        }
        info.setUnRead((int) c.getUnreadMessageNum());
        return info;
    }
}
