package io.dcloud.H52B115D0.ui.home.adapter;

import java.util.List;

/**
 * The fixed comments a user can pick to comment on a post (commentTemplate.ajax).
 */
public class CommentTemplateModel {

    private List<String> commentTemplate;

    public List<String> getCommentTemplate() {
        return commentTemplate;
    }
}
