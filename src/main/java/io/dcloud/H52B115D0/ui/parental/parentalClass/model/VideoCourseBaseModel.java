/*
 * Response wrapper whose page field carries one page of video course items.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.model;

public class VideoCourseBaseModel {
    private VideoCourseListModel page;

    public VideoCourseListModel getPage() {
        return page;
    }

    public void setPage(VideoCourseListModel page) {
        this.page = page;
    }
}
