/*
 * Holds sign-in results as two maps from a group key to the names in that group, one for people
 * who signed in and one for those who did not. getReadCount and getUnReadCount each total the
 * names in their map and also append one SigninNotBaseModel per group to the list the caller
 * passes in, so one call yields both a count and display rows.
 */
package io.dcloud.H52B115D0.ui.home.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.dcloud.H52B115D0.util.ELog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 签到 返回的数据结构
 */

public class SigninDataModel {

    private Map<String,List<String>> read;
    private Map<String,List<String>> unRead;

    public Map<String, List<String>> getRead() {
        return read;
    }

    public void setRead(Map<String, List<String>> read) {
        this.read = read;
    }

    public Map<String, List<String>> getUnRead() {
        return unRead;
    }

    public void setUnRead(Map<String, List<String>> unRead) {
        this.unRead = unRead;
    }

    //已签到数量
    public int getReadCount(List<SigninNotBaseModel> list){

        int total = 0;

        // read must be set, or getRead() returns null and the loop throws. Example: {"g1":
        // ["A","B"], "g2": ["C"]} returns 3 and appends two models in the map's own iteration
        // order. Calling twice with the same list appends the groups again.
        for (Map.Entry<String, List<String>> mapEntry : getRead().entrySet()) {
            total = total + mapEntry.getValue().size();
            SigninNotBaseModel notBaseModel = new SigninNotBaseModel();
            notBaseModel.setName(mapEntry.getKey());
            notBaseModel.setNameList(mapEntry.getValue());
            list.add(notBaseModel);
        }

        return total;
    }

    //未签到数量
    public int getUnReadCount(List<SigninNotBaseModel> list){

        int total = 0;

        // Same totalling and appending as getReadCount, over unRead, which must be set.
        for (java.util.Map.Entry<String, List<String>> mapEntry : getUnRead().entrySet()) {
            total = total + mapEntry.getValue().size();
            SigninNotBaseModel notBaseModel = new SigninNotBaseModel();
            notBaseModel.setName(mapEntry.getKey());
            notBaseModel.setNameList(mapEntry.getValue());
            list.add(notBaseModel);
        }

        return total;
    }

    private static Map<String, List<String>> getMapForJson(JsonObject jsonStr) {
        try {
            Iterator<String> sIterator = jsonStr.keySet().iterator();
            Map<String, List<String>> mapData = new HashMap<>();
            while (sIterator.hasNext()) {
                // 获得key
                List<String> dataList = new ArrayList<>();
                String key = sIterator.next();
                // 根据key获取value
                JsonArray jsonArray = jsonStr.get(key).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    String listObjects = jsonElement.getAsString();
                    dataList.add(listObjects);
                }
                mapData.put(key, dataList);
            }
            ELog.e("解析未读数据：" + mapData.size());
            return mapData;
        } catch (Exception e) {
            e.printStackTrace();
            ELog.e("StringUtil", e.toString());
        }

        return null;
    }
}
