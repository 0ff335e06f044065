package io.dcloud.H52B115D0.ui.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.dcloud.H52B115D0.homework.model.BaseModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of the home-school circle feed (XftMoments.ajax).
 */
public class HomeSchoolCircleModel {

    private HomeSchoolCircleBaseModel page;

    public HomeSchoolCircleBaseModel getPage() {
        return page;
    }

    public static class HomeSchoolCircleBaseModel {

        private List<MomentsRecord> list;

        public List<MomentsRecord> getList() {
            return list;
        }
    }

    /**
     * Answer of checkOneMoment.ajax: one post, reloaded after a like, comment, share or sign-in.
     */
    public static class OneMomentRecord {

        private MomentsRecord xftMoments;

        public MomentsRecord getXftMoments() {
            return xftMoments;
        }
    }

    /**
     * One post. The server hands back three fields as the JSON strings the publisher sent:
     * fileUrl (a {@link FileModel}), warnInfo (the people asked to sign, {"type":["id",...]}) and
     * jumpData ({"android":..., "parameter":[...], "web":...}). imgUrls is ";"-joined.
     */
    public static class MomentsRecord extends BaseModel {

        private String id;
        private String memberId;
        private String content;
        private String type;
        private String typeName;
        private String sendName;
        private String headImg;
        private String post;
        private String category;
        private String videoUrl;
        private String imgUrls;
        private String fileUrl;
        private String createTime;
        private int readNum;
        private int shareNum;
        private boolean sign;
        private boolean liked;
        private String likeName;
        private List<MomentsComments> commentList;
        private String warnInfo;
        private SchoolMsg schoolMsg;
        private String jumpData;
        private transient JumpDataModel jumpDataModel;

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSendName() {
            return sendName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getPost() {
            return post;
        }

        public String getCategory() {
            return category;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        /**
         * The attached file, read from the fileUrl JSON; null when there is none or it does not
         * parse.
         */
        public FileModel getFileModel() {
            if (TextUtils.isEmpty(fileUrl)) {
                return null;
            }
            try {
                return new Gson().fromJson(fileUrl, FileModel.class);
            } catch (Exception e) {
                return null;
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public boolean isLiked() {
            return liked;
        }

        public String getLikeName() {
            return likeName;
        }

        public List<MomentsComments> getCommentList() {
            return commentList;
        }

        /**
         * The people asked to sign for this post, by kind (student, class, teacher group...), or
         * null when nobody was asked or warnInfo does not parse.
         */
        public Map<String, List<String>> parseWarnInfo() {
            if (TextUtils.isEmpty(warnInfo)) {
                return null;
            }
            try {
                Map<String, List<String>> map = new Gson().fromJson(warnInfo,
                        new TypeToken<Map<String, List<String>>>() {
                        }.getType());
                return map == null || map.isEmpty() ? null : map;
            } catch (Exception e) {
                return null;
            }
        }

        public SchoolMsg getSchoolMsg() {
            return schoolMsg;
        }

        public String getJumpData() {
            return jumpData;
        }

        public JumpDataModel getJumpDataModel() {
            return jumpDataModel;
        }

        /**
         * Parses a jumpData JSON string and keeps the result; a string that does not parse leaves
         * the model unset.
         */
        public void setJumpDataModel(String jumpData) {
            try {
                this.jumpDataModel = new Gson().fromJson(jumpData, JumpDataModel.class);
            } catch (Exception e) {
                this.jumpDataModel = null;
            }
        }
    }

    /**
     * One comment under a post: who wrote it (memberId, name) and the text.
     */
    public static class MomentsComments implements Serializable {

        private String id;
        private String memberId;
        private String name;
        private String content;

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * The school a post comes from and the page of that school.
     */
    public static class SchoolMsg implements Serializable {

        private String schoolName;
        private String schoolUrl;

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolUrl() {
            return schoolUrl;
        }
    }

    /**
     * Where a tap on a post leads: an app screen (android, with its parameter ids) or a web page.
     */
    public static class JumpDataModel implements Serializable {

        private String android;
        private List<String> parameter;
        private String web;

        public String getAndroid() {
            return android;
        }

        public List<String> getParameter() {
            return parameter;
        }

        public String getWeb() {
            return web;
        }
    }

    /**
     * A file attached to a post, sent as JSON in the post's fileUrl field.
     */
    public static class FileModel implements Serializable {

        private String fileName;
        private String fileUrl;
        private String fileSize;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
    }
}
