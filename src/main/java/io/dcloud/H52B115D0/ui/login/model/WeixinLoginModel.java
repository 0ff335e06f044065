package io.dcloud.H52B115D0.ui.login.model;

/**
 * Result of a WeChat sign-in, posted on EventBus; empty when the sign-in failed.
 */
public class WeixinLoginModel {

    private String access;
    private String openId;
    private String unionid;

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
