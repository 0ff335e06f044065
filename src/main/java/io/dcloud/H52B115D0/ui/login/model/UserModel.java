/*
 * Plain data holder for a user's result fields, extending BaseModel, with a getter and a setter
 * for each field and no logic. Unset strings read as null and unset flags as false.
 * DeleteAccountActivity posts a freshly built, empty instance on the default EventBus after an
 * account is deleted, so subscribers can receive one with every field at its default.
 */
package io.dcloud.H52B115D0.ui.login.model;

import io.dcloud.H52B115D0.homework.model.BaseModel;

public class UserModel extends BaseModel {


    /**
     * Read through two getters, isSuccess and getSuccess, which return the same value.
     */
    private boolean success;
    /**
     * Capitalised field name; setNick writes it without "this." and still works because the
     * parameter is spelled in lower case.
     */
    private String Nick;
    private String name;
    private String memberId;
    private String url;
    private String userSig;
    private String remark;
    /**
     * These three flags stay false until a setter sets them.
     */
    private boolean canParentalClick;
    private boolean canTeacherClick;
    private boolean canSchoolManagerClick;
    /**
     * Held as a String, unlike the neighbouring flags, so its getter returns null when unset
     * rather than false.
     */
    private String isInternetTeacher;
    private String schoolTeacher;
    private String imgUrl;
    private String errorType;
    /**
     * A boolean flag, not a password string; false by default.
     */
    private boolean password;

    public boolean isSuccess() {
        return success;
    }

    public boolean isCanParentalClick() {
        return canParentalClick;
    }

    public void setCanParentalClick(boolean canParentalClick) {
        this.canParentalClick = canParentalClick;
    }

    public boolean isCanTeacherClick() {
        return canTeacherClick;
    }

    public void setCanTeacherClick(boolean canTeacherClick) {
        this.canTeacherClick = canTeacherClick;
    }

    public boolean isCanSchoolManagerClick() {
        return canSchoolManagerClick;
    }

    public void setCanSchoolManagerClick(boolean canSchoolManagerClick) {
        this.canSchoolManagerClick = canSchoolManagerClick;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsInternetTeacher() {
        return isInternetTeacher;
    }

    public void setIsInternetTeacher(String isInternetTeacher) {
        this.isInternetTeacher = isInternetTeacher;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isPassword() {
        return password;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public String getUrl() { return url; }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getNick() {
        return Nick;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public String getSchoolTeacher() {
        return schoolTeacher;
    }

    public void setSchoolTeacher(String schoolTeacher) {
        this.schoolTeacher = schoolTeacher;
    }

}
