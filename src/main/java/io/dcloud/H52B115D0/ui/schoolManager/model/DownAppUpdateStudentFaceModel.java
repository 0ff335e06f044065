/*
 * Single-field result holder; imgUrl is null if unset.
 */
package io.dcloud.H52B115D0.ui.schoolManager.model;

/**
 * 上传学生人脸照片的结果：保存后的照片地址
 */
public class DownAppUpdateStudentFaceModel {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
