/*
 * Holds one capture record from an AI flood-prevention camera and makes it Parcelable, so a list
 * of records can travel in an Intent or Bundle. The parcel constructor and writeToParcel must keep
 * the same order: four strings, then checked as one byte.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ai 防洪摄像头抓拍记录实体，以 Parcelable 列表传给大图页
 */
public class AiDefenceCameraRecordModel implements Parcelable {
    private String id;//记录id
    private String imgUrl;//抓拍图片地址
    private String createTime;//抓拍时间 yyyy-MM-dd HH:mm:ss
    private String defenceCameraId;//摄像头id
    private boolean checked;//本地选中状态，不来自服务器

    protected AiDefenceCameraRecordModel(Parcel in) {
        id = in.readString();
        imgUrl = in.readString();
        createTime = in.readString();
        defenceCameraId = in.readString();
        // Any non-zero byte reads as checked; writeToParcel writes 1 or 0, so a selected record is
        // restored as selected.
        checked = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild records, for example when reading a
     * parcelled list of them.
     */
    public static final Creator<AiDefenceCameraRecordModel> CREATOR = new Creator<AiDefenceCameraRecordModel>() {
        @Override
        public AiDefenceCameraRecordModel createFromParcel(Parcel in) {
            return new AiDefenceCameraRecordModel(in);
        }

        @Override
        public AiDefenceCameraRecordModel[] newArray(int size) {
            return new AiDefenceCameraRecordModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefenceCameraId() {
        return defenceCameraId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; adding a field here without mirroring it
        // there shifts every later read.
        dest.writeString(id);
        dest.writeString(imgUrl);
        dest.writeString(createTime);
        dest.writeString(defenceCameraId);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
