/*
 * Wraps one page of police station search results under page.result, the same shape as the alarm
 * and warning pages.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import java.util.List;

/**
 * 派出所搜索结果分页
 */
public class PoliceStationBaseModel {
    private PageModel page;

    public PageModel getPage() {
        return page;
    }

    public static class PageModel {
        private List<PoliceStation> result;

        public List<PoliceStation> getResult() {
            return result;
        }
    }
}
