// Stands in for the Tencent TRTC demo's login.UserModel (the TRTC demos are not served): a user a
// call or meeting is about.
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
}
