// Stands in for the Tencent TRTC meeting demo's TXUserInfo (the TRTC demos are not served).
package com.tencent.liteav.meeting.model.impl.base;

public class TXUserInfo {
    public String userId;
    public String userName;
    public String avatarURL;
}
