/*
 * Read-only record of one vehicle: plate, name, photo, the last direction seen with its time, and
 * counts of entries and exits.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 车辆进出记录：lastInOrOut 为 "in" 或 "out"
 */
public class LicensePlateTrafficRecord {
    private String imgUrl;
    private String name;
    private String licensePlate;
    /**
     * A plain String, so check it with equals and allow for null.
     */
    private String lastInOrOut;
    private String createTime;
    /**
     * Both counts are primitives and read 0 when unset.
     */
    private int inCount;
    private int outCount;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getLastInOrOut() {
        return lastInOrOut;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getInCount() {
        return inCount;
    }

    public int getOutCount() {
        return outCount;
    }
}
