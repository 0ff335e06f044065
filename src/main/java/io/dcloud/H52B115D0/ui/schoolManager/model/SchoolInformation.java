/*
 * Both parking figures are Strings, so any arithmetic needs a null check and parsing first.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 学校停车信息：information3 为车位总数，information4 为剩余车位
 */
public class SchoolInformation {
    private String information3;
    private String information4;

    public String getInformation3() {
        return information3;
    }

    public String getInformation4() {
        return information4;
    }
}
