// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk.friendship;

/** A friend request waiting for the logged-in user's answer. */
public class TIMFriendPendencyItem {
    private final TIMFriendRequest request;
    private final String requester;
    private final String nickname;
    private final long addTime = System.currentTimeMillis() / 1000;

    public TIMFriendPendencyItem(String requester, String nickname, TIMFriendRequest request) {
        this.requester = requester;
        this.nickname = nickname;
        this.request = request;
    }

    /** Who asked. */
    public String getIdentifier() {
        return requester;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddWording() {
        return request.getAddWording();
    }

    public String getAddSource() {
        return request.getAddSource();
    }

    public long getAddTime() {
        return addTime;
    }
}
