/*
 * Wraps the list of unhandled camera records; the list is stored and returned by reference and
 * stays null until set.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

import java.util.List;

/**
 * ai 防洪未处理记录实体
 */
public class AiFloodPreventionUnhandledRecord {
    private List<AiDefenceCameraRecordModel> recordList;//记录列表

    public List<AiDefenceCameraRecordModel> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AiDefenceCameraRecordModel> recordList) {
        this.recordList = recordList;
    }
}
