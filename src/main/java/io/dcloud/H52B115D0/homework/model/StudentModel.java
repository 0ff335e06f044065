/*
 * Holds one student record as a plain mutable bean. Each value lives in a private field, read by a
 * getter that returns it as stored and written by a setter that overwrites it, with no checks,
 * conversion or derived state in between. Most fields are typed Object, so a reader must test the
 * runtime type before casting. Only id, isLiveSchool, jxtSchoolId, memberId, isDownApp, name,
 * imgUrl and cellphone are String, jxtSchool is a JxtSchoolBean and num is an int. Setters can run
 * in any order and any number of times; the last call wins, and passing null clears a reference
 * field.
 */
package io.dcloud.H52B115D0.homework.model;

import io.dcloud.H52B115D0.ui.schoolManager.model.JxtSchoolBean;

public class StudentModel {

    /**
     * Starts null under the implicit no-argument constructor and stays null until setId runs;
     * nothing here requires it to be set before the other setters.
     */
    private String id;
    private Object createTime;
    private Object updateTime;
    private Object timeStamp;
    private Object studentNo;
    /**
     * A String, while the separate isLive field is Object; the two are stored independently, so
     * setting one never changes the other and a caller that needs both must set both.
     */
    private String isLiveSchool;
    private Object jxtCanteenId;
    private Object jxtCanteenTitle;
    private Object jxtDormitoryTitle;
    private Object jxtDormitoryId;
    private Object jxtDormitoryRoomTitle;
    /**
     * Kept apart from jxtClass and jxtClassName; no setter updates the others, so code that
     * changes a student's class must set all three itself or they drift out of step.
     */
    private Object jxtClassId;
    /**
     * Independent of the jxtSchool bean stored below: setJxtSchool neither reads nor writes this
     * id, so an id and a bean set at different times can disagree.
     */
    private String jxtSchoolId;
    /**
     * Likewise not tied to the member field; each keeps whatever its own setter stored.
     */
    private String memberId;
    /**
     * These is-prefixed flags are Object rather than boolean, so an unset flag reads as null
     * instead of false. A null-tolerant test such as Boolean.TRUE.equals(getIsInSchool()) avoids a
     * NullPointerException or ClassCastException when the stored type is unknown.
     */
    private Object isAvailable;
    private Object isInSchool;
    private Object isInTushuguan;
    private Object isInSushe;
    private Object isInShitang;
    private Object isMessageAuth;
    private Object isDoCanteen;
    private Object isOpenClassService;
    private Object isDoFace;
    private Object isWanzixiuKaoqin;
    private Object isZoudu;
    /**
     * Unlike the Object flags around it, isDownApp is a String, so it compares as text with equals
     * and never needs a cast.
     */
    private String isDownApp;
    private Object exportNo;
    /**
     * The five userData fields, userDataTime among them, are unrelated Object slots; none is
     * derived from another and nothing here links them.
     */
    private Object userDataRectangle;
    private Object userData2;
    private Object userData;
    private Object userDataTime;
    private Object userData5000;
    private Object studentType;
    private Object isClassVideoFree;
    private Object remark;
    /**
     * Separate from cellphone, which is a String; setting either one leaves the other as it was.
     */
    private Object cellphoneTemp;
    private Object jxtClassName;
    private Object jxtClass;
    /**
     * The only field of a project type; its getter hands back the stored reference itself, so
     * changes made through that reference are seen by every holder of this model.
     */
    private JxtSchoolBean jxtSchool;
    private Object member;
    private Object isShowSetFeeButton;
    private Object createDate;
    private Object img;
    private Object checkTime;
    private Object roleId;
    /**
     * The count fields from commentCount to readCount are Object, so arithmetic needs a cast to a
     * numeric type first, and an unset count is null rather than 0.
     */
    private Object commentCount;
    private Object leaveCount;
    private Object lateCount;
    private Object kuangKeCount;
    private Object readCount;
    private Object isPayEnroll;
    private Object newFaceCameraRecord;
    private Object gradeId;
    private Object time;
    /**
     * A primitive int, so it reads 0 until setNum runs and an unset value cannot be told apart
     * from a real zero; noNum below is a separate Object field that starts null and is unaffected
     * by setNum.
     */
    private int num;
    private Object isLive;
    private Object noNum;
    private Object newAttendanceRulesNoStudent;
    private Object newAttendanceRulesId;
    /**
     * imgUrl is a String while img and headImgMsg are Object; the three are stored separately and
     * none is filled from another.
     */
    private Object headImgMsg;
    private String name;
    private String imgUrl;
    private Object classCode;
    private Object classType;
    private Object cardNo;
    private Object icNo;
    private Object icNo2;
    private String cellphone;

    /**
     * Returns the field as stored; like the other reference getters it has no side effect and may
     * return null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the String stored by setCellphone; cellphoneTemp has its own getter and is never
     * consulted here.
     */
    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public Object getClassCode() {
        return classCode;
    }

