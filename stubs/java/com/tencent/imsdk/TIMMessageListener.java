// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.util.List;

/** Told on the main thread of the messages that reached the logged-in user's conversations from others. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
