/*
 * Response wrapper whose page field carries one page of question-and-answer items.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

public class AskAnswerBaseModel {
    private AskAnswerListModel page;

    public AskAnswerListModel getPage() {
        return page;
    }

    public void setPage(AskAnswerListModel page) {
        this.page = page;
    }
}