    public void setClassCode(Object classCode) {
        this.classCode = classCode;
    }

    public Object getClassType() {
        return classType;
    }

    public void setClassType(Object classType) {
        this.classType = classType;
    }

    public Object getCardNo() {
        return cardNo;
    }

    public void setCardNo(Object cardNo) {
        this.cardNo = cardNo;
    }

    public Object getIcNo() {
        return icNo;
    }

    public void setIcNo(Object icNo) {
        this.icNo = icNo;
    }

    public Object getIcNo2() {
        return icNo2;
    }

    public void setIcNo2(Object icNo2) {
        this.icNo2 = icNo2;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Object timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Object, unlike the String id, so both a number and a string are accepted; compare it as text
     * only after checking its type.
     */
    public Object getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(Object studentNo) {
        this.studentNo = studentNo;
    }

    /**
     * The getter name getIsLiveSchool gives bean introspection the property name isLiveSchool,
     * matching the field; the same get/set pairing holds for the other is-prefixed fields.
     */
    public String getIsLiveSchool() {
        return isLiveSchool;
    }

    public void setIsLiveSchool(String isLiveSchool) {
        this.isLiveSchool = isLiveSchool;
    }

    public Object getJxtCanteenId() {
        return jxtCanteenId;
    }

    public void setJxtCanteenId(Object jxtCanteenId) {
        this.jxtCanteenId = jxtCanteenId;
    }

    public Object getJxtCanteenTitle() {
        return jxtCanteenTitle;
    }

    public void setJxtCanteenTitle(Object jxtCanteenTitle) {
        this.jxtCanteenTitle = jxtCanteenTitle;
    }

    public Object getJxtDormitoryTitle() {
        return jxtDormitoryTitle;
    }

    public void setJxtDormitoryTitle(Object jxtDormitoryTitle) {
        this.jxtDormitoryTitle = jxtDormitoryTitle;
    }

    public Object getJxtDormitoryId() {
        return jxtDormitoryId;
    }

    public void setJxtDormitoryId(Object jxtDormitoryId) {
        this.jxtDormitoryId = jxtDormitoryId;
    }

    public Object getJxtDormitoryRoomTitle() {
        return jxtDormitoryRoomTitle;
    }

    public void setJxtDormitoryRoomTitle(Object jxtDormitoryRoomTitle) {
        this.jxtDormitoryRoomTitle = jxtDormitoryRoomTitle;
    }

    public Object getJxtClassId() {
        return jxtClassId;
    }

    public void setJxtClassId(Object jxtClassId) {
        this.jxtClassId = jxtClassId;
    }

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Object getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Object isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Object getIsInSchool() {
        return isInSchool;
    }

    public void setIsInSchool(Object isInSchool) {
        this.isInSchool = isInSchool;
    }

    public Object getIsInTushuguan() {
        return isInTushuguan;
    }

    public void setIsInTushuguan(Object isInTushuguan) {
        this.isInTushuguan = isInTushuguan;
    }

    public Object getIsInSushe() {
        return isInSushe;
    }

    public void setIsInSushe(Object isInSushe) {
        this.isInSushe = isInSushe;
    }

    public Object getIsInShitang() {
        return isInShitang;
    }

    public void setIsInShitang(Object isInShitang) {
        this.isInShitang = isInShitang;
    }

    public Object getIsMessageAuth() {
        return isMessageAuth;
    }

    public void setIsMessageAuth(Object isMessageAuth) {
        this.isMessageAuth = isMessageAuth;
    }

    public Object getIsDoCanteen() {
        return isDoCanteen;
    }

    public void setIsDoCanteen(Object isDoCanteen) {
        this.isDoCanteen = isDoCanteen;
    }

    public Object getIsOpenClassService() {
        return isOpenClassService;
    }

    public void setIsOpenClassService(Object isOpenClassService) {
        this.isOpenClassService = isOpenClassService;
    }

    public Object getIsDoFace() {
        return isDoFace;
    }

    public void setIsDoFace(Object isDoFace) {
        this.isDoFace = isDoFace;
    }

    public Object getIsWanzixiuKaoqin() {
        return isWanzixiuKaoqin;
    }

    public void setIsWanzixiuKaoqin(Object isWanzixiuKaoqin) {
        this.isWanzixiuKaoqin = isWanzixiuKaoqin;
    }

    public Object getIsZoudu() {
        return isZoudu;
    }

    public void setIsZoudu(Object isZoudu) {
        this.isZoudu = isZoudu;
    }

    public String getIsDownApp() {
        return isDownApp;
    }

    public void setIsDownApp(String isDownApp) {
        this.isDownApp = isDownApp;
    }

    public Object getExportNo() {
        return exportNo;
    }

    public void setExportNo(Object exportNo) {
        this.exportNo = exportNo;
    }

    public Object getUserDataRectangle() {
        return userDataRectangle;
    }

    public void setUserDataRectangle(Object userDataRectangle) {
        this.userDataRectangle = userDataRectangle;
    }

    public Object getUserData2() {
        return userData2;
    }

    public void setUserData2(Object userData2) {
        this.userData2 = userData2;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserDataTime() {
        return userDataTime;
    }

    public void setUserDataTime(Object userDataTime) {
        this.userDataTime = userDataTime;
    }

    public Object getUserData5000() {
        return userData5000;
    }

    public void setUserData5000(Object userData5000) {
        this.userData5000 = userData5000;
    }

    public Object getStudentType() {
        return studentType;
    }

    public void setStudentType(Object studentType) {
        this.studentType = studentType;
    }

    public Object getIsClassVideoFree() {
        return isClassVideoFree;
    }

    /**
     * Any value type is accepted, so one instance may hold a Boolean here and another a String;
     * readers must handle both.
     */
    public void setIsClassVideoFree(Object isClassVideoFree) {
        this.isClassVideoFree = isClassVideoFree;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getCellphoneTemp() {
        return cellphoneTemp;
    }

    public void setCellphoneTemp(Object cellphoneTemp) {
        this.cellphoneTemp = cellphoneTemp;
    }

    public Object getJxtClassName() {
        return jxtClassName;
    }

    public void setJxtClassName(Object jxtClassName) {
        this.jxtClassName = jxtClassName;
    }

    public Object getJxtClass() {
        return jxtClass;
    }

    public void setJxtClass(Object jxtClass) {
        this.jxtClass = jxtClass;
    }

    public JxtSchoolBean getJxtSchool() {
        return jxtSchool;
    }

    /**
     * Stores the given reference without copying it; passing null drops the bean but leaves
     * jxtSchoolId untouched.
     */
    public void setJxtSchool(JxtSchoolBean jxtSchool) {
        this.jxtSchool = jxtSchool;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public Object getIsShowSetFeeButton() {
        return isShowSetFeeButton;
    }

    public void setIsShowSetFeeButton(Object isShowSetFeeButton) {
        this.isShowSetFeeButton = isShowSetFeeButton;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getImg() {
        return img;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    public Object getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Object checkTime) {
        this.checkTime = checkTime;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public Object getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Object commentCount) {
        this.commentCount = commentCount;
    }

    public Object getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Object leaveCount) {
        this.leaveCount = leaveCount;
    }

    public Object getLateCount() {
        return lateCount;
    }

    public void setLateCount(Object lateCount) {
        this.lateCount = lateCount;
    }

    public Object getKuangKeCount() {
        return kuangKeCount;
    }

    public void setKuangKeCount(Object kuangKeCount) {
        this.kuangKeCount = kuangKeCount;
    }

    public Object getReadCount() {
        return readCount;
    }

    public void setReadCount(Object readCount) {
        this.readCount = readCount;
    }

    public Object getIsPayEnroll() {
        return isPayEnroll;
    }

    public void setIsPayEnroll(Object isPayEnroll) {
        this.isPayEnroll = isPayEnroll;
    }

    public Object getNewFaceCameraRecord() {
        return newFaceCameraRecord;
    }

    public void setNewFaceCameraRecord(Object newFaceCameraRecord) {
        this.newFaceCameraRecord = newFaceCameraRecord;
    }

    /**
     * An Object id with no tie to jxtClassId or jxtClass; nothing checks that the grade and the
     * class agree.
     */
    public Object getGradeId() {
        return gradeId;
    }

    public void setGradeId(Object gradeId) {
        this.gradeId = gradeId;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    /**
     * Returns 0 for a fresh instance, because int fields default to zero.
     */
    public int getNum() {
        return num;
    }

    /**
     * Accepts any int, including negatives; no range is enforced.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public Object getIsLive() {
        return isLive;
    }

    public void setIsLive(Object isLive) {
        this.isLive = isLive;
    }

    public Object getNoNum() {
        return noNum;
    }

    public void setNoNum(Object noNum) {
        this.noNum = noNum;
    }

    public Object getNewAttendanceRulesNoStudent() {
        return newAttendanceRulesNoStudent;
    }

    public void setNewAttendanceRulesNoStudent(Object newAttendanceRulesNoStudent) {
        this.newAttendanceRulesNoStudent = newAttendanceRulesNoStudent;
    }

    public Object getNewAttendanceRulesId() {
        return newAttendanceRulesId;
    }

    public void setNewAttendanceRulesId(Object newAttendanceRulesId) {
        this.newAttendanceRulesId = newAttendanceRulesId;
    }

    public Object getHeadImgMsg() {
        return headImgMsg;
    }

    /**
     * Overwrites the previous value, even with null; as with the other setters, nothing else in
     * the model changes.
     */
    public void setHeadImgMsg(Object headImgMsg) {
        this.headImgMsg = headImgMsg;
    }
}
