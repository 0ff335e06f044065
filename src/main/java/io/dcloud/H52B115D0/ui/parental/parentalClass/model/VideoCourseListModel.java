/*
 * Wraps the video courses read from the result field.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

import java.util.List;

public class VideoCourseListModel {

    private List<VideoCourseModel> result;

    public List<VideoCourseModel> getResult() {
        return result;
    }
}
