/*
 * Flat holder for one student's profile: identity, contact and card numbers, class and school
 * placement, canteen and dormitory assignment, and the owning member id. Every field is private
 * and has a getter and setter that store and return the value unchanged, with no validation,
 * trimming or defaults. Each field therefore stays null until its setter is called, and callers
 * must handle that case. No field is derived from another, so ids and their matching names or
 * titles are kept consistent only by whoever fills the object.
 */
package io.dcloud.H52B115D0.ui.parental.home.model;

public class JxtStudentModel {

  private String id;
  /**
   * Creation and update times are kept as strings, with no parsing or format check here.
   */
  private String createTime;
  private String updateTime;
  private String cellphone;
  private String cardNo;
  private String icNo;
  /**
   * icNo2 is a second value stored beside icNo; neither is checked against the other.
   */
  private String icNo2;
  private String name;
  private String imgUrl;
  /**
   * Numeric fields are boxed Longs, so they can be null; unboxing one into a primitive long before
   * it is set throws a NullPointerException.
   */
  private Long timeStamp;
  private String classType;
  private Long classCode;
  private Long studentNo;
  /**
   * Stored as a free string rather than a boolean; this class does not check which values it
   * holds.
   */
  private String isLiveSchool;
  private String jxtCanteenId;
  private String jxtCanteenTitle;
  /**
   * The dormitory title, id and room title are set separately, so a room title may be present
   * without a dormitory id and the reverse.
   */
  private String jxtDormitoryTitle;
  private String jxtDormitoryId;
  private String jxtDormitoryRoomTitle;
  /**
   * Class and school ids duplicate those on the enclosing student-class record and are not
   * synchronised with it.
   */
  private String jxtClassId;
  private String jxtSchoolId;
  private String memberId;
  /**
   * Display names are stored alongside the ids rather than looked up from them.
   */
  private String jxtClassName;
  private String jxtSchoolName;

  public String getJxtClassName() {
    return jxtClassName;
  }

  public void setJxtClassName(String jxtClassName) {
    this.jxtClassName = jxtClassName;
  }

  public String getJxtSchoolName() {
    return jxtSchoolName;
  }

  public void setJxtSchoolName(String jxtSchoolName) {
    this.jxtSchoolName = jxtSchoolName;
  }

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

  public String getCellphone() {
    return cellphone;
  }

  public void setCellphone(String cellphone) {
    this.cellphone = cellphone;
  }

  public Long getClassCode() {
    return classCode;
  }

  public void setClassCode(Long classCode) {
    this.classCode = classCode;
  }

  public String getClassType() {
    return classType;
  }

  public void setClassType(String classType) {
    this.classType = classType;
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

  public String getIcNo2() {
    return icNo2;
  }

  public void setIcNo2(String icNo2) {
    this.icNo2 = icNo2;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public Long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(Long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public Long getStudentNo() {
    return studentNo;
  }

  public void setStudentNo(Long studentNo) {
    this.studentNo = studentNo;
  }

  public String getIsLiveSchool() {
    return isLiveSchool;
  }

  public void setIsLiveSchool(String isLiveSchool) {
    this.isLiveSchool = isLiveSchool;
  }

  public String getJxtCanteenId() {
    return jxtCanteenId;
  }

  public void setJxtCanteenId(String jxtCanteenId) {
    this.jxtCanteenId = jxtCanteenId;
  }

  public String getJxtCanteenTitle() {
    return jxtCanteenTitle;
  }

  public void setJxtCanteenTitle(String jxtCanteenTitle) {
    this.jxtCanteenTitle = jxtCanteenTitle;
  }

  public String getJxtDormitoryTitle() {
    return jxtDormitoryTitle;
  }

  public void setJxtDormitoryTitle(String jxtDormitoryTitle) {
    this.jxtDormitoryTitle = jxtDormitoryTitle;
  }

  public String getJxtDormitoryId() {
    return jxtDormitoryId;
  }

  public void setJxtDormitoryId(String jxtDormitoryId) {
    this.jxtDormitoryId = jxtDormitoryId;
  }

  public String getJxtDormitoryRoomTitle() {
    return jxtDormitoryRoomTitle;
  }

  public void setJxtDormitoryRoomTitle(String jxtDormitoryRoomTitle) {
    this.jxtDormitoryRoomTitle = jxtDormitoryRoomTitle;
  }

  public String getJxtClassId() {
    return jxtClassId;
  }

  public void setJxtClassId(String jxtClassId) {
    this.jxtClassId = jxtClassId;
  }

  public String getJxtSchoolId() {
    return jxtSchoolId;
  }

  public void setJxtSchoolId(String jxtSchoolId) {
    this.jxtSchoolId = jxtSchoolId;
  }

  /**
   * The member id is stored as given; this class never checks it against the student's own id.
   */
  public String getMemberId() {
    return memberId;
  }

  public void setMemberId(String memberId) {
    this.memberId = memberId;
  }
}
