// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Profiles and the logged-in user's friends. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The profiles of the known users among the ids, in their order (unknown ids are left out). */
    public void getUsersProfile(final List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        IMCloud.call(cb, c -> {
            c.self(c.loginUser);
            return c.profiles(identifiers);
        });
    }

    /** The profile of a known user, or null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return IMCloud.get().users.get(identifier);
    }

    public TIMUserProfile querySelfProfile() {
        return queryUserProfile(IMCloud.get().loginUser);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        IMCloud.call(cb, c -> c.users.get(c.self(c.loginUser)));
    }

    /** Keys: TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, _FACEURL, _SELFSIGNATURE. */
    public void modifySelfProfile(final HashMap<String, Object> values, TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.modifyProfile(c.self(c.loginUser), values);
            return null;
        });
    }

    /** The friend list (empty when nobody is logged in). */
    public List<TIMFriend> queryFriendList() {
        IMCloud c = IMCloud.get();
        synchronized (c) {
            return c.loginUser == null ? new ArrayList<TIMFriend>() : new ArrayList<>(c.friendsOf(c.loginUser).values());
        }
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> cb) {
        IMCloud.call(cb, c -> new ArrayList<>(c.friendsOf(c.self(c.loginUser)).values()));
    }

    /**
     * Asks the user to be a friend: the request waits on their side (result 30539) unless they had
     * asked first, which makes both friends at once (result 0); 30001 when already friends.
     */
    public void addFriend(final TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        IMCloud.call(cb, c -> c.addFriend(c.self(c.loginUser), request));
    }

    /** The friend requests waiting for the logged-in user's answer, oldest first. */
    public void getPendencyList(TIMValueCallBack<List<TIMFriendPendencyItem>> cb) {
        IMCloud.call(cb, c -> c.pendencies(c.self(c.loginUser)));
    }

    /** Accepts (either agreement) or rejects a waiting request. */
    public void doResponse(final TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        IMCloud.call(cb, c -> c.answerFriend(c.self(c.loginUser), response));
    }

    /** Key "Tag_SNS_IM_Remark": the remark the logged-in user gives this friend. */
    public void modifyFriend(final String identifier, final HashMap<String, Object> values, TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.modifyFriend(c.self(c.loginUser), identifier, values);
            return null;
        });
    }

    /** Ends each friendship on both sides; delFlag has no meaning here. */
    public void deleteFriends(final List<String> identifiers, int delFlag, TIMValueCallBack<List<TIMFriendResult>> cb) {
        IMCloud.call(cb, c -> c.deleteFriends(c.self(c.loginUser), identifiers));
    }
}
