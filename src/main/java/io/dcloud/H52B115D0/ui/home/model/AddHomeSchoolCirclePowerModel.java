/*
 * Groups the relation ids of chosen publish permissions by permission type, creating each type's
 * list on first use.
 */
package io.dcloud.H52B115D0.ui.home.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加首页动态 时候获取到的权限 model
 */

public class AddHomeSchoolCirclePowerModel {

    private Map<String,List<String>> mDataList = new HashMap<>();

    public Map<String, List<String>> getmDataList() {
        return mDataList;
    }

    public void setmDataList(Map<String, List<String>> mDataList) {
        this.mDataList = mDataList;
    }

    //设置数据
    public void setTypeData(SchoolIdAndTypeModel.SendPermissionModel model){
        List<String> strings = mDataList.get(model.getType());
        if (strings == null){
            strings = new ArrayList<>();
            mDataList.put(model.getType(),strings);
        }
        // Duplicates are kept: two calls with type "class" and id "a" give {"class": ["a", "a"]}.
        strings.add(model.getRelationId());
    }

}
