/*
 * Holds one page of questions and answers, plus totalCount, a number sent separately from the
 * list.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

import java.util.List;

public class AskAnswerListModel {

    private List<AskAnswerModel> result;
    private int totalCount;

    public List<AskAnswerModel> getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
