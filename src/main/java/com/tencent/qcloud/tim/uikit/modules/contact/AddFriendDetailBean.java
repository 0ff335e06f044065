package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

/**
 * A user found by the server search (tencetIM/FIND/MEMBER/LIST, JSON keys = field names), plus the
 * remark and request wording typed on the add-friend screen.
 */
public class AddFriendDetailBean implements Serializable {
    private String id;
    private String name;
    private String head_img;
    private String remark;
    private String mAddWording;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getmAddWording() {
        return mAddWording;
    }

    public void setmAddWording(String addWording) {
        this.mAddWording = addWording;
    }
}
