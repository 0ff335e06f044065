package io.dcloud.H52B115D0.ui.home.model;

/**
 * Number of the user's open to-do items.
 */
public class HomeTodoCountModel {

    private int num;

    public int getNum() {
        return num;
    }
}
