/*
 * Holds one page of the recommended feed as a list of items. Each item has getters only, so its
 * values come from parsing and not from calling code.
 */
package io.dcloud.H52B115D0.ui.home.model;

import io.dcloud.H52B115D0.homework.model.BaseModel;
import java.util.List;

/**
 * A page of the recommended feed. recommeType is "survey" (images), "video" or "article";
 * relatedId is the article or video behind the item.
 */
public class HomeRecommendModelNew {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each item extends BaseModel, so it carries whatever BaseModel adds on top of these fields.
     */
    public static class ListBean extends BaseModel {

        private String id;
        private String recommeType;
        private String relatedId;
        private String title;
        /**
         * img is one picture, while imgs is a single String and not a list, so whoever reads it
         * must split it into separate pictures.
         */
        private String img;
        private String imgs;
        private String httpUrl;
        private String commentUrl;

        public String getId() {
            return id;
        }

        public String getRecommeType() {
            return recommeType;
        }

        public String getRelatedId() {
            return relatedId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getImgs() {
            return imgs;
        }

        /**
         * Each item has two separate addresses: httpUrl and commentUrl.
         */
        public String getHttpUrl() {
            return httpUrl;
        }

        public String getCommentUrl() {
            return commentUrl;
        }
    }
}
