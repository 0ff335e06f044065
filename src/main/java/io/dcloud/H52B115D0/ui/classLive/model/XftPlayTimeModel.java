/*
 * Immutable once built: the constructor sets the type and the millisecond range and only getters
 * follow, so a changed selection needs a new object.
 */
package io.dcloud.H52B115D0.ui.classLive.model;

/**
 * 回放时间选择的结果（经 EventBus 发给回放页）：起止时间（毫秒）和范围类型
 * （0 六小时、1 一小时、2 半天、3 一天、4 一周、5 自定义）
 */
public class XftPlayTimeModel {
    private int type;
    private long startTime;
    private long endTime;

    public XftPlayTimeModel(int type, long startTime, long endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
