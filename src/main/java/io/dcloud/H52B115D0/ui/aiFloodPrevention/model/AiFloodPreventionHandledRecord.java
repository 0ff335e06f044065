/*
 * Wraps the list of handled records; the list is stored and returned by reference and stays null
 * until set.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

import java.util.List;

/**
 * ai 防洪已处理记录实体
 */
public class AiFloodPreventionHandledRecord {
    private List<AiHandledRecordModel> recordList;//记录列表

    public List<AiHandledRecordModel> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AiHandledRecordModel> recordList) {
        this.recordList = recordList;
    }
}
