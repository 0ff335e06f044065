/*
 * Serializable holder for one class entry. It covers general fields, the fields used by the 我的课口,
 * 专属课口 and 公开课 listings, three counters and a checked flag. Fields are package-private, with plain
 * getters and setters and no logic. Any key missing from a reply leaves strings null, ints 0 and
 * isChecked false.
 */
package io.dcloud.H52B115D0.homework.model;

import java.io.Serializable;

public class ClassItemModel implements Serializable {

    String id;
    String qrcode;
    String imgUrl;
    String name;
    String content;
    /**
     * An int, so Gson accepts a JSON number or a numeric string such as "3"; a non-numeric string
     * fails the whole parse.
     */
    int num;
    String type;
    String timeStamp;
    String headmasterId;
    /**
     * Kept as a String, like limitNum, allNum, videoNum and playVideoCount. A JSON number or a
     * string both load, but callers must parse the value before doing arithmetic.
     */
    String openClassServiceNum;

    /**** 我的课口 **************/
    String limitNum; //招生人数限制
    String advantage; //班级优势
    String createTime; //开班时间
    String headMaster; // 班主任
    String jxtSchool; // 学校名字
    String jxtSchoolId; // 学校Id
    String jxtGrade; // 班级名字
    String jxtGradeId; // 班级id

    /********  专属课口  ***********/

    String coachFee; //  课时费
    /**
     * Held as an int, so a reply without this key leaves it 0, which reads the same as a state
     * sent as 0.
     */
    int classCode; //  审核状态
    String timetables; // 课程时间

    public String getCoachFee() {
        return coachFee;
    }

    public void setCoachFee(String coachFee) {
        this.coachFee = coachFee;
    }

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

    /**
     * Declared below its accessors. Declaration order has no effect on Gson or on Java
     * serialization, which match fields by name.
     */
    String subjectName;  //课程名称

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

    /**
     * Returns imgs as a raw string. This class does not extend BaseModel, so a caller that needs a
     * URL list must decode it separately.
     */
    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    String province; //省
    String city;
    String area;
    String imgs; //图片集

    /*****  公开课 **********/
    String playVideoCount; //观看人数

    public String getOpenClassServiceNum() {
        return openClassServiceNum;
    }

    public void setOpenClassServiceNum(String openClassServiceNum) {
        this.openClassServiceNum = openClassServiceNum;
    }

    public String getPlayVideoCount() {
        return playVideoCount;
    }

    public void setPlayVideoCount(String playVideoCount) {
        this.playVideoCount = playVideoCount;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    String allNum; //总人数

    String videoNum;


    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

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

    /**
     * Read as ints; a missing key leaves each counter at 0, so 0 cannot tell an absent value from
     * a real zero.
     */
    int leaveCount;
    int lateCount;
    int kuangCount;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Starts false through the field initializer. Gson keeps that value because the class has an
     * implicit no-argument constructor, and a reply with an isChecked key overwrites it.
     */
    boolean isChecked = false;

    /**
     * Fixed at 1, so serialized instances still load after fields are added. Removing or retyping
     * a field can still break reading older data.
     */
    private static final long serialVersionUID = 1L;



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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }
}
