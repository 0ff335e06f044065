/*
 * Plain holder for two int counts, faceNum and liveNum, and a nested CaptureCameraHomePageModel;
 * the counts start at 0 and the page at null until set, and no setter checks its input.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model;

public class CaptureCameraHomeBaseModel {
    private int faceNum;
    private int liveNum;
    private CaptureCameraHomePageModel page;

    public int getFaceNum() {
        return faceNum;
    }

    public void setFaceNum(int faceNum) {
        this.faceNum = faceNum;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public CaptureCameraHomePageModel getPage() {
        return page;
    }

    public void setPage(CaptureCameraHomePageModel page) {
        this.page = page;
    }
}
