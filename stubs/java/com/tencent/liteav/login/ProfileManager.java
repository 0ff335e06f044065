// Stands in for the Tencent TRTC demo's login.ProfileManager (the TRTC demos are not served): keeps
// the signed-in user's id, signature, name and face for the call and meeting screens.
package com.tencent.liteav.login;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();
    private UserModel mUserModel;

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void login(String userId, String userSig, String userName, String userAvatar, ActionCallback callback) {
        if (userId == null || userId.isEmpty()) {
            if (callback != null) {
                callback.onFailed(-1, "empty user id");
            }
            return;
        }
        UserModel model = new UserModel();
        model.userId = userId;
        model.userSig = userSig;
        model.userName = userName;
        model.userAvatar = userAvatar;
        mUserModel = model;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user, or null. */
    public UserModel getUserModel() {
        return mUserModel;
    }
}
