/*
 * Plain data holder for one parent or student record: private fields, each with its own getter and
 * setter, and no other logic. Nothing is checked or converted on the way in or out, so callers get
 * back exactly what was last set.
 */
package io.dcloud.H52B115D0.ui.parental.home.model;

import java.util.List;

public class ParentData {
    /**
     * Every String field starts as null and keeps that value until its setter is called. No setter
     * validates, trims or defaults its input.
     */
    private String agreeFace;
    // 卡号
    private String cardNo;
    // 手机号码
    private String cellphone;
    // 年级
    private String gradeName;
    // 头像
    private String imgUrl;
    // url地址
    private String msgUrl;
    // 姓名
    private String realName;
    // 学校id
    private String schoolId;
    // 学生头像
    private String studentImgUrl;
    // 类型
    private String studentType;
    // 温度
    private String temperature;
    // 是否有区域授权
    private boolean isAreaAuth;
    /**
     * Stays null unless setJSONMenu is called, so callers must check for null before iterating.
     * Under JavaBean naming the accessors expose this as a property called JSONMenu, because a
     * name whose first two letters are capitals is not lower-cased.
     */
    private List<ParentListItem> JSONMenu;

    public String getAgreeFace() {
        return agreeFace;
    }

    public void setAgreeFace(String agreeFace) {
        this.agreeFace = agreeFace;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStudentImgUrl() {
        return studentImgUrl;
    }

    public void setStudentImgUrl(String studentImgUrl) {
        this.studentImgUrl = studentImgUrl;
    }

    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * The field is named isAreaAuth, but JavaBean naming maps this getter and setter pair to a
     * property called areaAuth. Renaming the field or an accessor can change which name a
     * field-based or accessor-based mapper sees. The value defaults to false.
     */
    public boolean isAreaAuth() {
        return isAreaAuth;
    }

    public void setAreaAuth(boolean areaAuth) {
        isAreaAuth = areaAuth;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object.
     */
    public List<ParentListItem> getJSONMenu() {
        return JSONMenu;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list are visible through
     * getJSONMenu.
     */
    public void setJSONMenu(List<ParentListItem> JSONMenu) {
        this.JSONMenu = JSONMenu;
    }
}
