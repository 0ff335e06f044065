/*
 * Event object that carries a newly chosen PoliceStation; CommonPoliceFragment reads it, resets to
 * page 1 and reloads.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

public class ChangePoliceStationModel  {

    private PoliceStation mPoliceStation;

    public PoliceStation getmPoliceStation() {
        return mPoliceStation;
    }

    public void setmPoliceStation(PoliceStation mPoliceStation) {
        this.mPoliceStation = mPoliceStation;
    }
}
