package io.dcloud.H52B115D0.ui.home.model;

import java.util.List;

/**
 * One group of the sign-in statistics (a class or group name and the names in it); "open" is
 * whether the list is unfolded on screen.
 */
public class SigninNotBaseModel {

    private String name;
    private List<String> nameList;
    private boolean open;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
