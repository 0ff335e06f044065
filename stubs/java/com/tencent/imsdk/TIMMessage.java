// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: elements added before sending. Once sent, the sender's conversation holds this object
 * and every receiver's conversation a copy of its own (same id, same elements, own read state).
 */
public class TIMMessage {
    private final List<TIMElem> elems;
    String msgId = "";
    String sender = "";
    String owner;
    TIMConversationType convType;
    String peer;
    long time;
    boolean read = true;
    boolean peerRead;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public TIMMessage() {
        elems = new ArrayList<>();
    }

    private TIMMessage(List<TIMElem> elems) {
        this.elems = elems;
    }

    /** A new, unsent message with the same elements. */
    TIMMessage copy() {
        TIMMessage m = new TIMMessage(new ArrayList<>(elems));
        m.msgId = msgId;
        m.sender = sender;
        m.time = time;
        m.status = status;
        return m;
    }

    public int addElement(TIMElem elem) {
        if (elem == null || owner != null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    /** Sent by the user whose conversation holds it (an unsent message is one's own). */
    public boolean isSelf() {
        return owner == null || owner.equals(sender);
    }

    /** Seconds. */
    public long timestamp() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    /** A C2C message of one's own that the peer has reported read. */
    public boolean isPeerReaded() {
        return peerRead;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** The conversation holding it; null before it is sent. */
    public TIMConversation getConversation() {
        return owner == null ? null : new TIMConversation(owner, convType, peer);
    }

    /** Deletes it from its owner's conversation (the peers' copies stay). */
    public boolean remove() {
        return IMCloud.get().remove(this);
    }
}
