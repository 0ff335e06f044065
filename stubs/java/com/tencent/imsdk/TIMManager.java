// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sign-in and conversations of the one user logged in in this process. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private TIMOfflinePushSettings offlinePushSettings;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds for a user the IM cloud knows (the signature is not checked here). */
    public void login(final String identifier, String userSig, TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.login(identifier);
            return null;
        });
    }

    public void logout(TIMCallBack cb) {
        IMCloud.call(cb, c -> {
            c.loginUser = null;
            return null;
        });
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public String getLoginUser() {
        String user = IMCloud.get().loginUser;
        return user == null ? "" : user;
    }

    /** Offline push has no meaning here: the settings are only kept. */
    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(IMCloud.get().loginUser, type, peer);
    }

    /** The logged-in user's conversations holding messages, latest activity first. */
    public List<TIMConversation> getConversationList() {
        return IMCloud.get().conversations();
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return IMCloud.get().deleteConversation(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }
}
