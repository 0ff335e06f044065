package io.dcloud.H52B115D0.ui.home.model;

/**
 * An article: title and text (read aloud by the voice broadcast).
 */
public class HomeArticleDetailModel {

    private String title;
    private String des;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
