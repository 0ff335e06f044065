// Stands in for the Tencent IM SDK (com.tencent.imsdk): its cloud can't be had here and the served SDK's Java
// needs native libraries. An in-memory IM cloud in this process (IMCloud) does the work.
package com.tencent.imsdk.friendship;

/** A friend request: who to add, the wording shown to them, where it came from, the remark to give them. */
public class TIMFriendRequest {
    private final String identifier;
    private String addWording = "";
    private String addSource = "";
    private String remark = "";

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public String getAddSource() {
        return addSource;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
