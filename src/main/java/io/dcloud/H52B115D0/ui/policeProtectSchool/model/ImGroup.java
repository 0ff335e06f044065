/*
 * Holds one instant-messaging group record (ids, owner, counts, times, face URL) and moves it
 * between Android components as a Parcelable. A Parcel has no field names, so the Parcel
 * constructor and writeToParcel must handle the same fields in the same order with matching read
 * and write types. CREATOR is what Android and PoliceStationHomeModel's typed-list reads use to
 * rebuild instances. localGroupType is set by CommonPoliceFragment to 1 for police groups or 2 for
 * police-school groups, and it travels inside the parcel with the other fields.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImGroup  implements Parcelable{

    private String id;
    /**
     * The empty default applies only until a constructor body assigns the field. The Parcel
     * constructor replaces it with the stored value, which is null if null was written.
     */
    private String name="";
    private int unReadCount;
    /**
     * groupNum is an int while memberNum is a String, so they go through writeInt and writeString
     * respectively.
     */
    private int groupNum;
    private String type;
    private String ownerAccount;
    private String memberNum;
    private String status;
    private String createTime;
    private String endTime;
    private String groupType;
    private String jxtSchoolId;
    private String relationId;
    private String cellphone;
    private String ownerName;
    private String faceUrl;
    /**
     * Defaults to 0. The fragment's dialog acts only on 1 and 2 and ignores any other value.
     */
    private int localGroupType;

    /**
     * Reads in exactly the order writeToParcel writes: id, name, two ints, thirteen strings, then
     * localGroupType. Swapping the two readInt calls would silently exchange unReadCount and
     * groupNum. Reading a string where an int was written would shift every later field.
     */
    protected ImGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        unReadCount = in.readInt();
        groupNum = in.readInt();
        type = in.readString();
        ownerAccount = in.readString();
        memberNum = in.readString();
        status = in.readString();
        createTime = in.readString();
        endTime = in.readString();
        groupType = in.readString();
        jxtSchoolId = in.readString();
        relationId = in.readString();
        cellphone = in.readString();
        ownerName = in.readString();
        faceUrl = in.readString();
        localGroupType = in.readInt();
    }

    /**
     * newArray is used when Android needs a typed array of these. createFromParcel is what
     * Parcel.createTypedArrayList calls for each element.
     */
    public static final Creator<ImGroup> CREATOR = new Creator<ImGroup>() {
        @Override
        public ImGroup createFromParcel(Parcel in) {
            return new ImGroup(in);
        }

        @Override
        public ImGroup[] newArray(int size) {
            return new ImGroup[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getLocalGroupType() {
        return localGroupType;
    }

    public void setLocalGroupType(int localGroupType) {
        this.localGroupType = localGroupType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used, since every field is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(unReadCount);
        dest.writeInt(groupNum);
        dest.writeString(type);
        dest.writeString(ownerAccount);
        dest.writeString(memberNum);
        dest.writeString(status);
        dest.writeString(createTime);
        dest.writeString(endTime);
        dest.writeString(groupType);
        dest.writeString(jxtSchoolId);
        dest.writeString(relationId);
        dest.writeString(cellphone);
        dest.writeString(ownerName);
        dest.writeString(faceUrl);
        dest.writeInt(localGroupType);
    }
}
