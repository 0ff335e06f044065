/*
 * Pairs an int type code with its display name. Being Serializable, it can be stored inside
 * JxtFeedback when that is serialized.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

import java.io.Serializable;

/**
 * 描述：反馈处理方式的实体类
 */

public class FeedbackProcessMode implements Serializable {
    /**
     * Defaults to 0 when unset; the class attaches no meaning to particular codes.
     */
    private int processModeType;//处理方式类型
    private String processModeName;//处理方式名称（显示名称）

    public int getProcessModeType() {
        return processModeType;
    }

    public void setProcessModeType(int processModeType) {
        this.processModeType = processModeType;
    }

    public String getProcessModeName() {
        return processModeName;
    }

    public void setProcessModeName(String processModeName) {
        this.processModeName = processModeName;
    }
}
