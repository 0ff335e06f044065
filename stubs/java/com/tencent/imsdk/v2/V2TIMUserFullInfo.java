// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMUserProfile;

public class V2TIMUserFullInfo {
    private final TIMUserProfile profile;

    V2TIMUserFullInfo(TIMUserProfile profile) {
        this.profile = profile;
    }

    public String getUserID() {
        return profile.getIdentifier();
    }

    public String getNickName() {
        return profile.getNickName();
    }

    public String getFaceUrl() {
        return profile.getFaceUrl();
    }
}
