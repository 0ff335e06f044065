/*
 * Holds a tree of plain mutable data records: a top-level record of string flags, ids, URLs and
 * counts, and three static nested records it points to, for a video source, a class and an
 * attendance summary. No method computes, converts or checks anything. Each getter returns its
 * stored field and each setter overwrites it, so a value is only as valid as whatever filled it
 * in. All four types implement Serializable without declaring serialVersionUID, so the JVM derives
 * an id for each from its members. Several top-level fields have a getter but no setter, so within
 * this code they keep their Java defaults unless something fills the fields directly.
 */
package io.dcloud.H52B115D0.ui.classLive.model;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String, List and bean
 * field null, every int 0 and the boolean false. Because no serialVersionUID is declared, adding,
 * removing or retyping a field changes this class's computed id, and bytes written before the
 * change then fail to load with InvalidClassException.
 */
public class ClassLiveBaseModel implements Serializable {

    /**
     * Fields named with is_ or is, and the has_ and have_ fields, are held as Strings, not
     * booleans. An absent value is therefore null rather than false, so compare as
     * constant.equals(field) to avoid a NullPointerException.
     */
    private String is_area;
    private String videoSource;
    private String is_vip;
    private String is_teacher;
    private String is_do;
    private String img;
    private String isSchoolTeacher;
    private String jxtSchoolId;
    /**
     * Refers to a separate JxtAliyunVideoBean that stays null until set. Callers must null-check
     * it before reading any of its fields.
     */
    private JxtAliyunVideoBean jxtAliyunVideo;
    private String teacherName;
    private String classTeacherImg;
    /**
     * The field name starts with a capital letter, unlike the flowerCount property that its getter
     * and setter imply. Anything that binds by field name sees FlowerCount, so keep the capital if
     * the field is renamed.
     */
    private int FlowerCount;
    private String isClassVideoFree;
    /**
     * An int, so an unset value reads as 0 and can't be told apart from an explicit 0. The same
     * holds for every int field in this file.
     */
    private int videoSecondTime;
    private String jxtStudentId;
    private String class_video_result;
    private String video_type;
    /**
     * Null until set, like the other nested-bean fields. Its own counts are unrelated to the
     * attendance counts in JxtClassBean.
     */
    private AttendanceStatisticsRecordBean attendanceStatisticsRecord;
    /**
     * Separate from videoSecondTime; nothing in this class relates the two values, so the caller
     * decides which one applies.
     */
    private int memberVideoSecondTime;//普通成员可播放的总时长
    /**
     * The single url and the urls list are independent fields; setting one never fills or checks
     * the other.
     */
    private String url;
    private String jxtClassId;
    private String is_class;
    private String cameraName;
    private String is_master;
    private String isScenic;
    private String isVideoFree;
    /**
     * Here jxtClass is a full JxtClassBean, whereas AttendanceStatisticsRecordBean has a String
     * field of the same name. Keep the two apart when mapping or copying.
     */
    private JxtClassBean jxtClass;
    private String has_class_video;
    private String isSchoolManager;
    private String have_headmaster;
    /**
     * Declared as the List interface, so serializing this record succeeds only if the list object
     * actually stored is itself serializable. Otherwise writing the record throws
     * NotSerializableException.
     */
    private List<String> urls;
    /**
     * From here down to toPlayingDays, the fields have getters but no setters in this class.
     * Unless filled directly, the Strings read as null, the boolean as false and the ints as 0.
     */
    private String liveSeeMsg;
    private String liveFlowerMsg;
    private boolean showClassServiceNum;
    /**
     * Independent of JxtClassBean.openClassServiceNum. Nothing copies or compares the two, so they
     * can hold different values.
     */
    private int openClassServiceNum;
    private int playerDays;
    private int toPlayingDays;

    /**
     * Returns null when the field was never filled, since there is no setter or default.
     */
    public String getLiveSeeMsg() {
        return liveSeeMsg;
    }

    public String getLiveFlowerMsg() {
        return liveFlowerMsg;
    }

    /**
     * Follows the is-prefix getter form for a boolean, so the implied property name is
     * showClassServiceNum.
     */
    public boolean isShowClassServiceNum() {
        return showClassServiceNum;
    }

