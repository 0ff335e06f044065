/*
 * Holds two question counters, allNum and handleNum, as plain ints that default to 0. No relation
 * between the two is enforced.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

public class SchoolTvQuestionCountModel {
    private int allNum;
    private int handleNum;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getHandleNum() {
        return handleNum;
    }

    public void setHandleNum(int handleNum) {
        this.handleNum = handleNum;
    }
}
