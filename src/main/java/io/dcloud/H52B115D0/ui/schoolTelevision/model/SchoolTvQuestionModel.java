/*
 * Holds one question of the form: its title, its options as QuestionModel items, and whether
 * several options may be picked; the getters and setters do no checks, so questionList may be
 * null.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

import java.util.List;

/**
 * 提问表单的一道题及其选项
 */
public class SchoolTvQuestionModel {
    private String title;
    private List<QuestionModel> questionList;
    private boolean moreChoose;//是否多选

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<QuestionModel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionModel> questionList) {
        this.questionList = questionList;
    }

    public boolean isMoreChoose() {
        return moreChoose;
    }

    public void setMoreChoose(boolean moreChoose) {
        this.moreChoose = moreChoose;
    }
}