    public int getOpenClassServiceNum() {
        return openClassServiceNum;
    }

    /**
     * playerDays and toPlayingDays are separate ints. No code here derives one from the other or
     * checks their order.
     */
    public int getPlayerDays() {
        return playerDays;
    }

    public int getToPlayingDays() {
        return toPlayingDays;
    }

    /**
     * Declared after some methods; field order in source doesn't affect Java behaviour. Like the
     * fields above, it has a getter but no setter.
     */
    private String recording;

    public String getRecording() {
        return recording;
    }

    public String getIs_area() {
        return is_area;
    }

    public void setIs_area(String is_area) {
        this.is_area = is_area;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(String is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getIs_do() {
        return is_do;
    }

    public void setIs_do(String is_do) {
        this.is_do = is_do;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsSchoolTeacher() {
        return isSchoolTeacher;
    }

    public void setIsSchoolTeacher(String isSchoolTeacher) {
        this.isSchoolTeacher = isSchoolTeacher;
    }

    public String getJxtSchoolId() {
        return jxtSchoolId;
    }

    public void setJxtSchoolId(String jxtSchoolId) {
        this.jxtSchoolId = jxtSchoolId;
    }

    public JxtAliyunVideoBean getJxtAliyunVideo() {
        return jxtAliyunVideo;
    }

    public void setJxtAliyunVideo(JxtAliyunVideoBean jxtAliyunVideo) {
        this.jxtAliyunVideo = jxtAliyunVideo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassTeacherImg() {
        return classTeacherImg;
    }

    public void setClassTeacherImg(String classTeacherImg) {
        this.classTeacherImg = classTeacherImg;
    }

    /**
     * Returns the capitalised FlowerCount field. It reads 0 until setFlowerCount runs.
     */
    public int getFlowerCount() {
        return FlowerCount;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment needs no this.
     * prefix to reach the field.
     */
    public void setFlowerCount(int flowerCount) {
        FlowerCount = flowerCount;
    }

    public String getIsClassVideoFree() {
        return isClassVideoFree;
    }

    public void setIsClassVideoFree(String isClassVideoFree) {
        this.isClassVideoFree = isClassVideoFree;
    }

    /**
     * Returns the stored value unchanged. No unit conversion or bounds check is applied, so a
     * negative value passes straight through.
     */
    public int getVideoSecondTime() {
        return videoSecondTime;
    }

    public void setVideoSecondTime(int videoSecondTime) {
        this.videoSecondTime = videoSecondTime;
    }

    public String getJxtStudentId() {
        return jxtStudentId;
    }

    public void setJxtStudentId(String jxtStudentId) {
        this.jxtStudentId = jxtStudentId;
    }

    /**
     * Another status value kept as a String. Its allowed values aren't defined or enforced here.
     */
    public String getClass_video_result() {
        return class_video_result;
    }

    public void setClass_video_result(String class_video_result) {
        this.class_video_result = class_video_result;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public AttendanceStatisticsRecordBean getAttendanceStatisticsRecord() {
        return attendanceStatisticsRecord;
    }

    public void setAttendanceStatisticsRecord(AttendanceStatisticsRecordBean attendanceStatisticsRecord) {
        this.attendanceStatisticsRecord = attendanceStatisticsRecord;
    }

    public int getMemberVideoSecondTime() {
        return memberVideoSecondTime;
    }

    public void setMemberVideoSecondTime(int memberVideoSecondTime) {
        this.memberVideoSecondTime = memberVideoSecondTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJxtClassId() {
        return jxtClassId;
    }

    public void setJxtClassId(String jxtClassId) {
        this.jxtClassId = jxtClassId;
    }

    public String getIs_class() {
        return is_class;
    }

    public void setIs_class(String is_class) {
        this.is_class = is_class;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getIs_master() {
        return is_master;
    }

    public void setIs_master(String is_master) {
        this.is_master = is_master;
    }

    public String getIsScenic() {
        return isScenic;
    }

    public void setIsScenic(String isScenic) {
        this.isScenic = isScenic;
    }

    public String getIsVideoFree() {
        return isVideoFree;
    }

    public void setIsVideoFree(String isVideoFree) {
        this.isVideoFree = isVideoFree;
    }

    public JxtClassBean getJxtClass() {
        return jxtClass;
    }

    public void setJxtClass(JxtClassBean jxtClass) {
        this.jxtClass = jxtClass;
    }

    public String getHas_class_video() {
        return has_class_video;
    }

    public void setHas_class_video(String has_class_video) {
        this.has_class_video = has_class_video;
    }

    public String getIsSchoolManager() {
        return isSchoolManager;
    }

    public void setIsSchoolManager(String isSchoolManager) {
        this.isSchoolManager = isSchoolManager;
    }

    public String getHave_headmaster() {
        return have_headmaster;
    }

    public void setHave_headmaster(String have_headmaster) {
        this.have_headmaster = have_headmaster;
    }

    /**
     * Returns the stored list object itself, not a copy. Changes made through the returned list
     * show up in this record.
     */
    public List<String> getUrls() {
        return urls;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list show through getUrls,
     * and null is accepted.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /**
     * A static nested class, so its instances hold no reference to a ClassLiveBaseModel. They can
     * be created, stored and serialized on their own, and they get their own computed
     * serialVersionUID.
     */
    public static class JxtAliyunVideoBean implements Serializable {

        private String id;
        private String title;
        private String position;
        /**
         * Like every field in this bean, a plain String with no format check. Setters accept null
         * or empty values.
         */
        private String videoKey;
        private String pushUrlPrefix;
        private String urlPrefix;
        private String imgUrl;
        /**
         * pushUrl, pushUrlPrefix and pushUrlAuth are three independent fields. No code here builds
         * a full address from the prefix or checks that the parts agree, and the same goes for
         * videoUrl, urlPrefix and videoUrlAuth.
         */
        private String pushUrl;
        private String pushUrlAuth;
        private String videoUrl;
        private String videoUrlAuth;
        /**
         * jxtClassId and jxtSchoolId repeat fields of the same name on the outer record. Each copy
         * is set separately and never synced.
         */
        private String jxtClassId;
        private String jxtSchoolId;
        private String communityFamilyId;
        private String jxtAliyunCategoryId;
        private String jxtAliyunType;
        private String isOnline;
        private String isScreenshot;
        private String createTime;
        private String jxtVideoVersion;
        /**
         * A long, unlike createTime, which is a String. No conversion between the two exists here,
         * and an unset timeStamp reads as 0.
         */
        private long timeStamp;
        private String videoAdmin;
        private String videoPassword;
        private String videoUid;
        private String videoIp;
        private String videoType;
        /**
         * The category id and category name are independent fields; setting the id does not look
         * up or change the name.
         */
        private String jxtAliyunCategoryName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getVideoKey() {
            return videoKey;
        }

        public void setVideoKey(String videoKey) {
            this.videoKey = videoKey;
        }

        public String getPushUrlPrefix() {
            return pushUrlPrefix;
        }

        public void setPushUrlPrefix(String pushUrlPrefix) {
            this.pushUrlPrefix = pushUrlPrefix;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public void setUrlPrefix(String urlPrefix) {
            this.urlPrefix = urlPrefix;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getPushUrlAuth() {
            return pushUrlAuth;
        }

        public void setPushUrlAuth(String pushUrlAuth) {
            this.pushUrlAuth = pushUrlAuth;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrlAuth() {
            return videoUrlAuth;
        }

        public void setVideoUrlAuth(String videoUrlAuth) {
            this.videoUrlAuth = videoUrlAuth;
        }

        public String getJxtClassId() {
            return jxtClassId;
        }

        public void setJxtClassId(String jxtClassId) {
            this.jxtClassId = jxtClassId;
        }

        public String getJxtSchoolId() {
            return jxtSchoolId;
        }

        public void setJxtSchoolId(String jxtSchoolId) {
            this.jxtSchoolId = jxtSchoolId;
        }

        public String getCommunityFamilyId() {
            return communityFamilyId;
        }

        public void setCommunityFamilyId(String communityFamilyId) {
            this.communityFamilyId = communityFamilyId;
        }

        public String getJxtAliyunCategoryId() {
            return jxtAliyunCategoryId;
        }

        public void setJxtAliyunCategoryId(String jxtAliyunCategoryId) {
            this.jxtAliyunCategoryId = jxtAliyunCategoryId;
        }

        public String getJxtAliyunType() {
            return jxtAliyunType;
        }

        public void setJxtAliyunType(String jxtAliyunType) {
            this.jxtAliyunType = jxtAliyunType;
        }

        public String getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(String isOnline) {
            this.isOnline = isOnline;
        }

        public String getIsScreenshot() {
            return isScreenshot;
        }

        public void setIsScreenshot(String isScreenshot) {
            this.isScreenshot = isScreenshot;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getJxtVideoVersion() {
            return jxtVideoVersion;
        }

        public void setJxtVideoVersion(String jxtVideoVersion) {
            this.jxtVideoVersion = jxtVideoVersion;
        }

        /**
         * Returns the raw long. Callers decide its unit, because nothing here converts it.
         */
        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getVideoAdmin() {
            return videoAdmin;
        }

        public void setVideoAdmin(String videoAdmin) {
            this.videoAdmin = videoAdmin;
        }

        public String getVideoPassword() {
            return videoPassword;
        }

        public void setVideoPassword(String videoPassword) {
            this.videoPassword = videoPassword;
        }

        public String getVideoUid() {
            return videoUid;
        }

        public void setVideoUid(String videoUid) {
            this.videoUid = videoUid;
        }

        public String getVideoIp() {
            return videoIp;
        }

        public void setVideoIp(String videoIp) {
            this.videoIp = videoIp;
        }

        /**
         * Separate from the outer record's video_type field; the two are never compared or copied.
         */
        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getJxtAliyunCategoryName() {
            return jxtAliyunCategoryName;
        }

        public void setJxtAliyunCategoryName(String jxtAliyunCategoryName) {
            this.jxtAliyunCategoryName = jxtAliyunCategoryName;
        }
    }

    /**
     * A static nested class that outer records point to through jxtClass. Its attendance counts
     * and student lists are stored as given, with no cross-checks between them.
     */
    public static class JxtClassBean implements Serializable {

        /**
         * Typed as Object, so any value can be stored. Serializing fails with
         * NotSerializableException if the stored object isn't serializable, and readers must check
         * the type with instanceof before casting.
         */
        private Object advantage;
        private Object limitNum;
        private String content;
        private String type;
        private String headmasterId;
        private String jxtGradeId;
        private String jxtSchoolId;
        private String createTime;
        private String id;
        private Object coachFee;
        /**
         * An int, while the id field is a String. The two are independent, and an unset classCode
         * reads as 0.
         */
        private int classCode;
        private String timetables;
        private String qrcode;
        private String subjectName;
        private String headMaster;
        private String jxtSchool;
        private String jxtGrade;
        private int num;
        private String province;
        private String city;
        private String area;
        private String imgUrl;
        private String imgs;
        /**
         * Independent of the outer record's openClassServiceNum, which has no setter.
         */
        private int openClassServiceNum;//同步课数
        private int playVideoCount;
        private int allNum;//在校人数
        /**
         * Nothing here checks that any count below stays under allNum or that the counts add up to
         * anything; each is stored as given.
         */
        private int videoNum;
        /**
         * leaveCount, lateCount and kuangCount are kept apart from the leaveStus, lateStus and
         * kuangStus lists. No code here keeps a count equal to its list's size.
         */
        private int leaveCount;//请假人数
        private int lateCount;//迟到人数
        private int kuangCount;//旷课人数
        private int dorAttenAllNum;//归寝签到总人数
        private int enrollNum;//实到人数
        /**
         * Both attendance-rule values are ints, so an absent value reads as 0 rather than null. A
         * caller can't tell "not set" from 0.
         */
        private int newAttendanceRulesId;//考勤配置关联id
        private int newAttendanceRulesStatistics;//学校考勤配置人脸识别统计方式
        /**
         * A long that reads 0 until set. It is unrelated to the createTime string.
         */
        private long timeStamp;
        /**
         * List<?> lets a setter accept a list of any element type, but readers get elements only
         * as Object and must cast. Elements other than null can't be added through this reference.
         */
        private List<?> leaveStus;
        private List<?> lateStus;
        private List<?> kuangStus;
        /**
         * Like the other wildcard lists, it is null until set. A serialized record needs both the
         * list and every element in it to be serializable.
         */
        private List<?> jxtDormitoryAttendanceStatics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Returns the name field declared just below. A field may follow its accessors in Java.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Declared after its getter and setter. It still defaults to null and is serialized like
         * the other fields.
         */
        private String name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * headmasterId and headMaster are separate Strings; setting one never fills the other.
         */
        public String getHeadmasterId() {
            return headmasterId;
        }

        public void setHeadmasterId(String headmasterId) {
            this.headmasterId = headmasterId;
        }

        public String getJxtGradeId() {
            return jxtGradeId;
        }

        public void setJxtGradeId(String jxtGradeId) {
            this.jxtGradeId = jxtGradeId;
        }

        public String getJxtSchoolId() {
            return jxtSchoolId;
        }

        public void setJxtSchoolId(String jxtSchoolId) {
            this.jxtSchoolId = jxtSchoolId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public Object getAdvantage() {
            return advantage;
        }

        public void setAdvantage(Object advantage) {
            this.advantage = advantage;
        }

        public Object getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(Object limitNum) {
            this.limitNum = limitNum;
        }

        public Object getCoachFee() {
            return coachFee;
        }

        public void setCoachFee(Object coachFee) {
            this.coachFee = coachFee;
        }

        /**
         * Returns the raw int, 0 when never set.
         */
        public int getClassCode() {
            return classCode;
        }

        public void setClassCode(int classCode) {
            this.classCode = classCode;
        }

        public String getTimetables() {
            return timetables;
        }

        public void setTimetables(String timetables) {
            this.timetables = timetables;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getHeadMaster() {
            return headMaster;
        }

        public void setHeadMaster(String headMaster) {
            this.headMaster = headMaster;
        }

        public String getJxtSchool() {
            return jxtSchool;
        }

        public void setJxtSchool(String jxtSchool) {
            this.jxtSchool = jxtSchool;
        }

        public String getJxtGrade() {
            return jxtGrade;
        }

        public void setJxtGrade(String jxtGrade) {
            this.jxtGrade = jxtGrade;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        /**
         * Reads this bean's own field. The outer record's value of the same name is not consulted.
         */
        public int getOpenClassServiceNum() {
            return openClassServiceNum;
        }

        public void setOpenClassServiceNum(int openClassServiceNum) {
            this.openClassServiceNum = openClassServiceNum;
        }

        public int getPlayVideoCount() {
            return playVideoCount;
        }

        public void setPlayVideoCount(int playVideoCount) {
            this.playVideoCount = playVideoCount;
        }

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        /**
         * Returns the stored count, which may disagree with the size of getLeaveStus.
         */
        public int getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(int leaveCount) {
            this.leaveCount = leaveCount;
        }

        public int getLateCount() {
            return lateCount;
        }

        public void setLateCount(int lateCount) {
            this.lateCount = lateCount;
        }

        public int getKuangCount() {
            return kuangCount;
        }

        public void setKuangCount(int kuangCount) {
            this.kuangCount = kuangCount;
        }

        public int getDorAttenAllNum() {
            return dorAttenAllNum;
        }

        public void setDorAttenAllNum(int dorAttenAllNum) {
            this.dorAttenAllNum = dorAttenAllNum;
        }

        public int getEnrollNum() {
            return enrollNum;
        }

        public void setEnrollNum(int enrollNum) {
            this.enrollNum = enrollNum;
        }

        public int getNewAttendanceRulesId() {
            return newAttendanceRulesId;
        }

        public void setNewAttendanceRulesId(int newAttendanceRulesId) {
            this.newAttendanceRulesId = newAttendanceRulesId;
        }

        public int getNewAttendanceRulesStatistics() {
            return newAttendanceRulesStatistics;
        }

        public void setNewAttendanceRulesStatistics(int newAttendanceRulesStatistics) {
            this.newAttendanceRulesStatistics = newAttendanceRulesStatistics;
        }

        /**
         * Returns the stored list object itself, or null; callers see and make live changes
         * through it.
         */
        public List<?> getLeaveStus() {
            return leaveStus;
        }

        /**
         * Accepts a list of any element type, including null, and keeps the caller's reference
         * without copying.
         */
        public void setLeaveStus(List<?> leaveStus) {
            this.leaveStus = leaveStus;
        }

        public List<?> getLateStus() {
            return lateStus;
        }

        public void setLateStus(List<?> lateStus) {
            this.lateStus = lateStus;
        }

        public List<?> getKuangStus() {
            return kuangStus;
        }

        public void setKuangStus(List<?> kuangStus) {
            this.kuangStus = kuangStus;
        }

        /**
         * Same rules as the other wildcard lists: a live reference, elements read as Object, and
         * null until set.
         */
        public List<?> getJxtDormitoryAttendanceStatics() {
            return jxtDormitoryAttendanceStatics;
        }

        public void setJxtDormitoryAttendanceStatics(List<?> jxtDormitoryAttendanceStatics) {
            this.jxtDormitoryAttendanceStatics = jxtDormitoryAttendanceStatics;
        }
    }

    /**
     * A static nested class for one attendance summary, stored on the outer record. All its times
     * are Strings and all its counts ints, with no parsing, ordering or sum checks.
     */
    public static class AttendanceStatisticsRecordBean implements Serializable {

        private String id;
        private String jxtClassId;
        private String jxtSchoolId;
        private String type;
        private String typeName;
        /**
         * startTime and endTime are plain Strings. Nothing parses them or checks that the start
         * comes before the end.
         */
        private String startTime;
        private String endTime;
        /**
         * The only long field in this bean. It reads 0 until set and is never derived from
         * createTime or createDate.
         */
        private long timeStamp;
        /**
         * allStudentNum is not checked against the other counts below. For example, onTimeNum 30,
         * lateNum 5 and leaveNum 2 can sit beside allStudentNum 20 without error.
         */
        private int allStudentNum;
        private int notPunchNum;
        /**
         * A String, while notPunchNum is an int. The count is not derived from this text, so the
         * two can disagree.
         */
        private String notPunchStudents;
        private int onTimeNum;
        private int temperatureNum;
        private int lateNum;
        private int leaveNum;
        private String createTime;
        /**
         * Most time fields below come in start and end pairs, but endTimeYichang2 has no matching
         * start field. Every one of them is an unchecked String.
         */
        private String startTimeYichang;
        private String endTimeYichang;
        private String endTimeYichang2;
        private String startTimeChidao;
        private String endTimeChidao;
        private String startTimeTiyu;
        private String endTimeTiyu;
        private String startTimeWenbu;
        private String endTimeWenbu;
        private String startTimeChidaoTiyu;
        private String endTimeChidaoTiyu;
        private String startTimeChidaoWenbu;
        private String endTimeChidaoWenbu;
        /**
         * Another flag held as a String. Null when absent, so compare null-safely.
         */
        private String isDoKuangKe;
        private String createDate;
        /**
         * jxtSchool and jxtClass are Strings here. The outer record's jxtClass, by contrast, is a
         * JxtClassBean.
         */
        private String jxtSchool;
        private String jxtClass;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJxtClassId() {
            return jxtClassId;
        }

        public void setJxtClassId(String jxtClassId) {
            this.jxtClassId = jxtClassId;
        }

        public String getJxtSchoolId() {
            return jxtSchoolId;
        }

        public void setJxtSchoolId(String jxtSchoolId) {
            this.jxtSchoolId = jxtSchoolId;
        }

        /**
         * Returns the stored count, 0 when never set, with no relation enforced to allStudentNum.
         */
        public int getOnTimeNum() {
            return onTimeNum;
        }

        public void setOnTimeNum(int onTimeNum) {
            this.onTimeNum = onTimeNum;
        }

        public int getTemperatureNum() {
            return temperatureNum;
        }

        public void setTemperatureNum(int temperatureNum) {
            this.temperatureNum = temperatureNum;
        }

        public int getLateNum() {
            return lateNum;
        }

        public void setLateNum(int lateNum) {
            this.lateNum = lateNum;
        }

        public int getLeaveNum() {
            return leaveNum;
        }

        public void setLeaveNum(int leaveNum) {
            this.leaveNum = leaveNum;
        }

        public int getNotPunchNum() {
            return notPunchNum;
        }

        public void setNotPunchNum(int notPunchNum) {
            this.notPunchNum = notPunchNum;
        }

        /**
         * Returns the stored text unchanged. Nothing here splits it into students or counts its
         * entries.
         */
        public String getNotPunchStudents() {
            return notPunchStudents;
        }

        public void setNotPunchStudents(String notPunchStudents) {
            this.notPunchStudents = notPunchStudents;
        }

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

        public String getStartTimeYichang() {
            return startTimeYichang;
        }

        public void setStartTimeYichang(String startTimeYichang) {
            this.startTimeYichang = startTimeYichang;
        }

        public String getEndTimeYichang() {
            return endTimeYichang;
        }

        public void setEndTimeYichang(String endTimeYichang) {
            this.endTimeYichang = endTimeYichang;
        }

        /**
         * Paired with no start getter; it reads and writes only endTimeYichang2.
         */
        public String getEndTimeYichang2() {
            return endTimeYichang2;
        }

        public void setEndTimeYichang2(String endTimeYichang2) {
            this.endTimeYichang2 = endTimeYichang2;
        }

        public String getStartTimeChidao() {
            return startTimeChidao;
        }

        public void setStartTimeChidao(String startTimeChidao) {
            this.startTimeChidao = startTimeChidao;
        }

        public String getEndTimeChidao() {
            return endTimeChidao;
        }

        public void setEndTimeChidao(String endTimeChidao) {
            this.endTimeChidao = endTimeChidao;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the raw long, 0 when never set. No conversion to or from the createTime or
         * createDate strings takes place.
         */
        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public int getAllStudentNum() {
            return allStudentNum;
        }

        public void setAllStudentNum(int allStudentNum) {
            this.allStudentNum = allStudentNum;
        }

        public String getStartTimeTiyu() {
            return startTimeTiyu;
        }

        public void setStartTimeTiyu(String startTimeTiyu) {
            this.startTimeTiyu = startTimeTiyu;
        }

        public String getEndTimeTiyu() {
            return endTimeTiyu;
        }

        public void setEndTimeTiyu(String endTimeTiyu) {
            this.endTimeTiyu = endTimeTiyu;
        }

        public String getStartTimeWenbu() {
            return startTimeWenbu;
        }

        public void setStartTimeWenbu(String startTimeWenbu) {
            this.startTimeWenbu = startTimeWenbu;
        }

        public String getEndTimeWenbu() {
            return endTimeWenbu;
        }

        public void setEndTimeWenbu(String endTimeWenbu) {
            this.endTimeWenbu = endTimeWenbu;
        }

        public String getStartTimeChidaoTiyu() {
            return startTimeChidaoTiyu;
        }

        public void setStartTimeChidaoTiyu(String startTimeChidaoTiyu) {
            this.startTimeChidaoTiyu = startTimeChidaoTiyu;
        }

        public String getEndTimeChidaoTiyu() {
            return endTimeChidaoTiyu;
        }

        public void setEndTimeChidaoTiyu(String endTimeChidaoTiyu) {
            this.endTimeChidaoTiyu = endTimeChidaoTiyu;
        }

        public String getStartTimeChidaoWenbu() {
            return startTimeChidaoWenbu;
        }

        public void setStartTimeChidaoWenbu(String startTimeChidaoWenbu) {
            this.startTimeChidaoWenbu = startTimeChidaoWenbu;
        }

        public String getEndTimeChidaoWenbu() {
            return endTimeChidaoWenbu;
        }

        public void setEndTimeChidaoWenbu(String endTimeChidaoWenbu) {
            this.endTimeChidaoWenbu = endTimeChidaoWenbu;
        }

        public String getIsDoKuangKe() {
            return isDoKuangKe;
        }

        public void setIsDoKuangKe(String isDoKuangKe) {
            this.isDoKuangKe = isDoKuangKe;
        }

        /**
         * type and typeName are independent Strings; setting type does not look up or change
         * typeName.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getJxtSchool() {
            return jxtSchool;
        }

        public void setJxtSchool(String jxtSchool) {
            this.jxtSchool = jxtSchool;
        }

        /**
         * Returns a String, not the JxtClassBean that the outer record's getJxtClass returns.
         */
        public String getJxtClass() {
            return jxtClass;
        }

        public void setJxtClass(String jxtClass) {
            this.jxtClass = jxtClass;
        }
    }
}
