package io.dcloud.H52B115D0.json;

/**
 * A contact (name and phone number) handed to the page as JSON.
 */
public class UserInfo {
    private String name;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
