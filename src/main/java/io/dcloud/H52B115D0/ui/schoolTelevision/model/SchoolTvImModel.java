/*
 * Describes one IM mode as an int type code and a display name. An unset type reads as 0, and an
 * unset name reads as null.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

public class SchoolTvImModel {
    private int imModeType;
    private String imModeName;

    public int getImModeType() {
        return imModeType;
    }

    public void setImModeType(int imModeType) {
        this.imModeType = imModeType;
    }

    public String getImModeName() {
        return imModeName;
    }

    public void setImModeName(String imModeName) {
        this.imModeName = imModeName;
    }
}
