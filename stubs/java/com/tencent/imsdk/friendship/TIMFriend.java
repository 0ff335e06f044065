// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

/** One entry of the logged-in user's friend list. */
public class TIMFriend {
    private final TIMUserProfile profile;
    private String remark;
    private final long addTime = System.currentTimeMillis() / 1000;

    public TIMFriend(TIMUserProfile profile, String remark) {
        this.profile = profile;
        this.remark = remark == null ? "" : remark;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public long getAddTime() {
        return addTime;
    }

    public TIMUserProfile getTimUserProfile() {
        return profile;
    }
}
