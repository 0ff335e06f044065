/*
 * Holds a list of recipients, as ShareToModel entries, behind a plain getter and setter.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.List;

public class ShareMessageBaseModel {
    private List<ShareToModel> mUserList; // 接收者列表


    public List<ShareToModel> getmUserList() {
        return mUserList;
    }

    public void setmUserList(List<ShareToModel> mUserList) {
        this.mUserList = mUserList;
    }
}
