// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.util.List;

/** One user's conversation with a peer (C2C: a user id; Group: a group id). */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The group's name ("" for C2C or an unknown group). */
    public String getGroupName() {
        return IMCloud.get().groupName(type, peer);
    }

    /** Stores the message here and delivers a copy to the peer or to every other group member. */
    public void sendMessage(final TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMCloud.call(cb, c -> c.deliver(c.self(owner), type, peer, msg));
    }

    /** Up to count messages older than lastMsg (null: from the newest), newest first. */
    public void getMessage(final int count, final TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        IMCloud.call(cb, c -> c.messagesOf(c.self(owner), type, peer, count, lastMsg));
    }

    public TIMMessage getLastMsg() {
        List<TIMMessage> last = IMCloud.get().messagesOf(owner, type, peer, 1, null);
        return last.isEmpty() ? null : last.get(0);
    }

    public long getUnreadMessageNum() {
        return IMCloud.get().unread(owner, type, peer);
    }

    /** Marks the messages up to lastRead (null: all) read; in C2C the peer's sent copies become peer-read. */
    public void setReadMessage(final TIMMessage lastRead, TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.setRead(c.self(owner), type, peer, lastRead);
            return null;
        });
    }
}
