// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.util.List;

/** One page of a member query; this stand-in always answers in one page (next seq 0). */
public class TIMGroupMemberSucc {
    private final List<TIMGroupMemberInfo> members;

    public TIMGroupMemberSucc(List<TIMGroupMemberInfo> members) {
        this.members = members;
    }

    public List<TIMGroupMemberInfo> getMemberInfoList() {
        return members;
    }

    public long getNextSeq() {
        return 0;
    }
}
