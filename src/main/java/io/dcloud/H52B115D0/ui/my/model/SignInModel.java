/*
 * Carries a single numTemp string, the same field that MyBaseModel holds.
 */
package io.dcloud.H52B115D0.ui.my.model;

public class SignInModel {
    private String numTemp;

    public String getNumTemp() {
        return numTemp;
    }

    public void setNumTemp(String numTemp) {
        this.numTemp = numTemp;
    }
}
