/*
 * totalCount is primitive and reads 0 when unset, while either list may be null.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.util.List;

/**
 * 云处理（家长反馈）列表：本状态下的总数、当前页反馈、可选的处理方式
 */
public class CloudProcessBaseModel {
    private int totalCount;
    private List<JxtFeedback> list;
    private List<FeedbackProcessMode> processModeList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<JxtFeedback> getList() {
        return list;
    }

    public List<FeedbackProcessMode> getProcessModeList() {
        return processModeList;
    }
}
