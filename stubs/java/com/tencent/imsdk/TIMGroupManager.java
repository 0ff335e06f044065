// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupMemberRoleFilter;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.List;

/** Groups: the class groups of the school data plus those created here. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** A new group: type ("Public", "Private", ...) and name, optional id, first members, face, notice. */
    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId;
        String faceUrl = "";
        String notification = "";
        String introduction = "";
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
        }
    }

    /** Changes to a group's info; what is not set stays as it is. */
    public static class ModifyGroupInfoParam {
        final String groupId;
        String groupName;
        String faceUrl;
        String notification;
        String introduction;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }

    /** Creates the group with the logged-in user as owner; answers its id. */
    public void createGroup(final CreateGroupParam param, TIMValueCallBack<String> cb) {
        IMCloud.call(cb, c -> c.createGroup(c.self(c.loginUser), param));
    }

    /** Joins the group (groups here take everyone who applies); the wording is not kept. */
    public void applyJoinGroup(final String groupId, String reason, TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.join(c.group(groupId), c.self(c.loginUser), 200);
            return null;
        });
    }

    /** A member adds users to the group. */
    public void inviteGroupMember(final String groupId, final List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        IMCloud.call(cb, c -> c.invite(c.self(c.loginUser), groupId, users));
    }

    /** Leaves the group (its owner can't). */
    public void quitGroup(final String groupId, TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.quit(c.self(c.loginUser), groupId);
            return null;
        });
    }

    public void getGroupInfo(final List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        IMCloud.call(cb, c -> {
            c.self(c.loginUser);
            List<TIMGroupDetailInfo> infos = new ArrayList<>();
            for (String id : groupIds) {
                infos.add(c.group(id).detail());
            }
            return infos;
        });
    }

    /** The owner or an admin changes the group's name, face, notice or introduction. */
    public void modifyGroupInfo(final ModifyGroupInfoParam param, TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.modifyGroup(c.self(c.loginUser), param);
            return null;
        });
    }

    /** The groups the logged-in user belongs to. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        IMCloud.call(cb, c -> c.groupsOf(c.self(c.loginUser)));
    }

    public void getGroupMembers(final String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMCloud.call(cb, c -> {
            c.self(c.loginUser);
            return c.members(groupId, TIMGroupMemberRoleFilter.All);
        });
    }

    /** Members with the role asked for, in one page; flags and custom keys have no meaning here. */
    public void getGroupMembersByFilter(final String groupId, long flags, final TIMGroupMemberRoleFilter filter,
                                        List<String> custom, long nextSeq, TIMValueCallBack<TIMGroupMemberSucc> cb) {
        IMCloud.call(cb, c -> {
            c.self(c.loginUser);
            return new TIMGroupMemberSucc(c.members(groupId, filter));
        });
    }

    /** The logged-in user's membership (role) of the group; fails for a non-member. */
    public void getSelfInfo(final String groupId, TIMValueCallBack<TIMGroupSelfInfo> cb) {
        IMCloud.call(cb, c -> new TIMGroupSelfInfo(c.member(c.group(groupId), c.self(c.loginUser))));
    }
}
