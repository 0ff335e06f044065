/*
 * Plain data holder for a profile screen's values: link strings, a VIP flag and icon, a menu list,
 * a sign-in flag and counter text, three double amounts, and name, image and phone strings. It
 * holds no logic. Each field is read and written only through its getter and setter pair, which
 * store and return the value as given. Renaming a field or accessor changes the property name that
 * reflection-based mappers see, so keep snake_case names such as is_vip_member and vip_icon as
 * spelled.
 */
package io.dcloud.H52B115D0.ui.my.model;

import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;

import java.util.List;

public class MyBaseModel {

    private String editMemberUrl;
    private String balanceUrl;
    private String incomeUrl;
    private String payUrl;
    /**
     * Primitive flag, so it reads false when it was never set.
     */
    private boolean is_vip_member;
    private String vip_icon;
    /**
     * Menu entries reuse the SchoolManagerMenuModel.ListBeanX type; the field stays null until
     * set, and the getter hands back the same list reference rather than a copy.
     */
    private List<SchoolManagerMenuModel.ListBeanX> JSONMenu;
    private boolean signIn;
    /**
     * Kept as a String, matching the single field that SignInModel carries.
     */
    private String numTemp;

    /**
     * These amounts are primitive doubles, so an unset amount reads as 0.0 rather than as absent.
     */
    private double balance;
    private double income;
    private double pay;
    private String realName;
    private String imgUrl;
    private String cellphone;

    public String getEditMemberUrl() {
        return editMemberUrl;
    }

    public void setEditMemberUrl(String editMemberUrl) {
        this.editMemberUrl = editMemberUrl;
    }

    public String getBalanceUrl() {
        return balanceUrl;
    }

    public void setBalanceUrl(String balanceUrl) {
        this.balanceUrl = balanceUrl;
    }

    public String getIncomeUrl() {
        return incomeUrl;
    }

    public void setIncomeUrl(String incomeUrl) {
        this.incomeUrl = incomeUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * The accessor name comes straight from the field name, which is why the prefix appears twice.
     */
    public boolean isIs_vip_member() {
        return is_vip_member;
    }

    public void setIs_vip_member(boolean is_vip_member) {
        this.is_vip_member = is_vip_member;
    }

    public String getVip_icon() {
        return vip_icon;
    }

    public void setVip_icon(String vip_icon) {
        this.vip_icon = vip_icon;
    }

    public List<SchoolManagerMenuModel.ListBeanX> getJSONMenu() {
        return JSONMenu;
    }

    public void setJSONMenu(List<SchoolManagerMenuModel.ListBeanX> JSONMenu) {
        this.JSONMenu = JSONMenu;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public String getNumTemp() {
        return numTemp;
    }

    public void setNumTemp(String numTemp) {
        this.numTemp = numTemp;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
