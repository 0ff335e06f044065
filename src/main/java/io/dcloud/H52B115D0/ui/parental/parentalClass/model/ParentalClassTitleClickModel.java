package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

/**
 * EventBus event from the parent-class tabs: 17 opens "more", 18 goes back.
 */
public class ParentalClassTitleClickModel {

    private int type;

    public ParentalClassTitleClickModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
