package io.dcloud.H52B115D0.player.model;

import java.util.List;

/**
 * A page of the viewers of a video (ajaxVideoReadRecord.html).
 */
public class VideoLookBaseModel {

    private PageModel page;

    public PageModel getPage() {
        return page;
    }

    public static class PageModel {

        private List<VideoLookHistoryModel> result;

        public List<VideoLookHistoryModel> getResult() {
            return result;
        }
    }
}
