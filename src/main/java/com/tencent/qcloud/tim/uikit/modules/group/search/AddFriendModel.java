package com.tencent.qcloud.tim.uikit.modules.group.search;

import com.tencent.qcloud.tim.uikit.modules.contact.AddFriendDetailBean;

import java.util.List;

/** Answer of tencetIM/FIND/MEMBER/LIST: the users matching the search. */
public class AddFriendModel {
    private List<AddFriendDetailBean> mapResult;

    public List<AddFriendDetailBean> getMapResult() {
        return mapResult;
    }
}
