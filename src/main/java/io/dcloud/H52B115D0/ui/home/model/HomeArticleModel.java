/*
 * Wraps one HomeArticleDetailModel under the field name article.
 */
package io.dcloud.H52B115D0.ui.home.model;

/**
 * 根据文章id获取文章数据
 */

public class HomeArticleModel {

    private HomeArticleDetailModel article;

    public HomeArticleDetailModel getArticle() {
        return article;
    }

    public void setArticle(HomeArticleDetailModel article) {
        this.article = article;
    }



}
