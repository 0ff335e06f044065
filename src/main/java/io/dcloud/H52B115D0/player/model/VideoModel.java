package io.dcloud.H52B115D0.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one video (view.html): the video, its episodes and the heads of the last viewers.
 * Serializable: it is handed to the detail fragments in their arguments.
 */
public class VideoModel implements Serializable {

    private VideoBean video;
    private List<VideoSeriesBean> videoSeries;
    private List<String> lastMemberHeadImg;
    private String checkVideoId;

    public VideoBean getVideo() {
        return video;
    }

    public List<VideoSeriesBean> getVideoSeries() {
        return videoSeries;
    }

    public List<String> getLastMemberHeadImg() {
        return lastMemberHeadImg;
    }

    public String getCheckVideoId() {
        return checkVideoId;
    }

    /**
     * isZan is "1" when the user liked the video; playSeries is the sortNo of the episode last played.
     */
    public static class VideoBean implements Serializable {

        private String id;
        private String title;
        private String url;
        private String des;
        private String isZan;
        private int clicknum;
        private int playSeries;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDes() {
            return des;
        }

        public String getIsZan() {
            return isZan;
        }

        public int getClicknum() {
            return clicknum;
        }

        public int getPlaySeries() {
            return playSeries;
        }
    }

    /**
     * One episode. "checked" is client-side: the episode the picker shows as playing. Also posted
     * on EventBus when the episode changes.
     */
    public static class VideoSeriesBean implements Serializable {

        private String id;
        private int sortNo;
        private String url;
        private boolean checked;

        public String getId() {
            return id;
        }

        public int getSortNo() {
            return sortNo;
        }

        public String getUrl() {
            return url;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
