/*
 * Holds up to two licence plates for one card, each paired with its own status, all as plain
 * strings with getters and setters. Nothing is validated, and any field stays null until set.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 车卡号基本信息
 *
 */

public class CarCardInfoModel {

    /**
     * licensePlate : 车牌号码
     * licensePlateStatus : 车牌号码状态
     * licensePlate2 : 车牌号码2
     * licensePlate2Status : 车牌号码2状态
     */

    private String licensePlate;
    /**
     * Status belongs to licensePlate only; the class gives its string values no meaning.
     */
    private String licensePlateStatus;
    /**
     * Second plate slot, independent of the first; a card with one plate leaves this and its
     * status null.
     */
    private String licensePlate2;
    private String licensePlate2Status;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getLicensePlateStatus() {
        return licensePlateStatus;
    }

    public void setLicensePlateStatus(String licensePlateStatus) {
        this.licensePlateStatus = licensePlateStatus;
    }

    public String getLicensePlate2() {
        return licensePlate2;
    }

    public void setLicensePlate2(String licensePlate2) {
        this.licensePlate2 = licensePlate2;
    }

    public String getLicensePlate2Status() {
        return licensePlate2Status;
    }

    public void setLicensePlate2Status(String licensePlate2Status) {
        this.licensePlate2Status = licensePlate2Status;
    }
}
