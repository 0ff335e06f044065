/*
 * One page of a school's programs under page.result, each one a SchoolTvModel.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.model;

import java.util.List;

/**
 * 学校的校园电视台节目分页
 */
public class SchoolTvBaseModel {
    private PageModel page;

    public PageModel getPage() {
        return page;
    }

    public static class PageModel {
        private List<SchoolTvModel> result;

        public List<SchoolTvModel> getResult() {
            return result;
        }
    }
}
