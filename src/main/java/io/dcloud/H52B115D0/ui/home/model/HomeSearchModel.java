/*
 * Holds one page of search results as a list of rows. The rows are filled by parsing and read
 * through getters only.
 */
package io.dcloud.H52B115D0.ui.home.model;

import java.util.List;

/**
 * A page of search results; type picks the row layout, url the page a tap opens.
 */
public class HomeSearchModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * An int set by the server; when the data leaves it out, it stays 0.
         */
        private int type;
        private String title;
        private String img;
        /**
         * starts, zan and clickRate are ints, so each one defaults to 0 when it is missing.
         */
        private int starts;
        private int zan;
        private int clickRate;
        private String url;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getStarts() {
            return starts;
        }

        public int getZan() {
            return zan;
        }

        public int getClickRate() {
            return clickRate;
        }

        public String getUrl() {
            return url;
        }
    }
}
