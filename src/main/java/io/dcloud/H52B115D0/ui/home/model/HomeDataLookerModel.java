package io.dcloud.H52B115D0.ui.home.model;

import java.util.List;

/**
 * Who looked at a recommended item: the last viewers' heads and the read count.
 */
public class HomeDataLookerModel {

    private List<String> headImgs;
    private int readNum;

    public List<String> getHeadImgs() {
        return headImgs;
    }

    public int getReadNum() {
        return readNum;
    }
}
