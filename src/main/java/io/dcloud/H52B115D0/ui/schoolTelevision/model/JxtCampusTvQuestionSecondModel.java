/*
 * Page of parent questions held directly in result, with no page wrapper, unlike
 * SchoolTvBaseModel.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

import java.util.List;

/**
 * 家长提问分页
 */
public class JxtCampusTvQuestionSecondModel {
    private List<JxtCampusTvQuestion> result;

    public List<JxtCampusTvQuestion> getResult() {
        return result;
    }
}
