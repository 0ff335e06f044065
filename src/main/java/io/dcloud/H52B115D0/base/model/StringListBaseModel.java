package io.dcloud.H52B115D0.base.model;

import java.util.List;

/**
 * Server content that is a list of texts: {"list":[...]}.
 */
public class StringListBaseModel {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
