// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk.ext.group;

/** Outcome of inviting one user: 0 failed (unknown user), 1 added, 2 already a member. */
public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    public TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
