/*
 * Plain holder for a school's camera listing: a video source string, two flag strings, a list of
 * video entries and the school record. It has no logic; each field is only read and written
 * through its getter and setter. It is neither Parcelable nor Serializable, so it cannot be put
 * into an Intent as it stands.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.model;

import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtSchoolBean;

import java.util.List;

public class PoliceStationSchoolCameraListModel {
    private  String videoSource;
    /**
     * isAgentFee and isJkVideo are Strings, so any check on them is a text comparison rather than
     * a boolean test.
     */
    private String isAgentFee;
    private String isJkVideo;
    private List<ClassLiveBaseModel.JxtAliyunVideoBean> jxtAliyunVideos;
    private JxtSchoolBean jxtSchool;


    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public List<ClassLiveBaseModel.JxtAliyunVideoBean> getJxtAliyunVideos() {
        return jxtAliyunVideos;
    }

    public void setJxtAliyunVideos(List<ClassLiveBaseModel.JxtAliyunVideoBean> jxtAliyunVideos) {
        this.jxtAliyunVideos = jxtAliyunVideos;
    }

    public JxtSchoolBean getJxtSchool() {
        return jxtSchool;
    }

    public void setJxtSchool(JxtSchoolBean jxtSchool) {
        this.jxtSchool = jxtSchool;
    }

    public String getIsAgentFee() {
        return isAgentFee;
    }

    public void setIsAgentFee(String isAgentFee) {
        this.isAgentFee = isAgentFee;
    }

    public String getIsJkVideo() {
        return isJkVideo;
    }

    public void setIsJkVideo(String isJkVideo) {
        this.isJkVideo = isJkVideo;
    }
}
