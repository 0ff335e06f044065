// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/** A group member: role 400 owner, 300 admin, 200 member. Custom info "realName" holds the member's name. */
public class TIMGroupMemberInfo {
    private final String user;
    int role = 200;
    long joinTime = System.currentTimeMillis() / 1000;
    final Map<String, byte[]> customInfo = new HashMap<>();

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    protected TIMGroupMemberInfo(TIMGroupMemberInfo from) {
        this(from.user);
        role = from.role;
        joinTime = from.joinTime;
        customInfo.putAll(from.customInfo);
    }

    public String getUser() {
        return user;
    }

    public int getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
