/*
 * Holds one teacher record as a mutable bean that implements Serializable. Each private field is
 * reached only through a getter/setter pair that stores and returns the value unchanged. The
 * fields are Strings, Objects, one long and one int, and setters can be called in any order, with
 * the last call winning. Because Java serialization writes every field, whether an instance can be
 * serialized depends on what its Object fields hold at that moment.
 */
package io.dcloud.H52B115D0.homework.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and data written before the change then fails to read
 * back with an InvalidClassException.
 */
public class TeacherModel implements Serializable {

    private String id;
    private String memberId;
    private String teacherName;
    private Object subject;
    private String status;
    private Object educationQualificationCertificate;
    private Object content;
    private Object videoCategoryIds;
    /**
     * Two time values are kept, createTime as a String and timeStamp as a long; nothing derives
     * one from the other, so a caller that sets one must set the other to keep them consistent.
     */
    private String createTime;
    private long timeStamp;
    private Object isCollection;
    /**
     * collectionNum is an int that starts at 0, while isCollection above is Object and starts
     * null; setting one does not touch the other.
     */
    private int collectionNum;
    private Object province;
    private Object city;
    private Object area;
    /**
     * jxtSchoolId and jxtSubjectId are String ids stored apart from the jxtSubject Object field,
     * which no setter fills from the id.
     */
    private String jxtSchoolId;
    /**
     * A String rather than a boolean, so a check on it is a text comparison and null means unset.
     */
    private String isHeadmaster;
    private String jxtSubjectId;
    private Object teacherNo;
    /**
     * cardNo and icNo are Strings here, whereas the student model types them as Object, so copying
     * values between the two needs a type check.
     */
    private String cardNo;
    private String icNo;
    private String teacherPost;
    private Object updateTime;
    private Object isSchoolVideoAudit;
    private Object licensePlate;
    private Object licensePlateT;
    private Object isInternetTeacher;
    /**
     * member, jxtSubject and the other Object fields are written by serialization too; a
     * non-serializable value stored in any of them makes writeObject throw
     * NotSerializableException.
     */
    private Object member;
    private Object jxtSubject;
    private Object chkValues;
    private Object userData2;
    private Object userData;
    private Object userDataTime;
    private Object userData5000;
    private Object userDataRectangle;
    private Object cellphoneTemp;
    /**
     * cellphone is Object here but String in the student model, and cellphoneTemp beside it is a
     * separate value.
     */
    private Object cellphone;
    private Object headImg;
    private Object isOrNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Object getSubject() {
        return subject;
    }

    public void setSubject(Object subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getEducationQualificationCertificate() {
        return educationQualificationCertificate;
    }

    public void setEducationQualificationCertificate(Object educationQualificationCertificate) {
        this.educationQualificationCertificate = educationQualificationCertificate;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getVideoCategoryIds() {
        return videoCategoryIds;
    }

    public void setVideoCategoryIds(Object videoCategoryIds) {
        this.videoCategoryIds = videoCategoryIds;
    }

    /**
     * Returns the String as stored; no parsing happens here, so its format is whatever the setter
     * received.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 for a fresh instance, since a long field defaults to zero; a stored zero looks the
     * same.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Object getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Object isCollection) {
        this.isCollection = isCollection;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    /**
     * Takes any int, negatives included; no bound is checked.
     */
    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getArea() {
        return area;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public String getIsHeadmaster() {
        return isHeadmaster;
    }

    public void setIsHeadmaster(String isHeadmaster) {
        this.isHeadmaster = isHeadmaster;
    }

    public String getJxtSubjectId() {
        return jxtSubjectId;
    }

    public void setJxtSubjectId(String jxtSubjectId) {
        this.jxtSubjectId = jxtSubjectId;
    }

    public Object getTeacherNo() {
        return teacherNo;
    }

    public void setTeacherNo(Object teacherNo) {
        this.teacherNo = teacherNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIcNo() {
        return icNo;
    }

    public void setIcNo(String icNo) {
        this.icNo = icNo;
    }

    public String getTeacherPost() {
        return teacherPost;
    }

    public void setTeacherPost(String teacherPost) {
        this.teacherPost = teacherPost;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getIsSchoolVideoAudit() {
        return isSchoolVideoAudit;
    }

    public void setIsSchoolVideoAudit(Object isSchoolVideoAudit) {
        this.isSchoolVideoAudit = isSchoolVideoAudit;
    }

    public Object getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(Object licensePlate) {
        this.licensePlate = licensePlate;
    }

    public Object getLicensePlateT() {
        return licensePlateT;
    }

    public void setLicensePlateT(Object licensePlateT) {
        this.licensePlateT = licensePlateT;
    }

    public Object getIsInternetTeacher() {
        return isInternetTeacher;
    }

    public void setIsInternetTeacher(Object isInternetTeacher) {
        this.isInternetTeacher = isInternetTeacher;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public Object getJxtSubject() {
        return jxtSubject;
    }

    public void setJxtSubject(Object jxtSubject) {
        this.jxtSubject = jxtSubject;
    }

    public Object getChkValues() {
        return chkValues;
    }

    public void setChkValues(Object chkValues) {
        this.chkValues = chkValues;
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

    public Object getUserDataRectangle() {
        return userDataRectangle;
    }

    public void setUserDataRectangle(Object userDataRectangle) {
        this.userDataRectangle = userDataRectangle;
    }

    public Object getCellphoneTemp() {
        return cellphoneTemp;
    }

    public void setCellphoneTemp(Object cellphoneTemp) {
        this.cellphoneTemp = cellphoneTemp;
    }

    public Object getCellphone() {
        return cellphone;
    }

    public void setCellphone(Object cellphone) {
        this.cellphone = cellphone;
    }

    public Object getHeadImg() {
        return headImg;
    }

    public void setHeadImg(Object headImg) {
        this.headImg = headImg;
    }

    public Object getIsOrNo() {
        return isOrNo;
    }

    /**
     * Overwrites with any value, null included; whatever the last call stored is what
     * serialization writes.
     */
    public void setIsOrNo(Object isOrNo) {
        this.isOrNo = isOrNo;
    }
}
