package io.dcloud.H52B115D0.ui.home.model;

/**
 * The place picked for a post, posted on EventBus: its name and "longitude,latitude".
 */
public class ChooseLocationModel {

    private String adress;
    private String location;

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
