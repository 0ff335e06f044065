/*
 * Holds one class-live playback record. Flags, camera and school identifiers, start and end times
 * and a URL are kept as strings, and a length in seconds is kept as an int. A list of
 * AliyunVideosBean segments each carries its own start time, end time and URL. No accessor
 * validates or converts anything, so flag and time strings come back in whatever form the caller
 * stored.
 */
package io.dcloud.H52B115D0.ui.classLive.model;

import io.dcloud.H52B115D0.homework.model.BaseModel;

import java.util.List;

/**
 * Extends BaseModel, so instances can be passed wherever a BaseModel is expected.
 */
public class ClassLivePlayBackModel extends BaseModel {
    /**
     * Field names mix snake_case and camelCase; each getter and setter mirrors its field name
     * exactly, so renaming a field also renames its accessors.
     */
    private String is_class;
    private String isVideoFree;
    private String isClassVideoFree;
    private String videoSource;
    private String cameraName;
    private String end_time;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int videoSecondTime;
    private String start_time;
    private String jxtSchoolId;
    private String url;
    private String have_headmaster;
    /**
     * Stays null until setAliyunVideos is called; the getter returns the stored reference as is.
     */
    private List<AliyunVideosBean> aliyunVideos;

    public String getIs_class() {
        return is_class;
    }

    public void setIs_class(String is_class) {
        this.is_class = is_class;
    }

    public String getIsClassVideoFree() {
        return isClassVideoFree;
    }

    public void setIsClassVideoFree(String isClassVideoFree) {
        this.isClassVideoFree = isClassVideoFree;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getVideoSecondTime() {
        return videoSecondTime;
    }

    public void setVideoSecondTime(int videoSecondTime) {
        this.videoSecondTime = videoSecondTime;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public String getIsVideoFree() {
        return isVideoFree;
    }

    public void setIsVideoFree(String isVideoFree) {
        this.isVideoFree = isVideoFree;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHave_headmaster() {
        return have_headmaster;
    }

    public void setHave_headmaster(String have_headmaster) {
        this.have_headmaster = have_headmaster;
    }

    public List<AliyunVideosBean> getAliyunVideos() {
        return aliyunVideos;
    }

    public void setAliyunVideos(List<AliyunVideosBean> aliyunVideos) {
        this.aliyunVideos = aliyunVideos;
    }

    /**
     * Static nested class, so segments can be created without an outer ClassLivePlayBackModel
     * instance.
     */
    public static class AliyunVideosBean {
        private String startTime;
        private String endTime;
        private String url;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
