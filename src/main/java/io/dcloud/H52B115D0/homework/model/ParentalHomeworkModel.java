package io.dcloud.H52B115D0.homework.model;

import java.util.List;

/**
 * A page of a parent's homework list. power is false when the family has not paid for the
 * service; url is then the payment page.
 */
public class ParentalHomeworkModel {

    private boolean power;
    private String url;
    private int totalCount;
    private int pageSize;
    private List<ParentalHomeworkListItem> list;

    public boolean isPower() {
        return power;
    }

    public String getUrl() {
        return url;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ParentalHomeworkListItem> getList() {
        return list;
    }
}
