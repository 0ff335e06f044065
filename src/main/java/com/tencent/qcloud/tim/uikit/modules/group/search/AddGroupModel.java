package com.tencent.qcloud.tim.uikit.modules.group.search;

import com.tencent.qcloud.tim.uikit.modules.contact.AddGroupDetailBean;

import java.util.List;

/** Answer of tencetIM/FIND/GROUP/LIST: the groups matching the search. */
public class AddGroupModel {
    private List<AddGroupDetailBean> mapResult;

    public List<AddGroupDetailBean> getMapResult() {
        return mapResult;
    }
}
