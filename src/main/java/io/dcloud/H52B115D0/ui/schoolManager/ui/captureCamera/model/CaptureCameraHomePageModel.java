/*
 * One page of capture cameras: totalCount is the overall total and result holds this page, which
 * is null if unset.
 */
package io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model;

import java.util.List;

/**
 * 抓拍摄像头分页：总数和本页摄像头
 */
public class CaptureCameraHomePageModel {
    private int totalCount;
    private List<CaptureCameraListItemModel> result;

    public int getTotalCount() {
        return totalCount;
    }

    public List<CaptureCameraListItemModel> getResult() {
        return result;
    }
}
