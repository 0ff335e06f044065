// Stands in for the Tencent IM UI kit's GroupInfoProvider (the kit is not served): a group's
// details and members (with their nickname and face) from the IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupInfoProvider {
    private static final String TAG = "GroupInfoProvider";

    /** Answers a GroupInfo with its members. */
    public void loadGroupInfo(final String groupId, final IUIKitCallBack callBack) {
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(groupId), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> details) {
                TIMGroupDetailInfo detail = details.get(0);
                final GroupInfo info = new GroupInfo();
                info.setId(detail.getGroupId());
                info.setChatName(detail.getGroupName());
                info.setGroupType(detail.getGroupType());
                info.setFaceUrl(detail.getFaceUrl());
                info.setMemberCount((int) detail.getMemberNum());
                info.setOwner(TIMManager.getInstance().getLoginUser().equals(detail.getGroupOwner()));
                TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        callBack.onError(TAG, code, desc);
                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> members) {
                        List<GroupMemberInfo> list = new ArrayList<>();
                        for (TIMGroupMemberInfo m : members) {
                            GroupMemberInfo member = new GroupMemberInfo().covertTIMGroupMemberInfo(m);
                            TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(m.getUser());
                            member.setName(p == null ? m.getUser() : p.getNickName());
                            member.setIconUrl(p == null ? "" : p.getFaceUrl());
                            list.add(member);
                        }
                        info.setMemberDetails(list);
                        callBack.onSuccess(info);
                    }
                });
            }
        });
    }
}
