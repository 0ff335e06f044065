/*
 * Fills a ConversationIconView with avatars of up to nine group members. It requests the group's
 * member list, then looks up each of the first nine members' profiles with queryUserProfile. Face
 * URLs are used where present and the default_head drawable id where empty. Members whose lookup
 * returns null are fetched in one getUsersProfile call, and their avatars are appended before the
 * icon is set. Both onError handlers are empty, so on failure the icon is left as it was.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.text.TextUtils;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import java.util.ArrayList;
import java.util.List;

public class GroupIconUtil{

    public static void loadGroupIcon(String chatId, ConversationIconView groupIcon) {
        TIMGroupManager.getInstance().getGroupMembersByFilter(chatId,
                32, TIMGroupMemberRoleFilter.All, null,
                0, new TIMValueCallBack<TIMGroupMemberSucc>(){
                    @Override
                    public void onError(int i, String s) {
                    }
                    @Override
                    public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
                        List<TIMGroupMemberInfo> groupMemberInfos = timGroupMemberSucc.getMemberInfoList();
                        // Caps the avatar count at nine. A group returning 12 members yields 9,
                        // and one returning 4 yields 4.
                        int groupMemberCount = groupMemberInfos.size() <= 9 ? groupMemberInfos.size() : 9;
                        final List<Object> urls = new ArrayList<>();
                        final List<String> nullUrls = new ArrayList<>();
                        for (int i = 0; i < groupMemberCount; ++i) {
                            TIMUserProfile userProfile = TIMFriendshipManager.getInstance().queryUserProfile(groupMemberInfos.get(i).getUser());
                            if (userProfile == null) {
                                nullUrls.add(groupMemberInfos.get(i).getUser());
                            } else if (TextUtils.isEmpty(userProfile.getFaceUrl())) {
                                // The list mixes String URLs and Integer drawable ids, so
                                // setIconUrls must accept both.
                                urls.add(R.drawable.default_head);
                            } else {
                                urls.add(userProfile.getFaceUrl());
                            }
                        }
                        // If every looked-up member had a profile, the icon is set at once. With 9
                        // members and 2 null profiles, urls holds 7 and nullUrls holds 2, so the
                        // fetch below runs.
                        if (urls.size() == groupMemberCount) {
                            groupIcon.setIconUrls(urls);
                        } else {
                            TIMFriendshipManager.getInstance().getUsersProfile(nullUrls, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                    // An empty fetch result returns without calling setIconUrls,
                                    // so the avatars already found are not shown either.
                                    if (timUserProfiles == null || timUserProfiles.size() == 0) {
                                        return;
                                    }
                                    // Fetched avatars are appended after the ones found first, so
                                    // their order can differ from member order.
                                    for (TIMUserProfile userProfile : timUserProfiles) {
                                        if (TextUtils.isEmpty(userProfile.getFaceUrl())) {
                                            urls.add(R.drawable.default_head);
                                        } else {
                                            urls.add(userProfile.getFaceUrl());
                                        }
                                    }

                                    groupIcon.setIconUrls(urls);
                                }
                            });
                        }
                    }
                });
    }
}
