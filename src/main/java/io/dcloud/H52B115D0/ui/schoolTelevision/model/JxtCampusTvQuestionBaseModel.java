/*
 * Holds a question page result: a boolean owner flag and a nested JxtCampusTvQuestionSecondModel
 * page, which stays null until setPage is called.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

public class JxtCampusTvQuestionBaseModel {
    private boolean isOwner;
    private JxtCampusTvQuestionSecondModel page;

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public JxtCampusTvQuestionSecondModel getPage() {
        return page;
    }

    public void setPage(JxtCampusTvQuestionSecondModel page) {
        this.page = page;
    }
}
