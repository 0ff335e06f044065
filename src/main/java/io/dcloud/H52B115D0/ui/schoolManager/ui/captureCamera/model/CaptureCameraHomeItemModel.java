/*
 * Mutable name and count pair for one home-page cell; the setters let cells be built locally, and
 * count reads 0 until set.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model;

/**
 * 抓拍摄像头首页的一个格子：名称和数量
 */
public class CaptureCameraHomeItemModel {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
