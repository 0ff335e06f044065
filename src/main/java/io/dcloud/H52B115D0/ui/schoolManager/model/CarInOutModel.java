/*
 * Carries one vehicle's plate, a string marking entry or exit, and a count. No check links the
 * three fields.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 车辆进出校情况实体类
 *
 */

public class CarInOutModel {

    /**
     * licensePlate : 辽A12345
     * num : 16
     */

    private String licensePlate;
    /**
     * 进校车、离校车
     */
    private String inOrOut;
    /**
     * Primitive int, so it reads 0 when never set, while the string fields read null.
     */
    private int num;

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(String inOrOut) {
        this.inOrOut = inOrOut;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
